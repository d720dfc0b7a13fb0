/*
 * Looks up six ConfigurableTextViews by the ids in IDS inside the card given at construction and
 * returns them as an array. As a Kotlin Function0 it can be handed on and invoked later, and each
 * call does a fresh lookup into a new array.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;

import kotlin.jvm.functions.Function0;
import unnamed.R;

/** The month report's work card's six title texts (one for each exception kind), in order. */
public final class Card1TitleViewsProducer implements Function0<ConfigurableTextView[]> {

    /**
     * The order of these ids fixes each view's array index, so card1_title_1 ends up at index 0.
     */
    private static final int[] IDS = {R.id.card1_title_1, R.id.card1_title_2, R.id.card1_title_3, R.id.card1_title_4,
            R.id.card1_title_5, R.id.card1_title_6};

    private final View card;

    public Card1TitleViewsProducer(View card) {
        this.card = card;
    }

    @Override
    public ConfigurableTextView[] invoke() {
        ConfigurableTextView[] views = new ConfigurableTextView[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            // findViewById returns null for an id that is not in the card, which leaves null at
            // that index.
            views[i] = card.findViewById(IDS[i]);
        }
        return views;
    }
}

/*
 * Finds the card's six value ConfigurableTextViews by the ids in IDS and returns them in that
 * order. It is a Kotlin Function0, so the lookup happens only when invoked, and it happens again
 * on each call.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;

import kotlin.jvm.functions.Function0;
import unnamed.R;

/** The month report's work card's six value texts (one for each exception kind), in order. */
public final class Card1ValueViewsProducer implements Function0<ConfigurableTextView[]> {

    /**
     * The array position follows this list: card1_value_1 maps to index 0 and card1_value_6 to
     * index 5.
     */
    private static final int[] IDS = {R.id.card1_value_1, R.id.card1_value_2, R.id.card1_value_3, R.id.card1_value_4,
            R.id.card1_value_5, R.id.card1_value_6};

    private final View card;

    public Card1ValueViewsProducer(View card) {
        this.card = card;
    }

    @Override
    public ConfigurableTextView[] invoke() {
        ConfigurableTextView[] views = new ConfigurableTextView[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            // An id that is missing from the card yields null in the matching array slot.
            views[i] = card.findViewById(IDS[i]);
        }
        return views;
    }
}

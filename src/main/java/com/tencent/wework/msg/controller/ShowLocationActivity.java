/*
 * Shows a place's name, address and latitude/longitude as text. Both obtainIntent overloads build
 * an intent that carries a LocationDataItem under EXTRA_PLACE. The open-location overload first
 * copies its fields into a new item, storing scale as zoom. onCreate keeps the place in a
 * protected field so the picker subclass can return it. It also hides the send button, which only
 * the picker shows again.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;

import unnamed.R;

/**
 * The location screen: the place's name, address and coordinates (no map is drawn in this build). The picker
 * (ShareLocationActivity) is the same screen with a button that returns the place.
 */
public class ShowLocationActivity extends SuperActivity {

    static final String EXTRA_PLACE = "extra_place";

    /**
     * Set in onCreate and not null after it, because a missing extra is replaced by an empty item.
     */
    protected LocationDataItem place;

    public static Intent obtainIntent(Context context, ShowLocationActivity_OpenLocation location) {
        LocationDataItem place = new LocationDataItem();
        place.name = location.name;
        place.address = location.address;
        place.latitude = location.latitude;
        place.longitude = location.longitude;
        // The location's scale becomes the item's zoom; onCreate here does not display zoom.
        place.zoom = location.scale;
        return obtainIntent(context, place);
    }

    public static Intent obtainIntent(Context context, LocationDataItem place) {
        return new Intent(context, ShowLocationActivity.class).putExtra(EXTRA_PLACE, place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_show);
        place = (LocationDataItem) getIntent().getSerializableExtra(EXTRA_PLACE);
        if (place == null) {
            place = new LocationDataItem();
        }
        ((TextView) findViewById(R.id.location_title)).setText(place.name);
        ((TextView) findViewById(R.id.location_address)).setText(place.address);
        ((TextView) findViewById(R.id.location_coordinates)).setText(place.latitude + ", " + place.longitude);
        // Hidden for the plain viewer. ShareLocationActivity makes the button visible again after
        // this call returns.
        findViewById(R.id.location_send).setVisibility(View.GONE);
    }
}

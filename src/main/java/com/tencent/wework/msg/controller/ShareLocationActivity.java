/*
 * Turns the location screen into a picker. obtainIntent carries the offered place, or an empty
 * item when none is given, under the parent's EXTRA_PLACE key. The parent's onCreate reads and
 * shows that place and hides the send button. This subclass then shows the button, and its click
 * returns the place as an OK result and closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.enterprise.attendance.api.ShareLocationActivity_Param;
import com.tencent.wework.msg.api.LocationDataItem;

import unnamed.R;

/** The location picker: shows the place it is offered; its button returns that place (LocationDataItem.fromIntent). */
public class ShareLocationActivity extends ShowLocationActivity {

    public static Intent obtainIntent(Context context, ShareLocationActivity_Param param) {
        LocationDataItem place = param.defaultLocation != null ? param.defaultLocation : new LocationDataItem();
        return new Intent(context, ShareLocationActivity.class).putExtra(EXTRA_PLACE, place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View send = findViewById(R.id.location_send);
        // This must run after super.onCreate, which sets this button to GONE; in the other order
        // the picker would have no button.
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(LocationDataItem.EXTRA_LOCATION, place));
                finish();
            }
        });
    }
}

/*
 * Shows the picture at the intent's path and uploads it once, from onCreate, with the card-reading
 * flag false and no card callback. The state text reads "uploading" until the upload callback
 * arrives. It then shows "uploaded" for error code 0 and "failed" for any other code.
 */
package com.tencent.wework.namecard.controller;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.namecard.api.INameCard;

import unnamed.R;

/** Shows a business card's picture and uploads it; the text under it tells whether the upload went through. */
public class NameCardUpLoadActivity extends Activity {

    public static final String EXTRA_PATH = "name_card_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_card_upload_activity);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        ((ImageView) findViewById(R.id.name_card_picture)).setImageBitmap(BitmapFactory.decodeFile(path));
        final TextView state = findViewById(R.id.name_card_state);
        state.setText(R.string.name_card_uploading);
        // The callback's fileId and md5 are not used here.
        INameCard.get().uploadImage(path, false, (errorCode, fileId, md5) ->
                state.setText(errorCode == 0 ? R.string.name_card_uploaded : R.string.name_card_upload_failed), null);
    }
}

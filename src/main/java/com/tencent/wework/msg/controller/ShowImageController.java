package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Mail;

import unnamed.AppContext2;
import unnamed.BitmapCache2;
import unnamed.ImageCallback;

/**
 * The image viewer: shows the picture file (or http(s) url) of its intent's "image_message_local_url", fitted to the
 * screen; its result gives back the intent's "extra_key_image_urls" and "extra_key_saved_data".
 */
public class ShowImageController extends SuperActivity {

    public static final String EXTRA_PATH = "image_message_local_url";

    /** Opens the viewer on the picture file, with the title when one is given. */
    public static void startActivityByImagePath(String path, String title, boolean hasTopBar) {
        // Only the path, title and top-bar flag go along. No message ids are passed.
        Intent intent = new Intent(AppContext2.context, ShowImageController.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra("image_title", title);
        intent.putExtra("has_top_bar", hasTopBar);
        AppContext2.startActivity(intent);
    }

    /** Opens the viewer on the picture file of a message. */
    public static void startActivityByImagePath(Activity activity, String path, long conversationId, long messageId,
            long remoteMessageId, long subId, int fromType, Intent extra) {
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra("image_conversation_id", conversationId);
        intent.putExtra("image_message_id", messageId);
        intent.putExtra("image_message_remote_id", remoteMessageId);
        intent.putExtra("image_message_subid", subId);
        intent.putExtra("image_message_from_type", fromType);
        intent.putExtra("has_top_bar", true);
        if (extra != null) {
            intent.putExtra("extra_data", extra);
        }
        activity.startActivity(intent);
    }

    /** Opens the viewer on a mail's picture attachment, saved at the path. */
    public static void startActivityByMailImageAttachment(Activity activity, Mail mail, int attachIndex, String path) {
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra("has_top_bar", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("image_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        final ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Only a whole http or https url, in any case, is fetched. Anything else, null included,
        // is decoded as a local file.
        if (path != null && path.matches("(?i)https?://.*")) {
            // A web picture (a page's previewImages): fetched through the app's cache, shown when it has come.
            BitmapDrawable cached = BitmapCache2.getInstance().loadBitmap(path, null, new ImageCallback() {
                @Override
                public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                    image.setImageDrawable(drawable);
                }
            });
            // A cached picture shows at once. Otherwise the callback sets it when the load ends.
            if (cached != null) {
                image.setImageDrawable(cached);
            }
        } else {
            // A path that does not decode gives null and leaves the image empty.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        // The result below is set here in onCreate, so any way out, back included, answers
        // RESULT_OK. Extras the intent lacks go back as null.
        setContentView(image);
        // Started for a result (a page's previewImages): leaving hands back the pictures and the caller's saved data.
        setResult(RESULT_OK, new Intent().putExtra("extra_key_image_urls",
                getIntent().getStringArrayExtra("extra_key_image_urls"))
                .putExtra("extra_key_saved_data", getIntent().getBundleExtra("extra_key_saved_data")));
    }
}

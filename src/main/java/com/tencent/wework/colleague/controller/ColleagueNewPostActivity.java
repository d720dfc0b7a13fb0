/*
 * Builds its screen in code: a text field, the shared link's title and a send button. Tapping send
 * hands the typed text and the param's link title and URL to the board service's createPost. On
 * error code 0 the screen closes; on any other code a failure toast shows and the screen stays
 * open with the text kept. Without a param the link line is empty and both link fields go to the
 * service as null.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import unnamed.R;
import unnamed.ToastUtil;

/**
 * Writes a new post of the colleague board: the user's text over the link the post shares (from the param).
 */
public class ColleagueNewPostActivity extends SuperActivity {

    /**
     * obtainIntent stores the param under this key and onCreate reads it back as a Serializable.
     */
    static final String EXTRA_PARAM = "extra_colleague_new_post_param";

    public static Intent obtainIntent(Context context, ColleagueNewPostActivity_Param param) {
        return new Intent(context, ColleagueNewPostActivity.class).putExtra(EXTRA_PARAM, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity starts without the extra; every later use checks for that.
        final ColleagueNewPostActivity_Param param =
                (ColleagueNewPostActivity_Param) getIntent().getSerializableExtra(EXTRA_PARAM);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setHint(R.string.colleague_new_post_hint);
        layout.addView(text);
        TextView link = new TextView(this);
        link.setText(param == null ? "" : param.linkTitle);
        layout.addView(link);
        Button post = new Button(this);
        post.setText(R.string.colleague_new_post_send);
        // Only errorCode decides the outcome; the callback's moreCode and created post are not
        // read.
        post.setOnClickListener(view -> ColleagueBbsService.getService().createPost(text.getText().toString(),
                param == null ? null : param.linkTitle, param == null ? null : param.linkUrl,
                (ColleagueBbsService.OperatePostCallback) (errorCode, moreCode, created) -> {
                    if (errorCode == 0) {
                        finish();
                    } else {
                        ToastUtil.showFailToast(R.string.colleague_new_post_failed);
                    }
                }));
        layout.addView(post);
        setContentView(layout);
    }
}

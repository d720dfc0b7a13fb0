/*
 * Loads a user from ServerStore by the remote id that start() puts into the intent, fills three
 * text fields from that user and, on save, writes the fields back into the user's info record,
 * sets RESULT_OK and finishes. The intent carries only the id, so onCreate has to find the user in
 * the store. A missing user, or one without info, closes the screen before any view is bound.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import serverstub.ServerStore;
import unnamed.R;

/** Edits a contact's name, job and mobile number; saving keeps them in the server's store and closes the screen. */
public class ContactEditActivity extends Activity {

    /**
     * Key of the long extra with the user's remote id; start() writes it and onCreate reads it
     * with 0 as the default.
     */
    private static final String EXTRA_USER_ID = "contact_edit_user_id";

    private User user;
    private EditText name;
    private EditText job;
    private EditText mobile;

    /** Opens the editor of the user (the scene, the department and the source aside). */
    public static void start(Activity activity, int scene, User user, long departmentId, UserSceneType sceneType,
                             String source) {
        activity.startActivity(new Intent(activity, ContactEditActivity.class)
                .putExtra(EXTRA_USER_ID, user.getRemoteId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_edit_activity);
        user = ServerStore.get(ServerStore.USER, getIntent().getLongExtra(EXTRA_USER_ID, 0L));
        // Both checks are needed because the save handler later writes into getInfo()'s object;
        // the return keeps a finishing screen from binding views.
        if (user == null || user.getInfo() == null) {
            finish();
            return;
        }
        name = findViewById(R.id.contact_edit_name);
        job = findViewById(R.id.contact_edit_job);
        mobile = findViewById(R.id.contact_edit_mobile);
        name.setText(user.getRealName());
        job.setText(user.getJob());
        mobile.setText(user.getMobilePhone());
        findViewById(R.id.contact_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are set on the object getInfo returns, and that object is then passed
                // back through setInfo.
                WwUser.User info = user.getInfo();
                info.name = name.getText().toString();
                info.job = job.getText().toString();
                info.mobile = mobile.getText().toString();
                user.setInfo(info);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

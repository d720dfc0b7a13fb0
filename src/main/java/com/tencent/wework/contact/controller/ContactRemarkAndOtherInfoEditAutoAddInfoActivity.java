/*
 * Receives a user id and a ContactRemarkInfo serialized as protobuf-nano bytes through the intent,
 * decodes the record and shows its remark and its phone numbers, one per line. On save it rebuilds
 * the phone array from the lines and hands the record to ContactManager.updateContactRemarkInfo.
 * The screen closes with RESULT_OK only when that call reports error code 0; any other code leaves
 * it open for another try. A missing user or an undecodable record finishes the screen in
 * onCreate.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;

import serverstub.ServerStore;
import unnamed.R;
import unnamed.StringUtils;

/**
 * Edits a contact's remark and the phone numbers noted with it (one a line), opened with a number already added;
 * saving gives them to the user's record and closes the screen.
 */
public class ContactRemarkAndOtherInfoEditAutoAddInfoActivity extends Activity {

    private static final String EXTRA_USER_ID = "remark_edit_user_id";
    /**
     * start() serializes the record with MessageNano.toByteArray, and onCreate parses the bytes
     * into a fresh instance.
     */
    private static final String EXTRA_REMARK_INFO = "remark_edit_info";

    private User user;
    private Contact.ContactRemarkInfo remarkInfo;
    private EditText remark;
    private EditText phones;

    /** Opens the editor of the user's remark info (the kind of edit, the row to focus and the number added aside). */
    public static void start(Activity activity, User user, Contact.ContactRemarkInfo remarkInfo, int type,
                             int focusIndex, String addedPhone) {
        activity.startActivity(new Intent(activity, ContactRemarkAndOtherInfoEditAutoAddInfoActivity.class)
                .putExtra(EXTRA_USER_ID, user.getRemoteId())
                .putExtra(EXTRA_REMARK_INFO, MessageNano.toByteArray(remarkInfo)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_remark_edit_activity);
        user = ServerStore.get(ServerStore.USER, getIntent().getLongExtra(EXTRA_USER_ID, 0L));
        // Any exception from the parse is caught and turned into null, so the check below closes
        // the screen.
        try {
            remarkInfo = MessageNano.mergeFrom(new Contact.ContactRemarkInfo(),
                    getIntent().getByteArrayExtra(EXTRA_REMARK_INFO));
        } catch (Exception e) {
            remarkInfo = null;
        }
        if (user == null || remarkInfo == null) {
            finish();
            return;
        }
        remark = findViewById(R.id.contact_remark_edit_remark);
        phones = findViewById(R.id.contact_remark_edit_phones);
        remark.setText(remarkInfo.remark);
        StringBuilder lines = new StringBuilder();
        // A newline goes only before the second and later numbers, so two numbers read as the
        // first, a newline, the second, with no trailing newline.
        for (Common.RemarkPhoneInfo phone : remarkInfo.remarkPhone) {
            lines.append(lines.length() > 0 ? "\n" : "").append(StringUtils.bytesToString(phone.phone));
        }
        phones.setText(lines);
        findViewById(R.id.contact_remark_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        remarkInfo.remark = remark.getText().toString();
        // TextUtils.split keeps empty pieces, so "A\n" gives {"A", ""} and a blank line becomes an
        // empty number; an empty field gives an empty array, which clears the phone list.
        String[] numbers = TextUtils.split(phones.getText().toString(), "\n");
        remarkInfo.remarkPhone = new Common.RemarkPhoneInfo[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            remarkInfo.remarkPhone[i] = new Common.RemarkPhoneInfo();
            // Each line is trimmed before it is stored, and the whole array replaces the old one
            // rather than being merged with it.
            remarkInfo.remarkPhone[i].phone = StringUtils.stringToBytes(numbers[i].trim());
        }
        // Only error code 0 closes the screen; on any other code nothing happens, so the user can
        // save again.
        ContactManager.updateContactRemarkInfo(user, remarkInfo, (errorCode, result) -> {
            if (errorCode == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }, true);
    }
}

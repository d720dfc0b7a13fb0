package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import unnamed.CircleCorpHelper;
import unnamed.ContactDetailPresenter;
import unnamed.ContactUserHelper;
import unnamed.ListItemModel;
import unnamed.PstnManager;
import unnamed.R;

/**
 * The contact detail screen: the user of the intent's id, looked at in its scene, under the content view that its
 * presenter ({@link ContactDetailPresenter}) installs, with the user's detail rows ({@link CircleCorpHelper}); an
 * edit of one of the user's fields names that field.
 */
public class ContactDetailActivity extends SuperActivity {

    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_FLAGS = "extra_flags";
    /** The field to edit: its type (above 0 a system field, -1 custom, -2 external, -3 external system). */
    public static final String EXTRA_FIELD_TYPE = "extra_field_type";
    public static final String EXTRA_FIELD_ID = "extra_field_id";
    public static final String EXTRA_REAL_FIELD_ID = "extra_real_field_id";

    private ContactDetailPresenter presenter;
    /** The user's detail rows. */
    private CircleCorpHelper rows;
    private ContactUserHelper helper;

    public static Intent createIntent(Context context, int scene, int flags, long userId) {
        return new Intent(context, ContactDetailActivity.class).putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SCENE, scene).putExtra(EXTRA_FLAGS, flags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactDetailPresenter(this);
        // The content view goes in before anything looks up the screen's views.
        presenter.installContentView();
        presenter.reloadDetail();
    }

    /** Shows the user of the intent's id as the store holds it now. */
    public void refreshContent() {
        // A missing id reads as 0. With no user, the name is empty and the rows get no helper.
        User user = IConversation.get().getUserWithoutUpate(getIntent().getLongExtra(EXTRA_USER_ID, 0));
        TextView name = findViewById(R.id.contact_detail_name);
        name.setText(user == null ? "" : user.getDisplayName());
        setTitle(name.getText());
        ListView list = findViewById(R.id.contact_detail_list);
        // The adapter and its listener are set once; later calls only update the rows.
        if (rows == null) {
            rows = new CircleCorpHelper(this, false);
            list.setAdapter(rows);
            // The row is read at tap time, so it follows the latest update.
            list.setOnItemClickListener((parent, view, position, id) -> onRowClick((ListItemModel) rows.getItem(position)));
        }
        // With no user the helper stays null, and phone taps do nothing.
        helper = user == null ? null : ContactUserHelper.from(user, null);
        rows.updateData(helper, false, true);
    }

    /** A tap on the phone row (sortOrder 100) calls the user, as PstnManager decides. */
    private void onRowClick(ListItemModel row) {
        if (row.sortOrder == 100 && helper != null) {
            PstnManager.getInstance().callUser(this, helper,
                    new UserSceneType(getIntent().getIntExtra(EXTRA_SCENE, 0), 0), 0, 0, false, null);
        }
    }

    public void refreshLayout() {
        findViewById(R.id.contact_detail_list).requestLayout();
    }

    /** A tap on the user's tags shows the user again, with the tags as they are now. */
    public void onTagClick() {
        refreshContent();
    }
}

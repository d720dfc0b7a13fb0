/*
 * Shows who a disk object is shared with. onCreate looks the object up by the intent's id and
 * closes at once when nothing is found; otherwise it titles the screen with the object's name and
 * gives its share rules, wrapped together with the creator's id, to a member adapter built with
 * the object's cache key.
 */
package com.tencent.wework.clouddisk.controller.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.CloudDiskFile;
import unnamed.DiskMemberAdapter;
import unnamed.DiskMemberEntry;
import unnamed.R;

/**
 * The members a disk object is shared with (its share rules: users and departments, each with its
 * role), shown through {@link DiskMemberAdapter}, the object's creator marked as its owner.
 */
public class ZoneEditableActivity extends SuperActivity {

    public static final String EXTRA_OBJECT_ID = "extra_object_id";

    public static Intent createIntent(Context context, String objectId) {
        return new Intent(context, ZoneEditableActivity.class).putExtra(EXTRA_OBJECT_ID, objectId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clouddisk_zone_activity);
        CloudDiskFile file = CloudDiskEngine.getInstance().findFileById(getIntent().getStringExtra(EXTRA_OBJECT_ID));
        // Finishing before any view is bound keeps the calls below from running on a null file.
        if (file == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.clouddisk_zone_title)).setText(file.getName());
        DiskMemberAdapter adapter = new DiskMemberAdapter(this, false, 0, file.getCacheKey());
        // The creator's id goes in with the rules so the wrapping can tell which entry is the
        // owner's.
        adapter.bindData(DiskMemberEntry.wrapAll(file.getShareRules(false), file.getCreatorVid()));
        ((ListView) findViewById(R.id.clouddisk_zone_list)).setAdapter(adapter);
    }
}

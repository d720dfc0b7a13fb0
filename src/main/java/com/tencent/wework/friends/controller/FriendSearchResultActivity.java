/*
 * Shows the search key and lists the users whose ids arrive in the intent, naming each by its
 * stored display name; a tap opens that user's contact detail.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;
import unnamed.R;

/** The users a search found, under the search key; a tap opens the user's detail screen. */
public class FriendSearchResultActivity extends Activity {

    public static final String EXTRA_KEY = "friend_search_key";
    public static final String EXTRA_USER_IDS = "friend_search_user_ids";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_search_result_activity);
        ((TextView) findViewById(R.id.friend_search_key)).setText(getIntent().getStringExtra(EXTRA_KEY));
        final long[] ids = getIntent().getLongArrayExtra(EXTRA_USER_IDS);
        List<String> names = new ArrayList<>();
        // A missing id array gives an empty list, so the click handler never reads the null array;
        // names keep the ids' order, so a position indexes ids directly.
        for (long id : ids == null ? new long[0] : ids) {
            User user = ServerStore.get(ServerStore.USER, id);
            // A user not found in the store is listed by its id, so 42 shows as "42".
            names.add(user == null ? String.valueOf(id) : user.getDisplayName());
        }
        ListView list = findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) ->
                IContact.get().startContactDetailActivity(this, 0, 0, ids[position]));
    }
}

/*
 * start() stores the users, the recommendation texts and the callback in static fields, then opens
 * the screen with the new-task flag, which lets a context that is not an activity start it.
 * onCreate reads those statics, so start must run before the screen is created, and a later start
 * replaces what a recreated screen would read. onCreate records in the settings store that the
 * screen was shown, lists the users' display names and labels the button. When the screen is
 * finally destroyed, the callback receives (0, 0) once.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;
import unnamed.R;
import unnamed.StringUtils;

/**
 * The messenger friends recommended as workmates: the recommendation's title and subtitle over the users' names; its
 * button closes the screen, and the caller's callback hears 0 then.
 */
public class WorkMateRecommendActivity extends Activity {

    /**
     * These are static so the data reaches onCreate without the intent; it stays until the next
     * start or the end of the process.
     */
    private static User[] users;
    private static Contact.TopRecommWxFriendExtra extra;
    private static ICommonCallback2 callback;

    /** Opens the screen of the users (the first-show and from-recommendation flags aside). */
    public static void start(Context context, boolean firstShow, User[] users, boolean fromRecommend,
                             Contact.TopRecommWxFriendExtra extra, ICommonCallback2 callback) {
        WorkMateRecommendActivity.users = users;
        WorkMateRecommendActivity.extra = extra;
        WorkMateRecommendActivity.callback = callback;
        context.startActivity(new Intent(context, WorkMateRecommendActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workmate_recommend_activity);
        // This is written on every creation, including a recreation after a configuration change.
        ServerStore.put(ServerStore.SETTING, ContactService.WX_RECOMMEND_UI_SHOWN, true);
        // A null extra is replaced by an empty message, so the title, subtitle and button reads
        // below work on empty byte arrays.
        Contact.TopRecommWxFriendExtra texts = extra == null ? new Contact.TopRecommWxFriendExtra() : extra;
        ((TextView) findViewById(R.id.workmate_recommend_title)).setText(StringUtils.bytesToString(texts.title));
        ((TextView) findViewById(R.id.workmate_recommend_subtitle)).setText(StringUtils.bytesToString(texts.subtitle));
        List<String> names = new ArrayList<>();
        for (User user : users == null ? new User[0] : users) {
            names.add(user.getDisplayName());
        }
        ((ListView) findViewById(android.R.id.list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        Button button = findViewById(R.id.workmate_recommend_button);
        // An empty button title keeps the layout's own label.
        if (texts.actbtntitle.length > 0) {
            button.setText(StringUtils.bytesToString(texts.actbtntitle));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells a real close apart from a destroy for recreation; clearing the
        // callback makes it fire at most once across instances.
        if (isFinishing() && callback != null) {
            callback.onResult(0, 0);
            callback = null;
        }
    }
}

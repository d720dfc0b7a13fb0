/*
 * start copies the callee's details and the PstnExtension's three fields into extras, and onCreate
 * rebuilds the extension from them. onCreate builds the views in code, fills the record list,
 * registers for call-log reloads, shows state 1 and only then sends the invite with itself as the
 * call-state listener. The manager's state numbers become texts through STATE_TEXTS, an invite
 * error forces state 8, and onDestroy removes both listeners and calls the adapter's finish.
 */
package com.tencent.pb.pstn.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.pstn.api.PstnExtension;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;

import unnamed.CallProtos;
import unnamed.CallRecordAdapter;
import unnamed.PstnManager;
import unnamed.R;

/**
 * The call screen of a call through the corp's phone lines: the callee (name, job, number), the state of the call
 * as the PSTN service reports it, a hang-up button, and the calls with the number so far (the call log's records of
 * it). The invite goes out when the screen opens; an invite error shows PstnManager's error dialog.
 */
public class PstnOutCallActivity extends SuperActivity implements PstnManager.CallStateListener,
        PstnManager.CallLogReloadListener {

    /**
     * Keys shared by start and onCreate; a missing scene, vid or call type reads back as 0.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_PHOTO = "extra_photo";
    public static final String EXTRA_NUMBER = "extra_number";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_VID = "extra_vid";
    public static final String EXTRA_ATTR = "extra_attr";
    public static final String EXTRA_ATTR2 = "extra_attr2";
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_SCENE_ID = "extra_scene_id";
    public static final String EXTRA_CALL_TYPE = "extra_call_type";
    public static final String EXTRA_GAID = "extra_gaid";
    public static final String EXTRA_EXTENSION = "extra_extension";

    /** The states of the call (PstnManager's mState) by their number, 1 to 8. */
    private static final int[] STATE_TEXTS = {R.string.pstn_state_calling, R.string.pstn_state_calling,
            R.string.pstn_state_ringing, R.string.pstn_state_talking, R.string.pstn_state_not_answered,
            R.string.pstn_state_ended, R.string.pstn_state_failed, R.string.pstn_state_ended,
            R.string.pstn_state_failed};

    private TextView stateView;
    private CallRecordAdapter records;

    /**
     * extension must not be null, since its fields are read here; scene may be null.
     */
    public static void start(Activity activity, String name, String photoUrl, String number, String title, long vid,
            long attr, long attr2, int source, UserSceneType scene, PstnExtension extension) {
        Intent intent = new Intent(activity, PstnOutCallActivity.class).putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_PHOTO, photoUrl).putExtra(EXTRA_NUMBER, number).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_VID, vid).putExtra(EXTRA_ATTR, attr).putExtra(EXTRA_ATTR2, attr2)
                .putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_CALL_TYPE, extension.getCallType())
                .putExtra(EXTRA_GAID, extension.getGaid()).putExtra(EXTRA_EXTENSION, extension.getExtensionNumber());
        if (scene != null) {
            intent.putExtra(EXTRA_SCENE, scene.getSceneType()).putExtra(EXTRA_SCENE_ID, scene.getId());
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The number is used in the detail line, the invite, the error dialog and, when there is
        // no vid, as the call-log key.
        final String number = intent.getStringExtra(EXTRA_NUMBER);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        nameView.setId(R.id.pstn_call_name);
        nameView.setText(intent.getStringExtra(EXTRA_NAME));
        content.addView(nameView);
        TextView detailView = new TextView(this);
        detailView.setText(intent.getStringExtra(EXTRA_TITLE) + " " + number);
        content.addView(detailView);
        stateView = new TextView(this);
        stateView.setId(R.id.pstn_call_state);
        content.addView(stateView);
        Button hangUp = new Button(this);
        hangUp.setId(R.id.pstn_call_hang_up);
        hangUp.setText(R.string.pstn_hang_up);
        hangUp.setOnClickListener(v -> {
            PstnManager.getInstance().cancelInvite();
            finish();
        });
        content.addView(hangUp);
        ListView recordList = new ListView(this);
        recordList.setId(android.R.id.list);
        records = new CallRecordAdapter(this);
        recordList.setAdapter(records);
        content.addView(recordList);
        // Records are loaded before the reload listener is registered, so the list starts filled
        // without waiting for a reload.
        onCallLogReloaded();
        PstnManager.getInstance().registerCallLogReloadedListener(this);
        setContentView(content);
        // Shows the calling text before the invite goes out; the call type from the intent
        // defaults to 0, mobile.
        onStateChanged(1);
        UserSceneType scene = new UserSceneType(intent.getIntExtra(EXTRA_SCENE, 0), intent.getLongExtra(EXTRA_SCENE_ID, 0));
        PstnManager.getInstance().sendInvite("", number, intent.getLongExtra(EXTRA_VID, 0), this, false, scene,
                new PstnExtension(intent.getIntExtra(EXTRA_CALL_TYPE, 0), intent.getStringExtra(EXTRA_GAID),
                        intent.getStringExtra(EXTRA_EXTENSION)));
    }

    @Override
    protected void onDestroy() {
        // Removes the reload listener registered above and the call-state listener passed to
        // sendInvite, then calls the adapter's finish.
        PstnManager.getInstance().unregisterCallStateListener(this);
        PstnManager.getInstance().unregisterCallLogReloadedListener(this);
        records.finish();
        super.onDestroy();
    }

    /** The call log's calls with the callee: a user's by the user's id, a number's by the number. */
    @Override
    public void onCallLogReloaded() {
        long vid = getIntent().getLongExtra(EXTRA_VID, 0);
        // A vid of 12345 looks up "12345"; a vid of 0 or below looks up the dialled number
        // instead.
        records.setData(PstnManager.getInstance().getAllCallLogsByPhone(
                vid > 0 ? String.valueOf(vid) : getIntent().getStringExtra(EXTRA_NUMBER)));
    }

    @Override
    public void onStateChanged(int state) {
        // Index 0 of STATE_TEXTS is never used, and states outside 1 to 8 leave the text
        // unchanged: state 3 shows talking, 8 failed.
        if (state > 0 && state < STATE_TEXTS.length) {
            stateView.setText(STATE_TEXTS[state]);
        }
    }

    @Override
    public void onInviteError(int errorCode, CallProtos.BytesPair extra) {
        // Shows the failed text, then the manager's error dialog for the number and error code.
        onStateChanged(8);
        PstnManager.showCallErrorDialog(this, getIntent().getStringExtra(EXTRA_NUMBER), errorCode, null, false);
    }

    @Override
    public void onInviteRoomInfo(long waitTime, int retryTime) {
        // Room info puts the calling text back; the wait and retry values are not shown.
        onStateChanged(1);
    }
}

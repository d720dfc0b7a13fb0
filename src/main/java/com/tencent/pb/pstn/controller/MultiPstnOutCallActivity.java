/*
 * start packs the room bytes, flags and optional scene into an intent. onCreate builds the grid
 * and hang-up button in code, fills the adapter with the room decoded from those bytes or the
 * manager's current room, and only then registers for PSTN events under the intent's scene. Each
 * member event pushes a new room or member list to the adapter, and onDestroy drops the listener.
 * multiPstnActivityShown is true only between onResume and onPause.
 */
package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.PstnMessage;

import java.util.Arrays;

import unnamed.CallProtos;
import unnamed.MultiPstnMember;
import unnamed.MultiPstnRoom;
import unnamed.PstnActivityHelper;
import unnamed.PstnManager;
import unnamed.PstnMemberGridAdapter;
import unnamed.R;

/**
 * The multi-party call screen: the room's members (PstnMemberGridAdapter) as the PSTN service reports them, and a
 * hang-up button that leaves the room. Without a room in the intent it shows the room the user is in.
 */
public class MultiPstnOutCallActivity extends SuperActivity implements PstnManager.PstnEventListener {

    public static final String EXTRA_ROOM = "extra_room";
    public static final String EXTRA_INCOMING = "extra_incoming";
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_SCENE_ID = "extra_scene_id";

    private PstnMemberGridAdapter adapter;

    public static void start(Context context, byte[] roomInfo, boolean incoming, int source, UserSceneType scene) {
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity.
        Intent intent = new Intent(context, MultiPstnOutCallActivity.class).putExtra(EXTRA_ROOM, roomInfo)
                .putExtra(EXTRA_INCOMING, incoming).putExtra(EXTRA_SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no scene these extras are left out and onCreate reads scene type 0 and id 0.
        if (scene != null) {
            intent.putExtra(EXTRA_SCENE, scene.getSceneType()).putExtra(EXTRA_SCENE_ID, scene.getId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSceneType scene = new UserSceneType(getIntent().getIntExtra(EXTRA_SCENE, 0),
                getIntent().getLongExtra(EXTRA_SCENE_ID, 0));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        GridView members = new GridView(this);
        members.setId(R.id.pstn_room_members);
        members.setNumColumns(4);
        adapter = new PstnMemberGridAdapter(this);
        members.setAdapter(adapter);
        // Height 0 with weight 1 gives the grid all the space the hang-up button leaves.
        content.addView(members, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button hangUp = new Button(this);
        hangUp.setId(R.id.pstn_call_hang_up);
        hangUp.setText(R.string.pstn_hang_up);
        hangUp.setOnClickListener(v -> {
            // Leaves the room, passing "hang up", before closing the screen.
            PstnManager.getInstance().exitPstnRoom2("hang up");
            finish();
        });
        content.addView(hangUp);
        setContentView(content);
        byte[] roomInfo = getIntent().getByteArrayExtra(EXTRA_ROOM);
        // With the byte extra present the room is decoded from it with the scene; without it, the
        // room the user is in now is shown.
        MultiPstnRoom room = roomInfo != null ? new MultiPstnRoom(new PstnMessage(roomInfo), scene)
                : PstnManager.getInstance().getCurrentActiveRoom2();
        adapter.updateRoom(room);
        PstnManager.getInstance().registerListener(this, scene);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PstnActivityHelper.multiPstnActivityShown = true;
    }

    @Override
    protected void onPause() {
        PstnActivityHelper.multiPstnActivityShown = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PstnManager.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onMemberStateChanged(MultiPstnRoom room) {
        adapter.updateRoom(room);
    }

    @Override
    public void onTalkingMembers(MultiPstnMember[] members) {
        // Arrays.asList wraps the array as a fixed-size list without copying it.
        adapter.updateMembers(Arrays.asList(members));
    }

    @Override
    public void onAddMemberSucc() {
        // Reloads the manager's current room rather than using an event payload; room creation and
        // entry reuse this refresh.
        adapter.updateRoom(PstnManager.getInstance().getCurrentActiveRoom2());
    }

    @Override
    public void onCreateRoomSucc() {
        onAddMemberSucc();
    }

    @Override
    public void onEnterRoomSucc() {
        onAddMemberSucc();
    }

    /**
     * Errors and call-state changes leave the screen as it is; only the member and room events
     * refresh the grid.
     */
    @Override
    public void onError(int type, CallProtos.BytesPair error) {
    }

    @Override
    public void onCallStateUpdate(int state) {
    }
}

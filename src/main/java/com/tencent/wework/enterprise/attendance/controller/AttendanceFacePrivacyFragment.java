package com.tencent.wework.enterprise.attendance.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.MediaSendData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AttendanceFaceHelper;
import unnamed.ImageSelectHelper;
import unnamed.R;

/**
 * The face enrolment page of a member: its note on how the face is used, and a button that agrees and picks the
 * photo to enrol ({@link AttendanceFaceHelper} uploads it and tells the result); the page closes on success or
 * cancel (back to the screen below). Its arguments: the member's vid, and whether a face is added (else replaced).
 */
public class AttendanceFacePrivacyFragment extends Fragment {

    public static final String ARG_VID = "vid";
    public static final String ARG_IS_ADD = "isAdd";

    /** Shows the page over the activity's content (back closes it); the action of each step goes to onAction. */
    public static final class Starter {
        public void start(FragmentActivity activity, long vid, boolean isAdd, Function1<Integer, Unit> onAction) {
            AttendanceFacePrivacyFragment fragment = newInstance(vid, isAdd);
            // onAction lives only on this fragment object and is not in its arguments, so a
            // fragment re-created by the system has none.
            fragment.onAction = onAction;
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                    .addToBackStack(null).commit();
        }
    }

    public static final Starter starter = new Starter();

    private AttendanceFaceHelper helper;
    private Function1<Integer, Unit> onAction;

    public static AttendanceFacePrivacyFragment newInstance(long vid, boolean isAdd) {
        AttendanceFacePrivacyFragment fragment = new AttendanceFacePrivacyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VID, vid);
        args.putBoolean(ARG_IS_ADD, isAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Clickable and opaque, so taps and the screen below stay behind the page.
        root.setClickable(true);
        TextView note = new TextView(getContext());
        note.setText(R.string.attendance_face_privacy_note);
        root.addView(note);
        Button agree = new Button(getContext());
        agree.setId(R.id.attendance_face_agree);
        agree.setText(R.string.attendance_face_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // helper is set in onActivityCreated, which runs before the view can take a click.
                helper.launchAlbumPicker();
            }
        });
        root.addView(agree);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the vid is 0 and the page adds a face.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        helper = new AttendanceFaceHelper((SuperActivity) getActivity(), this, args.getLong(ARG_VID),
                args.getBoolean(ARG_IS_ADD, true), new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer action) {
                        // The caller hears every action first, before the page may close.
                        if (onAction != null) {
                            onAction.invoke(action);
                        }
                        // Only success and cancel close the page; any other action leaves it open.
                        if (action == AttendanceFaceHelper.Companion.getACTION_SUCCESS()
                                || action == AttendanceFaceHelper.Companion.getACTION_CANCEL()) {
                            // Popping undoes the transaction Starter added, returning to the
                            // screen below.
                            getFragmentManager().popBackStack();
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick with no data goes to the helper unchanged.
        if (data != null) {
            // The system picker answers with the photo's Uri; the helper reads the album's list of picks.
            ArrayList<MediaSendData> picks = new ArrayList<>();
            // At most one photo is read, as the 1 limits it.
            for (String path : ImageSelectHelper.getPickedPaths(getActivity(), resultCode, data, 1)) {
                picks.add(new MediaSendData(path));
            }
            // The picks go into the same Intent the helper receives next, under the key it reads.
            data.putExtra("album_extra_key_extra_data", picks);
        }
        helper.onActivityResult(requestCode, resultCode, data);
    }
}

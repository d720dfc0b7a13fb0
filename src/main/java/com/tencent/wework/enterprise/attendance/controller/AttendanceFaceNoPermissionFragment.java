package com.tencent.wework.enterprise.attendance.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.R;

/** The page that tells a member that the attendance settings don't let them enrol a face. */
public class AttendanceFaceNoPermissionFragment extends Fragment {

    /** Shows the page over the activity's content; back closes it. */
    public static final class Starter {
        public void start(FragmentActivity activity) {
            // The page goes on the back stack, so back removes it instead of closing the activity.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AttendanceFaceNoPermissionFragment()).addToBackStack(null).commit();
        }
    }

    public static final Starter starter = new Starter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView note = new TextView(getContext());
        note.setId(R.id.attendance_face_no_permission);
        note.setText(R.string.attendance_face_no_permission);
        // The opaque background hides the content the page is added over.
        note.setBackgroundColor(Color.WHITE);
        // The page is clickable, so taps stop here instead of reaching the screen beneath.
        note.setClickable(true);
        return note;
    }
}

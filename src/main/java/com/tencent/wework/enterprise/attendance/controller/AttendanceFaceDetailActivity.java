/*
 * Shows a member's enrolled face picture with a button that replaces it through the face enrolment
 * page. The page opens in replace mode (isAdd false). When it reports success, the picture is
 * reloaded from the attendance service for the same vid. The vid, the face address and the admin
 * flag come in through Starter.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AttendanceService;

import kotlin.Unit;
import unnamed.AttendanceFaceHelper;
import unnamed.R;

/**
 * A member's enrolled face: the picture, and a button that enrols another one in its place
 * ({@link AttendanceFacePrivacyFragment}, not adding).
 */
public class AttendanceFaceDetailActivity extends SuperActivity {

    public static final String EXTRA_VID = "vid";
    public static final String EXTRA_FACE = "face";
    public static final String EXTRA_FROM_ADMIN = "fromAdmin";

    public static final class Starter {
        public void start(Context context, long vid, String face, boolean fromAdmin) {
            context.startActivity(new Intent(context, AttendanceFaceDetailActivity.class).putExtra(EXTRA_VID, vid)
                    .putExtra(EXTRA_FACE, face).putExtra(EXTRA_FROM_ADMIN, fromAdmin));
        }
    }

    public static final Starter starter = new Starter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives vid 0, which is still passed on to the enrolment page and the
        // service.
        final long vid = getIntent().getLongExtra(EXTRA_VID, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView face = new ImageView(this);
        face.setId(R.id.attendance_face_picture);
        // String.valueOf turns a missing extra into the text "null", so Uri.parse never gets null.
        face.setImageURI(Uri.parse(String.valueOf(getIntent().getStringExtra(EXTRA_FACE))));
        layout.addView(face);
        Button replace = new Button(this);
        replace.setId(R.id.attendance_face_replace);
        replace.setText(R.string.attendance_face_replace);
        // The callback can run once per step of the enrolment; only a success reloads the picture.
        // Any other action leaves the old picture in place.
        replace.setOnClickListener(v -> AttendanceFacePrivacyFragment.starter.start(this, vid, false, action -> {
            if (action == AttendanceFaceHelper.Companion.getACTION_SUCCESS()) {
                face.setImageURI(Uri.parse(AttendanceService.getService().getUserFace(vid)));
            }
            // The Kotlin function type must return Unit, so the lambda ends with Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
        layout.addView(replace);
        setContentView(layout);
    }
}

package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.Logger3;
import unnamed.MediaFileUtil;

/**
 * The camera screen that the pick flows open by name, in its plainest working form: it hands the capture to the
 * device's camera app (a video when the {@link CustomCameraActivity_Param} "param" enables video but not photos, else
 * a photo) and answers the taken file's path as "extra_photo_url" or "extra_video_url"; nothing taken, or no camera
 * app, answers RESULT_CANCELED.
 */
public class CustomCameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomCameraActivity_Param param = (CustomCameraActivity_Param) getIntent().getSerializableExtra("param");
        // Set before the early return, because the field is not kept in the saved state. A null
        // param, or one that enables both, takes a photo.
        video = param != null && param.enableVideo && !param.enablePhoto;
        // When recreated while the camera app is open, the capture is still running and its result
        // still comes here. Starting again would open a second camera.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE),
                    REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Logger3.w("CustomCameraActivity", "no camera app", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than OK, or no data, answers RESULT_CANCELED.
        String path = resultCode == RESULT_OK && data != null ? (video ? videoPath(data) : photoPath(data)) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(video ? "extra_video_url" : "extra_photo_url", path));
        }
        finish();
    }

    private String videoPath(Intent data) {
        return MediaFileUtil.getFilePathByUri(this, data.getData(), FileUtil.getDirPath("camera"));
    }

    /** The camera app answers a photo (without an output file of its own) as the bitmap "data"; kept as a JPEG. */
    private String photoPath(Intent data) {
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            return null;
        }
        // The file is named by the current time in milliseconds, in the app's camera directory.
        File file = new File(FileUtil.getDirPath("camera"), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A failed write answers RESULT_CANCELED, as if nothing was taken.
            Logger3.w("CustomCameraActivity", "photoPath", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}

/*
 * Wraps a SurfaceView that registers itself for its own surface's callbacks. Creation and
 * destruction only flip a public flag that callers can read before drawing a preview, while size
 * and format changes are passed to an optional listener.
 */
package com.tencent.wework.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.SurfaceChangeListener;

/** The view a camera's preview is drawn in: it tells whether its surface is there, and its changes to the listener. */
public class CaptureView extends SurfaceView implements SurfaceHolder.Callback {

    public final SurfaceHolder mHolder;
    public boolean mSurfaceCreated;
    private SurfaceChangeListener surfaceChangeListener;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        // Without this registration none of the three callbacks below would run.
        mHolder.addCallback(this);
    }

    public void setSurfaceChangeCB(SurfaceChangeListener listener) {
        surfaceChangeListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set here and cleared on destruction, so it is true only while the surface can be drawn
        // to.
        mSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no listener set, a change is ignored; creation and destruction are never forwarded.
        if (surfaceChangeListener != null) {
            surfaceChangeListener.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
    }
}

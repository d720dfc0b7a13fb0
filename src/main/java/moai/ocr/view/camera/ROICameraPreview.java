/*
 * Hosts a camera preview with overlay views and detects a quadrilateral in preview frames to drive
 * automatic capture. startCamera must run first to create the child views; resume then starts a
 * background HandlerThread and scanning, and pause, stopScan or release tear them down. For each
 * accepted preview frame, the PointStabilizer is checked on the delivering thread: a picture is
 * taken when the points are stable, or autofocus is triggered when they jump. Detection is then
 * posted to the background thread, with frameBusy letting only one frame through at a time. A
 * captured picture is converted, rotated and detected in the background, its points are mapped,
 * and the ROICallback receives them on the thread that delivered the picture.
 */
package moai.ocr.view.camera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import moai.ocr.activity.imagedebug.DebugActivity;
import moai.ocr.model.FlashLightMode;

import unnamed.ImageSize;
import unnamed.OcrDebugState;
import unnamed.OcrLogger;
import unnamed.OcrLoggerFactory;
import unnamed.PointStabilizer;
import unnamed.PointUtil;
import unnamed.QuadPoints;
import unnamed.RoiImageUtil;
import unnamed.SurfaceInfo;

public class ROICameraPreview extends FrameLayout
{

    private static final String TAG = "ROICameraPreview";

    private OcrLogger logger = OcrLoggerFactory.getLogger("ocr");


    /**
     * Receives the quad from each frame where detection succeeds. Its stable and jumpy answers
     * decide auto capture and refocus, and it also maps the points of a captured picture.
     */
    private PointStabilizer pointStabilizer;

    private BasicCameraPreview cameraPreview;

    private FloatRectView rectView;
    private FloatScanView scanView;

    /**
     * Set by startScan and cleared by stopScan. Background runnables read it to decide whether a
     * queued frame still gets detected.
     */
    private boolean scanning = false;
    private TextView debugInfoView;

    private Button debugButton;

    private ROICallback roiCallback;


    /**
     * Rotated bitmap of the last captured picture. It is written on the background thread, handed
     * to onRoiDetected, and recycled by release.
     */
    private Bitmap roiBitmap;


    /**
     * Corners detected in the last captured picture. The same array is passed to mapPicturePoints
     * and then delivered through onRoiDetected.
     */
    private Point[] roiPoints;

    private FocusAreaView focusAreaView;

    /**
     * Set by startCamera and cleared by the fail callback. pause, release, resume and
     * setFlashLightMode return early while it is false.
     */
    private boolean cameraStarted = false;


    /**
     * Time of the last refocus triggered by jumpy points. The initial -1 lets the first jumpy
     * frame refocus at once.
     */
    private long lastJumpyHitTime = -1;

    /**
     * Start time of the last frame detection, used to space detections at least 100 ms apart. The
     * initial -1 lets the first frame through.
     */
    private long lastRoiTime = -1;

    private View.OnClickListener failHintClickListener;


    // background ROI thread
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * True from the moment a preview frame is accepted until its background runnable finishes.
     * Frames that arrive in between are dropped.
     */
    private final AtomicBoolean frameBusy = new AtomicBoolean();
    /**
     * Picture bytes handed from onPictureData to the background runnable, which sets the field to
     * null after converting them.
     */
    private byte[] previewData;


    /**
     * Listener for the scan lifecycle and its results. Each call site checks it for null, and
     * release sets it to null.
     */
    public interface ROICallback
    {
        void onRoiStart();

        void onRoiDetected(Bitmap roiBitmap, Point[] roiPoints);

        void onRoiStop();

        void onFocusStart();

        void onScanEnd();


        /**
         * Called on the background thread with the raw frame, and only when a quad was found in
         * that frame.
         */
        void onFrameReady(byte[] data, int format, int width, int height);
    }


    /**
     * Each constructor only creates the PointStabilizer. The camera and child views come from
     * startCamera.
     */
    public ROICameraPreview(Context context)
    {
        super(context);
        pointStabilizer = new PointStabilizer(getContext());

    }


    public ROICameraPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        pointStabilizer = new PointStabilizer(getContext());

    }


    public ROICameraPreview(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        pointStabilizer = new PointStabilizer(getContext());

    }


    /**
     * On camera failure, marks the camera as not started and overlays a centered text hint. The
     * hint's click listener is read at the moment of failure, so setFailHintClickListener must be
     * called before then.
     */
    private BasicCameraPreview.FailCallback cameraFailCallback = new BasicCameraPreview.FailCallback()
    {
        @Override
        public void onFail()
        {

            logger.i(TAG, "cameraFailCallback onFail");
            cameraStarted = false;
            TextView tv = new TextView(getContext());
            tv.setText(2131832999);
            tv.setOnClickListener(failHintClickListener);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(tv, params);
        }

    };


    private BasicCameraPreview.FocusAreaListener touchFocusListener = new BasicCameraPreview.FocusAreaListener()
    {
        @Override
        public void onFocusAreaEnd(boolean succ, Point center, int radius)
        {
        }

        @Override
        public void onFocusAreaStart(Point center, int radius)
        {
        }
    };

    /**
     * Installed by startScan. It starts and stops the ROI frame-rate counter together with the
     * preview and passes every frame on to handlePreviewFrame.
     */
    private BasicCameraPreview.PreviewListener previewCallback = new BasicCameraPreview.PreviewListener()
    {
        @Override
        public void onPreviewStarted()
        {
            OcrDebugState.roiFpsCounter.start();
            if (roiCallback != null) {
                roiCallback.onRoiStart();
            }
        }


        @Override
        public void onPreviewStopped()
        {
            OcrDebugState.roiFpsCounter.stop();
            if (roiCallback != null) {
                roiCallback.onRoiStop();
            }
        }

        @Override
        public void onPreviewData(byte[] data, int width, int height, int format, int degree)
        {
            if (debugInfoView != null) {
                // The debug text is rebuilt on every frame, but only when startCamera created the
                // debug overlay.
                debugInfoView.setText(buildDebugInfo());
            }
            handlePreviewFrame(data, width, height, format, degree);
        }
    };


    private BasicCameraPreview.PictureCallbacks takePictureCallback = new BasicCameraPreview.PictureCallbacks()
    {


        @Override
        public void onShutter()
        {
            OcrDebugState.shutterTime = System.currentTimeMillis();
            if (roiCallback != null) {
                roiCallback.onFocusStart();
            }
        }


        @Override
        public void onCaptureComplete()
        {
            OcrDebugState.pictureDoneTime = System.currentTimeMillis();
            // resultHandler calls this after onRoiDetected, so the stabilizer is cleared only once
            // the picture result has been delivered.
            pointStabilizer.clear();
            if (roiCallback != null) {
                roiCallback.onScanEnd();
            }
        }


        @Override
        public void onPictureData(byte[] data, int width, int height, int format, int degree)
        {
            // With no callback there is nobody to receive the result, so the picture data is
            // dropped and no background work is queued.
            if (roiCallback == null) {
                return;
            }
            // The bytes travel through a field rather than the closure; the background runnable
            // reads the field and then sets it to null.
            previewData = data;
            detectRoiInBackground(width, height, format, degree);

        }
    };

    /**
     * 检测可识别区域（后台线程）
     */
    private void detectRoiInBackground(final int width, final int height, final int format, final int degree)
    {
        // A Handler built with no Looper binds to the calling thread's looper. Delivery and
        // capture completion therefore run on the thread that passed in the picture, after the
        // background runnable sends its message.
        final Handler resultHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if (roiCallback != null) {
                    roiCallback.onRoiDetected(roiBitmap, roiPoints);
                }
                if (takePictureCallback != null) {
                    takePictureCallback.onCaptureComplete();
                }

            }
        };


        // Relies on backgroundHandler, which resume sets through startBackgroundThread and
        // handlePreviewFrame recreates when it is missing.
        backgroundHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                OcrDebugState.pictureStartTime = System.currentTimeMillis();
                OcrDebugState.pictureRoiStartTime = System.currentTimeMillis();

                // The unrotated bitmap is recycled below, after the rotated copy has been made.
                Bitmap bitmap = RoiImageUtil.yuvToBitmap(previewData, width, height, format);

                roiBitmap = RoiImageUtil.rotateBitmap(bitmap, degree);

                // Eight ints hold four x,y pairs, which PointUtil.toPoints turns into four Points.
                int[] pointsData = new int[8];

                // The boolean result is not checked here; roiPoints is built from pointsData
                // whatever this returns.
                RoiImageUtil.detectBitmapRoi(roiBitmap, pointsData, null);
                OcrDebugState.pictureRoiEndTime = System.currentTimeMillis();

                roiPoints = PointUtil.toPoints(pointsData);


                bitmap.recycle();
                previewData = null;

                ImageSize rotatedSurfaceSize = SurfaceInfo.getSurfaceSize();


                // At 90 or 270 degrees the picture and preview sizes are passed with width and
                // height swapped to match the rotated bitmap. For example, a 4000x3000 picture is
                // passed as 3000x4000.
                if (degree == 90 || degree == 270) {

                    rotatedSurfaceSize = new ImageSize(rotatedSurfaceSize.getHeight(), rotatedSurfaceSize.getWidth());


                    pointStabilizer.mapPicturePoints(roiPoints,
                            new ImageSize(height, width),
                            new ImageSize(cameraPreview.getPreviewSize().height, cameraPreview.getPreviewSize().width),
                            rotatedSurfaceSize);
                } else {

                    rotatedSurfaceSize = new ImageSize(rotatedSurfaceSize.getHeight(), rotatedSurfaceSize.getWidth());


                    pointStabilizer.mapPicturePoints(roiPoints,
                            new ImageSize(width, height),
                            new ImageSize(cameraPreview.getPreviewSize().width, cameraPreview.getPreviewSize().height),
                            rotatedSurfaceSize);

                }

                // handleMessage does not read the what value, so any message triggers delivery.
                resultHandler.sendEmptyMessage(1);
            }
        });


    }


    /**
     * Called only for frames that are not stable, to decide whether to refocus.
     */
    private boolean isJumpy()
    {

        boolean jumpy = pointStabilizer.isJumpy();

        Log.i(TAG, "checkJumpy jumpy = " + jumpy);

        return jumpy;

    }


    /**
     * Stable points count only while no picture is in progress, so this path never starts a second
     * capture during one that is running.
     */
    private boolean isStable()
    {

        boolean takingPictrue = cameraPreview.isTakingPicture();

        if (pointStabilizer.isStable() && (!takingPictrue)) {//稳定

            return true;
        }

        return false;

    }


    private void openDebugActivity()
    {
        Intent debugIntent = new Intent(getContext(), DebugActivity.class);
        getContext().startActivity(debugIntent);
    }


    /**
     * Collects the overlay text: stabilizer info, focus state and duration, this process's PSS
     * memory, the preview and ROI frame rates, the preview and picture sizes, and the point
     * difference.
     */
    private String buildDebugInfo()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(pointStabilizer.getDebugInfo() + "\n");
        sb.append(
                String.format("focusing:%b, succ:%b, time:%d\n",
                        cameraPreview.isFocusAvailable(),
                        OcrDebugState.focusSucceeded,
                        OcrDebugState.focusEndTime - OcrDebugState.focusStartTime
                )
        );

        // The query passes only this process's pid, so info[0] holds this process's memory
        // figures.
        Debug.MemoryInfo info[] = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE))
                .getProcessMemoryInfo(new int[]{android.os.Process.myPid()});


        sb.append(String.format("dalvikPss[%d], nativePss[%d], totalPss[%d]\n",
                info[0].dalvikPss,
                info[0].nativePss,
                info[0].getTotalPss()
        ));
        sb.append(String.format("previewFPS: %.2f\n", OcrDebugState.previewFpsCounter.getFps()));
        sb.append(String.format("roiFPS: %.2f\n", OcrDebugState.roiFpsCounter.getFps()));

        Camera.Size previewSize = cameraPreview.getPreviewSize();
        sb.append("previewSize: " + previewSize.width + "X" + previewSize.height + "\n");

        Camera.Size pictureSize = cameraPreview.getPictureSize();
        sb.append("pictureSize: " + pictureSize.width + "X" + pictureSize.height + "\n");

        sb.append("point diff " + pointStabilizer.getPointDiff());

        return sb.toString();
    }

    /**
     * Runs on the thread that delivers preview frames. The capture or refocus decision is made
     * here, synchronously, for every accepted frame, while detection is posted to the background
     * thread and rate-limited there.
     */
    private void handlePreviewFrame(final byte[] data, final int width, final int height, final int format,
                                    final int degree)
    {
        // compareAndSet admits one frame at a time. The flag is released only at the end of the
        // posted runnable, so frames that arrive while detection runs are dropped rather than
        // queued.
        if (!frameBusy.compareAndSet(false, true)) {
            Log.i(TAG, "handlerPreviewFrame RETURN");
            return;
        }

        // Rebuilds the handler from backgroundThread's looper, so the thread must already have
        // been started.
        if (backgroundHandler == null) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        Log.i(TAG, "handlerPreviewFrame");
        if (isStable()) {
            Log.i(TAG, "handlerPreviewFrame check stable");
            // Auto capture happens unless the debug state disables it.
            if (!OcrDebugState.autoCaptureDisabled) {
                takePicture(true);
            }
        } else {
            //唤醒对焦
            boolean isJumpy = isJumpy();
            Log.i(TAG, "handlerPreviewFrame check jumpy " + isJumpy);
            // Refocuses at most once every 3000 ms. With the last hit at 10000, a jumpy frame at
            // 13000 is ignored (3000 is not greater than 3000), while one at 13001 refocuses.
            if (isJumpy && ((System.currentTimeMillis() - lastJumpyHitTime) > 3000L)) {
                Log.i(TAG, "checkJumpy jumpy hit!!");
                lastJumpyHitTime = System.currentTimeMillis();
                cameraPreview.autoFocus(null);
            }
        }

        backgroundHandler.post(new Runnable()
        {
            @Override
            public void run()
            {

                Log.i(TAG, "handlerPreviewFrame scanning = " + scanning + " takingpic = " + cameraPreview.isTakingPicture());

                if (scanning) {
                    // Detection is skipped while a picture is in progress, but frameBusy is still
                    // released below.
                    if (!cameraPreview.isTakingPicture()) {


                        try {
                            // At most one detection runs per 100 ms. With lastRoiTime at 5000, a
                            // frame at 5060 is skipped and one at 5100 runs.
                            if (System.currentTimeMillis() >= lastRoiTime + 100L) {
                                lastRoiTime = System.currentTimeMillis();
                                scanRoi(data, width, height, format, degree);
                                OcrDebugState.roiFpsCounter.tick();
                            } else {
                                Log.i(TAG, "ROI too frequently, Skip this frame");
                            }
                        } catch (OutOfMemoryError e) {
                            throw new RuntimeException(e);
                        }

                    }
                }

                // Releasing the flag last is what lets the next preview frame in.
                frameBusy.getAndSet(false);
            }
        });
    }


    /**
     * Detects a quad in the raw frame, records it in the stabilizer and animates the overlay in
     * view coordinates. On failure it clears the overlay and marks the target lost, and
     * onFrameReady is not called.
     */
    private void scanRoi(byte[] data, int width, int height, int format, int degree)
    {

        int[] pointsData = new int[8];


        Log.i(TAG, String.format("begin ROI: width[%d], height[%d], degree[%d]", width, height, degree));

        boolean roiResult = RoiImageUtil.detectFrameRoi(
                data,
                width,
                height,
                format,
                pointsData
        );

        Log.i(TAG, String.format("end ROI: roiResult[%b] %s",
                roiResult,
                Arrays.toString(pointsData)
        ));


        if (roiResult) {


            // Scale factors from frame pixels to view pixels; at 90 or 270 degrees the frame's
            // width and height swap roles. For example, a 1920x1080 frame at 90 degrees in a
            // 1080x1920 view gives radioX = 1080/1080 = 1 and radioY = 1920/1920 = 1.
            float radioX;
            float radioY;

            if (degree == 90 || degree == 270) {
                radioX = (float) getWidth() / height;
            } else {
                radioX = (float) getWidth() / width;
            }

            if (degree == 90 || degree == 270) {
                radioY = (float) getHeight() / width;
            } else {
                radioY = (float) getHeight() / height;
            }


            Point[] tmpPoints = PointUtil.toPoints(pointsData);
            // The points are rotated into the rotated frame's space. The stabilizer receives these
            // unscaled points, while the overlay receives the scaled LT, RT, RB and LB.
            PointUtil.rotatePoints(tmpPoints, degree, width, height);


            Point LT = new Point((int) (tmpPoints[0].x * radioX), (int) (tmpPoints[0].y * radioY));
            Point RT = new Point((int) (tmpPoints[1].x * radioX), (int) (tmpPoints[1].y * radioY));
            Point RB = new Point((int) (tmpPoints[2].x * radioX), (int) (tmpPoints[2].y * radioY));
            Point LB = new Point((int) (tmpPoints[3].x * radioX), (int) (tmpPoints[3].y * radioY));

            // While a picture is in progress, the detected quad is neither recorded nor shown.
            if (!cameraPreview.isTakingPicture()) {
                pointStabilizer.addPoints(new QuadPoints(tmpPoints));
                // scanning is checked again here because stopScan may have cleared it while this
                // runnable was running.
                if (scanning) {
                    rectView.animatePoints(new Point[]{LT, RT, RB, LB});
                }

            }

        } else {
            rectView.setPoints(null);
            pointStabilizer.markLost();
            return;

        }

        if (roiCallback != null) {
            roiCallback.onFrameReady(data, format, width, height);
        }
    }


    /**
     * Creates a new thread on every call, so each call from resume must be matched by
     * stopBackgroundThread in pause.
     */
    private void startBackgroundThread()
    {
        backgroundThread = new HandlerThread("ROI-Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }


    /**
     * quitSafely, available from API 18, lets messages that are already due run before the looper
     * stops. join then waits for the thread to end, and the fields are cleared only after join
     * returns.
     */
    private void stopBackgroundThread()
    {

        if (backgroundThread == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            backgroundThread.quitSafely();
        } else {
            backgroundThread.quit();
        }


        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers previewCallback so that frames reach handlePreviewFrame, then enables scanning. It
     * needs cameraPreview, which startCamera creates.
     */
    public void startScan()
    {
        logger.i(TAG, "startScan:" + scanning);
        cameraPreview.setStartWithPreviewCallback(true);
        cameraPreview.setPreviewCallbackWrapper(previewCallback);
        scanning = true;
    }


    /**
     * afterPreViewFrame is true for auto capture from handlePreviewFrame and is passed on to the
     * preview. A request made while a picture is in progress is ignored.
     */
    public void takePicture(boolean afterPreViewFrame)
    {
        boolean takingPic = cameraPreview.isTakingPicture();

        logger.i(TAG, "takePicture: scanning[%b],auto[%b],light[%s],takiing[%b]",
                new Object[]{
                        scanning,
                        afterPreViewFrame,
                        cameraPreview.getFlashLightMode(),
                        takingPic
                }
        );
        if (!takingPic) {
            cameraPreview.takePicture(takePictureCallback, afterPreViewFrame);
        }
    }


    public boolean getHasStartCamera()
    {
        return cameraStarted;
    }


    /**
     * Adds the children in this order: preview, rectangle overlay, scan animation, optional debug
     * views, then the focus circle. Each later child draws on top of the earlier ones. The method
     * always returns true.
     */
    public boolean startCamera(boolean faceFront)
    {
        cameraStarted = true;

        // The preview gets the application context, while the overlays use this view's context.
        cameraPreview = new BasicCameraPreview(getContext().getApplicationContext(), cameraFailCallback);
        rectView = new FloatRectView(getContext());
        scanView = new FloatScanView(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        LayoutParams scanParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // scanParams positions only the debug text, at bottom-left. scanView is added with the
        // full-size params.
        scanParams.gravity = Gravity.BOTTOM | Gravity.LEFT;


        addView(cameraPreview, params);
        addView(rectView, params);
        addView(scanView, params);
        scanView.playAnim();


        if (OcrDebugState.debugEnabled) {
            debugInfoView = new TextView(getContext());
            debugInfoView.setTextColor(Color.WHITE);
            addView(debugInfoView, scanParams);

            if (OcrDebugState.debugActivityEnabled) {
                debugButton = new Button(getContext());
                LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                buttonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                addView(debugButton, buttonParams);
                debugButton.setText(2131825291);
                debugButton.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openDebugActivity();
                    }
                });

            }
        }

        focusAreaView = new FocusAreaView(getContext());
        // -1 is the value of MATCH_PARENT, so the focus circle view fills the parent in both
        // directions.
        addView(focusAreaView, -1, -1);


        //设置点击对焦监听器
        cameraPreview.setTouchFocusAreaSelecter(touchFocusListener);


        return true;
    }


    /**
     * Stops the background thread before stopping the preview, then reports onScanEnd. scanning
     * keeps its value, and resume calls startScan again with a fresh thread.
     */
    public void pause()
    {
        logger.i(TAG, "pause:" + scanning);
        if (!cameraStarted) {
            return;
        }

        stopBackgroundThread();

        cameraPreview.setVisibility(View.INVISIBLE);
        cameraPreview.stopPreview();
        if (roiCallback != null) {
            roiCallback.onScanEnd();
        }
    }


    /**
     * stopScan uses cameraPreview and rectView, so it must run before the preview is released and
     * the field set to null.
     */
    public void release()
    {
        logger.i(TAG, "release:" + scanning);
        if (!cameraStarted) {
            return;
        }
        stopScan();
        removeAllViews();

        cameraPreview.release();
        cameraPreview = null;
        roiCallback = null;
        takePictureCallback = null;
        previewCallback = null;
        touchFocusListener = null;
        cameraFailCallback = null;

        if (roiBitmap != null) {
            roiBitmap.recycle();
            roiBitmap = null;
        }
    }


    /**
     * Needs startCamera to have run first. It starts a new background thread, clears the overlay
     * and its animation, re-registers the preview callback through startScan, and shows the
     * preview again.
     */
    public void resume()
    {
        logger.i(TAG, "resume scanning :" + scanning + " hasStartCamera: " + cameraStarted);


        if (!cameraStarted) {
            return;
        }

        startBackgroundThread();
        rectView.setPoints(null);
        rectView.setAnimating(false);
        startScan();
        cameraPreview.setVisibility(View.VISIBLE);

    }

    public void setFailHintClickListener(View.OnClickListener listener)
    {
        failHintClickListener = listener;
    }


    /**
     * Ignored until startCamera has run, since cameraPreview is created there.
     */
    public void setFlashLightMode(FlashLightMode mode)
    {
        if (!cameraStarted) {
            return;
        }
        cameraPreview.setFlashLightMode(mode);
    }


    public void setROICallback(ROICallback roiCallback)
    {
        this.roiCallback = roiCallback;
    }


    /**
     * Clearing scanning also makes background runnables that are already queued skip detection.
     */
    public void stopScan()
    {
        logger.i(TAG, "stopScan:" + scanning);
        cameraPreview.stopPreview();
        rectView.setPoints(null);
        scanning = false;

    }
}

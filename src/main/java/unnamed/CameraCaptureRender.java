/*
 * Drives the legacy android.hardware.Camera API for preview frames and still pictures shown
 * through a CaptureView. initCapture checks that a camera exists and picks a facing that is
 * present, then calls tryOpenCamera, retrying once with zero sizes. tryOpenCamera opens or reuses
 * mCamera and sets preview size, display orientation and zoom, and records the compatible fps,
 * video size and snapshot support. startCapture binds the view's surface and starts preview, or
 * sets pendingStart so surfaceChanged starts it later; stopCapture and unInitCapture undo these
 * steps. Picture calls set the picture size once per opened camera and return JPEG data through
 * captureCallback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.camera.CaptureView;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.CameraProfile.CameraSetting;

public class CameraCaptureRender extends CaptureRender implements SurfaceChangeListener {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
	/**
	 * Also set to 1 when setPreviewDisplay, startPreview or a surface-change restart throws;
	 * unInitCapture reads 1 to post a permission dialog event.
	 */
	public int captureStatus = 0;  //0：正常 1：打开失败
    /**
     * True only after tryOpenCamera has opened a camera and read its parameters; gates
     * startCapture, the preview restart in surfaceChanged and the release in unInitCapture.
     */
    boolean cameraOpened = false;
    Camera mCamera;
    CaptureView captureView = null;
    /**
     * Set by startCapture even when startPreview threw; a second startCapture while true returns
     * -1, and stopCapture acts only while it is true.
     */
    boolean inCapture = false;
    /**
     * Set when startCapture finds the view's surface not yet created; surfaceChanged consumes it
     * by calling startCapture.
     */
    boolean pendingStart = false;
    /**
     * Facing of the camera held in mCamera, written by openCameraById; tryOpenCamera compares it
     * to the requested facing to decide whether to reopen.
     */
    private boolean useFrontCamera = false;
    /**
     * When null or with a non-positive edge, updatePreviewCallback registers the plain preview
     * callback instead of the buffered one.
     */
    Size mCallbackBufferSize;
    private boolean mPictureTaken = false;

    int mWidth = 320;
    int mHeight = 240;
    /**
     * Read as a Surface.ROTATION_* constant in getDisplayOrientation2; any other value counts as 0
     * degrees.
     */
    int mDisplayRotation = 90;

    /**
     * Changed only by tryPreviewSize2, and only when both requested edges are positive.
     */
    private Point mPreviewSize = new Point();
    /**
     * Starts at the window size; tryOpenCamera replaces it with the driver's preferred video size,
     * caps it and narrows it to a supported size.
     */
    private Point mCompatibleVideoSize = new Point(); // 硬件兼容的处理大小
    static int DEFAULT_MAX_FPS = 70;
    static int DEFAULT_MIN_FPS = 20;

    private Point mPreferredVideoSize = new Point(); // 驱动给的最适合图像处理大小
    /**
     * Only raised, never lowered, so a value found on an earlier open carries over to later opens.
     */
    private int mCompatibleFps = 15; // 硬件兼容的FPS
    private boolean mVideoSnapshotSupported = false;
    /**
     * Cleared on every fresh open in tryOpenCamera and set after a successful
     * tryUpdatePictureSize2, which does nothing while it is true.
     */
    private boolean mIsPictureSizeSet = false;

    /**
     * Width of the QR framing rectangle in pixels; setZoom maps step 0 to this value.
     */
    private int mDimensionPixelSize;
    /**
     * Set in tryOpenCamera to (min(height, width) - mDimensionPixelSize) / 2; with 720 and 480 and
     * a dimension of 200 it is 140, the value setZoom reaches at the top zoom step.
     */
    private float mZoomScaleBase;

    /**
     * Weak so the renderer does not keep the activity alive; get() can return null once the
     * activity is collected.
     */
    WeakReference<Activity> mActivityRef;
    private SizeComparator mSizeComparator = new SizeComparator();

    /**
     * Reset at the start of each tryOpenCamera and set to "openNull", "getParameters" or
     * "previewSize"; initCapture passes it to the open-attempt report.
     */
    private String mErrorReason = "";

    /**
     * 初始化硬件参数
     * @param windowRotation
     */
    public CameraCaptureRender(Activity activity, int windowWidth, int windowHeight, int windowRotation) {
        mActivityRef = new WeakReference<>(activity);

        mWidth = windowWidth;
        mHeight = windowHeight;
        mDisplayRotation = windowRotation;
        // Preview and compatible video sizes start at the window size until tryOpenCamera replaces
        // them.
        mPreviewSize.set(mWidth, mHeight);
        mCompatibleVideoSize.set(mWidth, mHeight);

        CameraManager.getCameraInfo(AppContext2.context);
        mDimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.qr_framing_rect_width);
    }

    /**
     * Sets the preview size only when both edges are positive; with (0, 0) it writes back the
     * current parameters unchanged and still returns true unless setParameters throws.
     */
    private boolean tryPreviewSize2(Camera camera, int width, int height) {
        Logger3.error("CameraCaptureRender", new Object[]{"tryPreviewSize(w,h)... ", width, height});

        boolean result = false;
        if (camera == null) {
            return result;
        }
        try {
            Parameters parameters = camera.getParameters();

            if ((0 < width) && (0 < height)) {
                parameters.setPreviewSize(width, height);
                mPreviewSize.set(width, height);
            }

            camera.setParameters(parameters);
            result = true;
        } catch (Exception ex) {
            Logger3.error("CameraCaptureRender", new Object[]{"TryPreviewSize fail:" + ex.toString()});
            result = false;
        }
        return result;
    }

    /**
     * Returns -1 without a camera; otherwise turns the Surface rotation into degrees and combines
     * it with the sensor orientation of the camera in use.
     */
    private int getDisplayOrientation2() {
        if (mCamera == null) {
            return -1;
        }

        Logger3.debug("CameraCaptureRender", new Object[]{"getDisplayOrientation()... rotation=", mDisplayRotation});
        int displayDegree = 0;
        int result = 0;
        switch (mDisplayRotation) {
            case Surface.ROTATION_0:
                displayDegree = 0;
                break;

            case Surface.ROTATION_90:
                displayDegree = 90;
                break;

            case Surface.ROTATION_180:
                displayDegree = 180;
                break;

            case Surface.ROTATION_270:
                displayDegree = 270;
                break;
            default:
                break;
        }

        CameraInfo info = new CameraInfo();
        // Info is read for the id of the camera that is open; camera 0 when its id is unknown
        // (opened through the default-camera fallback).
        int cameraId = useFrontCamera ? CameraManager.frontCameraId : CameraManager.backCameraId;
        Camera.getCameraInfo(cameraId >= 0 ? cameraId : 0, info);

        // Front camera with sensor 270 at ROTATION_90 gives (270 + 90) % 360 = 0, then (360 - 0) %
        // 360 = 0; back camera with sensor 90 at ROTATION_0 gives (90 - 0 + 360) % 360 = 90.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + displayDegree) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - displayDegree + 360) % 360;
        }

        Logger3.debug("CameraCaptureRender", new Object[]{"getDisplayOrientation()... result=", result});

        return result;
    }

    /**
     * Orders sizes by width alone, so two sizes with the same width and different heights compare
     * as equal.
     */
    class SizeComparator implements Comparator<Size> {
        private SizeComparator() {}

        @Override
        public int compare(Size lhs, Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            }

            return lhs.width > rhs.width ? 1 : -1;
        }
    }

    /**
     * Asks ScreenUtils for the supported picture size closest to the screen's long-to-short ratio
     * (1920x1080 gives 1.777); when anything throws, it returns the point still at (0, 0).
     */
    private Point getOptimalPictureSize() {
        Point pictureSize = new Point();
        try {
            Parameters parameters = mCamera.getParameters();
            // 长宽比例取屏幕的长宽比
            Point point = ScreenUtils.getDisplaySize(mActivityRef.get(), new Point());
            int smallerEdge = Math.min(point.x, point.y);
            int biggerEdge = Math.max(point.x, point.y);

            float screenPictureRatio = ((float) biggerEdge) / smallerEdge;

            Size preferredPictureSize = ScreenUtils.getOptimalPictureSize(mActivityRef.get(), parameters.getSupportedPictureSizes(),
                    screenPictureRatio);
            pictureSize.set(preferredPictureSize.width, preferredPictureSize.height);
        } catch (Exception e) {
            Logger3.debug("CameraCaptureRender", new Object[]{"getOptimalPictureSize", e});
        }
        return pictureSize;
    }

    /**
     * 设置预览回调
     */
    private void updatePreviewCallback() {
        // In buffered mode the platform delivers frames only into buffers queued with
        // addCallbackBuffer.
        if (null == mCallbackBufferSize || mCallbackBufferSize.height <= 0 || mCallbackBufferSize.width <= 0) {
            mCamera.setPreviewCallback(mPreviewCallback);
        } else {
            mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
        }
    }

	/**
	 * Counts down once per preview frame; reset to MAX_RETRY on each successful open, so only the
	 * first frames after an open are checked.
	 */
	private int retryCount = CameraConstants.MAX_RETRY;
	/**
	 * Counts frames the check flagged with -2; forced to MAX_RETRY when a frame is flagged -1.
	 */
	private int previewErrorCount = 0;
	private String lastErrorMessage = "";
	private boolean hasPendingCallback = false;
	private int unusedCounter = 0;
	
	private String getErrorReason(){
		return mErrorReason;
	}

	/**
	 * Checks the first MAX_RETRY frames after an open and raises onCameraError and a preview-error
	 * report when they are judged bad.
	 */
	PreviewCallback mPreviewCallback = new PreviewCallback() {
        public void onPreviewFrame(byte[] frameData, Camera camera) {

            // Post-decrement: the check runs while the count was positive before this frame; after
            // it hits 0 the count keeps going negative and no frame is checked again until the
            // next open.
            if (retryCount-- > 0) {
            	int result = CameraConstants.checkPreviewFrame(frameData);
                switch(result) {
	                case 0:

	                    break;
	                // A -1 result ends the window at once and fills the error count, so the error
	                // fires on this same frame.
	                case -1:
	                	retryCount = 0;
	                    previewErrorCount = CameraConstants.MAX_RETRY;
	                    break;
	                case -2:
	                    previewErrorCount++;
	                    break;
                }
                Logger3.debug("CameraCaptureRender", new Object[]{"onPreviewFrame", result});
                // Fires at most once per window: with MAX_RETRY = N it fires on frame N if all N
                // frames returned -2, or on the first frame returning -1.
                if( (retryCount == 0) && (previewErrorCount >= CameraConstants.MAX_RETRY) ){
                	if(captureCallback != null){
                		Logger3.debug("CameraCaptureRender", new Object[]{"onPreviewFrame", "onCameraError"});
                        captureCallback.onCameraError();
                	}
                	CaptureReporter.reportPreviewError(false, result);
                }
            }
            
            if (null != frameData && frameData.length >= 1) {
                return;
            }
        }
	};

    /**
     * Builds the fallback Size from the passed width and height, which is returned when
     * ScreenUtils finds no preview size matching the screen ratio or anything throws.
     */
    private Size getCameraResolution(Camera camera, int width, int height) {
        Size defaultSize = camera.new Size(width, height);
        try {
            Parameters parameters = camera.getParameters();
            Point screenSize = ScreenUtils.getDisplaySize(mActivityRef.get(), new Point());
            Logger3.debug("CameraCaptureRender", new Object[]{"getCameraResolution screen size = ", screenSize});
            int smallerEdge = Math.min(screenSize.x, screenSize.y);
            float screenRatio = (float) Math.max(screenSize.x, screenSize.y) / smallerEdge;

            List<Size> previewSizeList = parameters.getSupportedPreviewSizes();
            String previewSizeRecord = "";
            // All supported preview sizes are logged before choosing one.
            for (Size size : previewSizeList) {
                previewSizeRecord += "(" + size.width + ", " + size.height + ") ";
            }
            Logger3.info("CameraCaptureRender", new Object[]{"getCameraResolution", "getSupportedPreviewSizes", previewSizeRecord});

            Size optimalSize = ScreenUtils.getOptimalPreviewSize(mActivityRef.get(), previewSizeList, screenRatio);
            if (optimalSize != null) {
                Logger3.info("CameraCaptureRender", new Object[]{"getCameraResolution",
                        "optimalPreviewSize width = " + optimalSize.width + ", height = " + optimalSize.height});
                return optimalSize;
            }
            Logger3.info("CameraCaptureRender", new Object[]{"getCameraResolution null"});
        } catch (Exception e) {
            Logger3.warn("CameraCaptureRender", new Object[]{"getCameraResolution Exception. ", e});
        }
        return defaultSize;
    }
	
    /**
     * 打开并保存指定摄像头.
     */
    private int tryOpenCamera(boolean front, int height, int width) {
    	Logger3.debug("CameraCaptureRender", new Object[]{"try open camera, face: ",  front, height, width});
    	mErrorReason = "";
        // Computed before opening so the zoom mapping in setupZoom uses this call's sizes.
        mZoomScaleBase = (((float) Math.min(height, width)) - mDimensionPixelSize) / 2;

        boolean needRetryCamera = false;
        // A camera already open with the same facing is kept; one with the other facing is
        // released before opening the requested one.
        if (null != mCamera) {
            // 硬件的摄像头备份, 而不用重新打开了.
            if (useFrontCamera == front) {
                needRetryCamera = false;
            } else {
                mCamera.release();
                mCamera = null;
                needRetryCamera = true;
            }
        } else {
            needRetryCamera = true;
        }

        if (needRetryCamera) {
            mCamera = openCameraById(front);
            if (mCamera == null) {
            	cameraOpened = false;
            	mErrorReason = "openNull";
            	return -1;
            }
            // A newly opened camera needs its picture size set again by tryUpdatePictureSize2.
            mIsPictureSizeSet = false;
        }

        try {
            if (mCamera != null) {
                // Reading parameters tests the camera; on failure it is released, cameraOpened
                // cleared and the error callback raised before returning -1.
                mCamera.getParameters();
            }
        } catch (Exception e) {
            Logger3.error("CameraCaptureRender", new Object[]{"Camera open failed, error:%s", e.getMessage()});
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            cameraOpened = false;
            if(null != captureCallback){
            	captureCallback.onCameraError();
            }
            mErrorReason = "getParameters";
            return -1;
        }
        cameraOpened = true;
        // Restarts the preview-frame check window for the new camera.
        retryCount = CameraConstants.MAX_RETRY;
        previewErrorCount = 0;

        // A size from the provider's table wins; otherwise the screen-ratio search runs, falling
        // back to the passed size, so initCapture's (0, 0) retry leaves the preview size unchanged
        // in tryPreviewSize2.
        Point cameraSize;
        if (front)
            cameraSize = CameraManager.cameraProvider.getFrontCameraSize();
        else
            cameraSize = CameraManager.cameraProvider.getBackCameraSize();
        Size findSize = null;
        if (null != cameraSize) {
            findSize = mCamera.new Size(cameraSize.x, cameraSize.y);
            Logger3.debug("CameraCaptureRender", new Object[]{"initCamera getCameraSize from table:" + findSize.width + "," + findSize.height});
        } else {
            findSize = getCameraResolution(mCamera, height, width);
            Logger3.debug("CameraCaptureRender", new Object[]{"initCamera getCameraResolution:", findSize.width, findSize.height});
        }

        if (!(tryPreviewSize2(mCamera, findSize.width, findSize.height))) {
            Logger3.error("CameraCaptureRender", new Object[]{"try size fail:" + height + ",h" + width});
            mErrorReason = "previewSize";
        }

        int displayRotation = -1;
        CameraSetting cameraSetting;
        if(front) {
            cameraSetting = CameraConfigs.INSTANCE.frontSetting;
        } else {
            cameraSetting = CameraConfigs.INSTANCE.backSetting;
        }
        
        // A configured preview rotation of 0 or less counts as unset and is replaced by the
        // computed orientation below.
        displayRotation = cameraSetting.previewRotation;

        if (IssueSettings.needFrontCameraRotationFix) {
            // 目前仅GT-S7562需要控制这个。
            String model = AppContext2.getModel();
            // One device model's front camera is forced to 270 degrees when the issue flag is on.
            if (front && "GT-S7562".equalsIgnoreCase(model)) {
                displayRotation = 270;
            }
        }

        if (displayRotation <= 0) {
            displayRotation = getDisplayOrientation2();
        }

        // trySetDisplayOrientation2 ignores 0, so a computed 0 leaves the camera's orientation as
        // it is.
        trySetDisplayOrientation2(displayRotation);

        setupZoom(mCamera);

        Parameters parameters = mCamera.getParameters();
        if (null != parameters) {
            // Ranges are in fps * 1000; only fixed ranges (min == max) under 25 fps count, and the
            // largest wins: [15000,15000], [20000,20000], [30000,30000] gives 20.
            List<int[]> fpsRangeList = parameters.getSupportedPreviewFpsRange();
            if (!AppContext2.isEmpty(fpsRangeList)) {
                String fpsRangeRecord = "";
                for (int[] range : fpsRangeList) {
                    fpsRangeRecord += AppContext2.formatRange(range);
                    if (range[0] == range[1]) {
                        // 记录下兼容范围内最大的值. 这里的值是 帧率*1000 的
                        if ((mCompatibleFps * 1000 < range[0]) && (range[0] < 25000)) {
                            mCompatibleFps = range[0] / 1000;
                        }
                    }
                }
                Logger3.debug("CameraCaptureRender", new Object[]{"initCamera", "mCompatibleFps", mCompatibleFps, "getSupportedPreviewFpsRange", fpsRangeRecord});
            }

            // The driver's preferred size becomes both the reference ratio and the starting
            // compatible size.
            Size preferredSize = parameters.getPreferredPreviewSizeForVideo();
            if (null != preferredSize && (preferredSize.width * preferredSize.height > 0)) {
                Logger3.debug("CameraCaptureRender", new Object[]{"initCamera", "getPreferredPreviewSizeForVideo", preferredSize.width, preferredSize.height});
                mPreferredVideoSize.set(preferredSize.width, preferredSize.height);
                mCompatibleVideoSize.set(mPreferredVideoSize.x, mPreferredVideoSize.y);
            }

            // Caps the area at 720 * 480 = 345600; a preferred 1280x720 (921600) becomes 720x480.
            if (mCompatibleVideoSize.x * mCompatibleVideoSize.y > 480 * 720) {
                // 最大支持到480*720就好
                mPreferredVideoSize.set(720, 480);
                mCompatibleVideoSize.set(720, 480);
            }

            // 从硬件中获取兼容的最大尺寸
            List<Size> videoSizeList = parameters.getSupportedVideoSizes();
            if (!AppContext2.isEmpty(videoSizeList)) {
                // 从系统支持的列表中获取与首选尺寸尺寸差距足够小(小于当前选择的基准)的值
                String videoSizeRecord = "";
                for (Size size : videoSizeList) {
                    // Accepts sizes with both edges over 320, area no larger than the current
                    // compatible size and ratio within 0.2 of the preferred; each match shrinks
                    // the area limit for later ones, so with preferred 720x480 (1.5), 640x480
                    // (diff 0.167) is taken and a later 800x480 is then too large.
                    if ((0 < mPreferredVideoSize.x * mPreferredVideoSize.y) // 有效
                            && (size.width > 320) && (size.height > 320)
                            && (size.width * size.height <= mCompatibleVideoSize.x * mCompatibleVideoSize.y)) {
                        float ratioDiff = Math.abs((1.0f * size.width / size.height) - (1.0f * mPreferredVideoSize.x / mPreferredVideoSize.y));
                        Logger3.info("CameraCaptureRender", new Object[]{"initCamera", "size", size.width, size.height, "diff", ratioDiff});
                        if (ratioDiff < 0.2f) {
                            mCompatibleVideoSize.set(size.width, size.height);
                        }
                    }
                    videoSizeRecord += "(" + size.width + ", " + size.height + ")";
                }

                Logger3.debug("CameraCaptureRender", new Object[]{"initCamera", "mCompatibleVideoSize", mCompatibleVideoSize, "getSupportedVideoSizes", videoSizeRecord});
            }

            List<Size> pictureSizeList = parameters.getSupportedPictureSizes();
            if (!AppContext2.isEmpty(pictureSizeList)) {
                String pictureSizeRecord = "";
                for (Size size : pictureSizeList) {
                    pictureSizeRecord += "(" + size.width + ", " + size.height + ")";
                }
                Logger3.debug("CameraCaptureRender", new Object[]{"initCamera", "getSupportedPictureSizes", pictureSizeRecord});
            }

            // Recorded for the snapshot support check; not used elsewhere in this class.
            mVideoSnapshotSupported = parameters.isVideoSnapshotSupported();
            Logger3.debug("CameraCaptureRender", new Object[]{"initCamera", "mIsVideoSnapshotSupported", mVideoSnapshotSupported});
        }
        return 1;
    }
    
    /**
     * Prefers opening by the stored camera id; if that yields null, opens the default camera, and
     * on failure raises the error callback and returns null.
     */
    private Camera openCameraById(boolean front) {
        //优先使用根据属性选择摄像头方式
        Camera camera = openCameraByHighApiLvl(front);

    	if (null == camera) {
	    	try {
	            camera = Camera.open();
	        } catch (Exception exception) {
	            Logger3.error("CameraCaptureRender", new Object[]{"OpenCameraError:" + exception.toString()});
	            if(captureCallback != null){
	                captureCallback.onCameraError();
	            }
	            return null;
	        }
	
	        try {
	            Parameters params = camera.getParameters();
	            // On the default-camera path the facing is requested through the "camera-id"
	            // parameter, 1 for back and 2 for front; a failure here is only logged.
	            int cameraID = 1;
	            if (front) {
	                cameraID = 2;
	            }
	
	            params.set("camera-id", cameraID);
	            camera.setParameters(params);
	        } catch (Exception e) {
	            Logger3.error("CameraCaptureRender", new Object[]{"set camera-id error:" + e.toString()});
	        }
    	}
        

        // Recorded as the requested facing even when the default camera was opened.
        useFrontCamera = front;
        return camera;
    }
    
    /**
     * Zoom is set up only when the camera supports zoom and its current zoom index lies inside the
     * ratio list.
     */
    private void setupZoom(Camera camera) {
        Parameters parameters = camera.getParameters();
        if (null != parameters && parameters.isZoomSupported()) {
            maxZoomLevel = parameters.getMaxZoom();
            zoomRatios = parameters.getZoomRatios();
            
            int zoomValue = parameters.getZoom();
            if (null != zoomRatios && zoomValue >= 0 && zoomValue < zoomRatios.size()) {
                setMaxZoom(maxZoomLevel);
                setZoom(zoomValue);
            }
        }
    }

    /**
     * Returns null when no camera is counted, the manager marks cameras unavailable, or opening
     * throws.
     */
    public static Camera openCameraByHighApiLvl(boolean front) {
    	Camera camera = null;
    	
    	if(CameraManager.cameraProvider.getCameraNum() <= 0){
    		//没有摄像头
    		return camera;
    	}
    	
    	if(!CameraManager.cameraAvailable){
    		return camera;
    	}
    	
        try {
            if (front) {
                camera = Camera.open(CameraManager.frontCameraId);
                Logger3.debug("Camera", new Object[] {"Use front"});
                
            } else {
                camera = Camera.open(CameraManager.backCameraId);
                Logger3.debug("Camera", new Object[] {"Use back"});
            }
        } catch (Exception e) {
            Logger3.error("CameraCaptureRender", new Object[]{"getSupportedPreviewFrameRates:error:" + e.toString()});
        }
        
        return camera;
    }

    //--------------------------------------zoom
	private int oldDist = 0;
	private int zoomValue;
	private int maxZoom;
	private int zoomMin;
	private int maxZoomLevel;
	private List<Integer> zoomRatios;
	
    private void setZoom(int step) {
            // Maps step 0 to mDimensionPixelSize and step maxZoom to mZoomScaleBase: with 200, 140
            // and maxZoom 30, step 0 gives 200, step 15 gives 170 and step 30 gives 140.
            this.zoomValue = (int) (mDimensionPixelSize + step * (mZoomScaleBase - mDimensionPixelSize) / (maxZoom - zoomMin));
    }
    //--------------------------------------zoom

    private void trySetDisplayOrientation2(int degree) {
        Logger3.debug("CameraCaptureRender", new Object[]{"trySetDisplayOrientation()... ", degree});
        if (degree > 0) {
            try {
                mCamera.setDisplayOrientation(degree);
            } catch (Exception e) {
                Logger3.error("CameraCaptureRender", new Object[]{"trySetDisplayOrientation fail:", e});
            }
        }
    }

    private void setMaxZoom(int zoomMax) {
        maxZoom = zoomMax;
        zoomMin = 0;
    }
	
	/**
	 * Returns -1 when no camera exists or both open attempts fail (captureStatus becomes 1),
	 * otherwise 1; a requested facing that is missing is swapped for the other one.
	 */
	public int initCapture(CaptureCallback captureCallback,
			boolean frontCamera) {

    	if(CameraManager.cameraProvider.getCameraNum() <= 0){
            captureStatus = 1;
            CaptureReporter.reportNoCamera(false);
            return -1;
        }else{
        	//判断前后摄像头是否存在
        	if(frontCamera){
        		if(!CameraManager.cameraProvider.hasFrontCamera()){
        			frontCamera = false;
        		}
        	}else{
        		if(!CameraManager.cameraProvider.hasBackCamera()){
        			frontCamera = true;
        		}
        	}
        }
        boolean isFrontCamera = frontCamera;
        // The first attempt uses the window size; the second passes zero sizes so only the size
        // table or the screen-ratio search can set the preview size.
        int result = tryOpenCamera(isFrontCamera, mWidth, mHeight);
        if (result > 0) { // 第一次成功
            CaptureReporter.reportOpenResult(true, false);
        } else { // 第一次进来失败了, 上报
            CaptureReporter.reportOpenAttempt(true, isFrontCamera, mWidth, mHeight, getErrorReason(), false);
            if ((result = tryOpenCamera(isFrontCamera, 0, 0)) <= 0) { // 第二次也失败了 GG
                CaptureReporter.reportOpenAttempt(false, isFrontCamera, 0, 0, getErrorReason(), false);
                captureStatus = 1;
                return result;
            } else {
                CaptureReporter.reportOpenResult(false, false);
            }
        }

		// Stored only after a successful open, so errors raised inside tryOpenCamera during this
		// call go to the previous callback, if any.
		this.captureCallback = captureCallback;

        // Must follow the open because it registers on mCamera.
        updatePreviewCallback();
		captureStatus = 0;
        
        return 1;
	}
	
	public void stopCapture() {
		Logger3.debug("CameraCaptureRender", new Object[]{"StopCapture....mIsInCapture = " + inCapture});
        if(inCapture){
	        pendingStart = false;
	        // The preview callback is cleared before stopping so no frame arrives mid-stop; a
	        // failed stopPreview is logged and still counts as stopped.
	        mCamera.setPreviewCallback(null);
	        try{
	        	mCamera.stopPreview();
	        }catch(Exception ex){
                Logger3.error("CameraCaptureRender", new Object[]{"stopPreview Exception. ", ex});
	        }
	        
	        inCapture = false;
        }
	}

	public void unInitCapture() {
        // A failed open or start is turned into a permission dialog event before any release.
        if(1 == captureStatus){
            ToastUtil.sendEvent("PermissionShowDlgEvent", 0);
        }

        Logger3.debug("CameraCaptureRender", new Object[]{"UnInitCapture....mCameraOpen = " + cameraOpened});
        if (cameraOpened) {
        	captureStatus = 0;
            pendingStart = false;

            // Releasing ends the camera; mCamera becomes null, so startCapture and surfaceChanged
            // need a new initCapture.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;

            cameraOpened = false;
        }

	}

	public void setCaptureView(CaptureView view) {
		captureView = view;
		// The view must not be null; this renderer becomes its surface-change listener so deferred
		// starts can resume.
		captureView.setSurfaceChangeCB(this);
	}

	/**
	 * Returns -1 when no camera is open or capture already runs, 0 when deferred to
	 * surfaceChanged, and 1 otherwise, even if binding or starting the preview threw.
	 */
	public int startCapture() {
        if(!cameraOpened){
        	Logger3.error("CameraCaptureRender", new Object[]{"StartCapture: failed without open camera"});
        	captureStatus = 1;
        	return -1;
        }

        if (inCapture) {
            Logger3.error("CameraCaptureRender", new Object[]{"StartCapture: is in capture already "});
            return -1;
        }

        // surface没有准备好就先等会
        if (null != captureView && !captureView.mSurfaceCreated) {
            Logger3.debug("CameraCaptureRender", new Object[]{"StartCapture:surface not ready, try later.... "});
            pendingStart = true;
            return 0;
        }
        Logger3.debug("CameraCaptureRender", new Object[]{"StartCapture now.... "});

        if(null != captureView){
            try {
                // A binding failure sets captureStatus to 1 but still tries to start the preview.
                mCamera.setPreviewDisplay(captureView.mHolder);
            } catch(Exception ex) {
            	CaptureReporter.reportSetPreviewDisplayError(false);
            	captureStatus = 1;
            	Logger3.error("CameraCaptureRender", new Object[]{"StartCapture:error:" + ex.toString()});
            }
        }

        try {
            mCamera.startPreview();
        } catch (Exception e) {
        	CaptureReporter.reportStartPreviewError(false);
        	captureStatus = 1;
        	if(null != captureCallback){
            	captureCallback.onCameraError();
        	}
            Logger3.error("CameraCaptureRender", new Object[]{"startPreview:error" + e.toString()});
        }
        CaptureReporter.reportStartCapture(false);
        inCapture = true;
        
        return 1;
	}
	
	/**
	 * Picture size comes from the config for the current facing; a non-positive edge makes
	 * tryUpdatePictureSize2 pick one from the screen ratio.
	 */
	public void takePicture2(boolean autoFocus) {
		Logger3.warn("CameraCaptureRender", new Object[]{"takePicture()..."});
        if (mCamera == null) return;

        int width = 0;
        int height = 0;
        Point outputSize = new Point();
        if(useFrontCamera){
        	outputSize.x = CameraConfigs.INSTANCE.frontSetting.pictureWidth;
        	outputSize.y = CameraConfigs.INSTANCE.frontSetting.pictureHeight;
        }else{
        	outputSize.x = CameraConfigs.INSTANCE.backSetting.pictureWidth;
        	outputSize.y = CameraConfigs.INSTANCE.backSetting.pictureHeight;
        }
        width = outputSize.x;
        height = outputSize.y;
        Logger3.debug("CameraCaptureRender", new Object[]{"takePicture()... configuration: ", width, height});

        // Applies at most once per opened camera: mIsPictureSizeSet blocks later size changes.
        tryUpdatePictureSize2(width, height);
        try {

            if(autoFocus){
            	// The picture is taken once focus finishes, whether or not it succeeded.
            	mCamera.autoFocus(new AutoFocusCallback() {

                    public void onAutoFocus(boolean success, Camera camera) {
                        Logger3.warn("CameraCaptureRender", new Object[]{"takePicture() --> onAutoFocus()...", success});
                        
                        CameraCaptureRender.this.doTakePicture();
                    }
                });
            }else{
            	doTakePicture();
            }
            

        } catch (Throwable e) {
            Logger3.warn("CameraCaptureRender", new Object[]{"takePicture Exception. ", e});
        }

	}
	
	private PictureCallback pictureCallback = new PictureCallback() { 
		public void onPictureTaken(byte[] data, Camera camera) { 
			// Receives only the JPEG data, since doTakePicture passes this as the sole callback.
			captureCallback.onPictureTaken(data, camera);
		} 
	};
	
    /**
     * 执行拍照
     */
    public void doTakePicture() {
        Logger3.debug("CameraCaptureRender", new Object[]{"doTakePicture"});

        try {

            // The platform stops the preview after a picture is taken; inCapture is not changed
            // here.
            mCamera.takePicture(null, null, pictureCallback);

        } catch (Exception e) {
            Logger3.warn("CameraCaptureRender", new Object[]{"onAutoFocus 1", e});
        }

    }
	

	private ShutterCallback shutterCallback = new ShutterCallback() { 
		public void onShutter() { 
			captureCallback.onShutter();
		}
	};
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger3.debug("CameraCaptureRender", new Object[]{"surfaceChanged"});

        if (pendingStart) {
            // 在surface没有准备好之前就调用了开启摄像头
        	startCapture();
        	pendingStart = false;
            return;
        }

        if (cameraOpened && null != holder.getSurface()) {
            // 如果配置改变,重新设置摄像头
            try {
                // The callback is cleared and preview stopped before rebinding, then the callback
                // is registered again and preview restarted on the new holder.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                
                updatePreviewCallback();
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
                
            } catch (Exception e) {
                Logger3.error("CameraCaptureRender", new Object[]{"surfaceChange failed" + e.getMessage()});
                captureStatus = 1;
            }
        } else {
        	Logger3.error("CameraCaptureRender", new Object[]{"surfaceChange failed, CameraOpen: %b, surface: %b", cameraOpened, (holder.getSurface() == null)});
        }
	}

    /**
     * Set by initCapture after a successful open; receives camera errors, pictures, shutter and
     * focus results.
     */
    CaptureCallback captureCallback;
    private int pendingCounter = 0;
	private int zoomOffset = 0;

    /**
     * Returns the field itself, so a caller that changes the point changes this renderer's video
     * size.
     */
    public Point getVideoSize() {
        return mCompatibleVideoSize;
    }

    public int getCompatibleFps() {
        return mCompatibleFps;
    }

    /**
     * Works only once per opened camera; a failed attempt leaves mIsPictureSizeSet false so the
     * next call tries again.
     */
    public void tryUpdatePictureSize2(int width, int height) {
        Logger3.debug("CameraCaptureRender", new Object[]{"tryUpdatePictureSize", "photoWidth", width, "photoHeight", height});

        if (mCamera == null || mIsPictureSizeSet) {
            return;
        }
        try {
            Parameters parameters = mCamera.getParameters();
            Point point = null;

            // 先尝试传入的配置, 然后系统 advice
            if (width <= 0 || height <= 0) {
                // getOptimalPictureSize never returns null; on failure it yields (0, 0), which is
                // then passed to setPictureSize.
                point = getOptimalPictureSize();
                if (null != point) {
                    Logger3.debug("CameraCaptureRender", new Object[]{"tryUpdatePictureSize()... ", point.x, point.y});
                }
            }

            if (null != point) {
                width = point.x;
                height = point.y;
            }

            parameters.setPictureSize(width, height);
            parameters.setPictureFormat(PixelFormat.JPEG);
            mCamera.setParameters(parameters);
            mIsPictureSizeSet = true;
        } catch (Exception e) {
            Logger3.warn("CameraCaptureRender", new Object[]{"camera invalid parameters. ", e});
        }
    }

	/**
	 * Uses the configured picture rotation when positive, else 90 for the back camera and 270 for
	 * the front.
	 */
	public int getPictureOrientation() {
		int displayRotation = -1;
        CameraSetting cameraSetting;
        if(isFrontCamera()) {
            cameraSetting = CameraConfigs.INSTANCE.frontSetting;
        } else {
            cameraSetting = CameraConfigs.INSTANCE.backSetting;
        }
        
        displayRotation = cameraSetting.pictureRotation;
        if(displayRotation > 0){
        	return displayRotation;
        }else{
        	if(!isFrontCamera()){
        		return 90;
        	}else{
        		return 270;
        	}
        }
	}

    public final boolean isFrontCamera() {
        return useFrontCamera;
    }

	public Camera getCamera() {
		return mCamera;
	}

	public void autoFocus() {
        // Reads mCamera once so a release during the call does not swap the camera used.
        Camera camera = mCamera;
        if (camera == null) return;

        try {
            camera.autoFocus(new AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera focusCamera) {
                    try {
                        Logger3.warn("CameraCaptureRender", new Object[]{"tryAutoFocus() --> onAutoFocus()...", success});
                        // Errors thrown by the callback are logged and do not reach the camera's
                        // thread.
                        captureCallback.onAutoFocus(success, focusCamera);
                    } catch (Exception e) {
                        Logger3.warn("CameraCaptureRender", new Object[]{"onAutoFocus 1", e});
                    }
                }
            });
        } catch (Throwable e) {
            Logger3.warn("CameraCaptureRender", new Object[]{"onAutoFocus", e});
        }
	}
}

/*
 * A SurfaceView that drives the legacy android.hardware.Camera for still capture and live frames.
 * The surface callbacks set the lifecycle: surfaceCreated opens the camera and builds the
 * FocusManager, and surfaceChanged configures parameters, attaches the display, starts preview and
 * may install the frame callback. surfaceDestroyed releases everything. Two volatile flags shared
 * with camera callbacks, takingPreview and takingPicture, gate capture: takePicture may focus
 * first, then takePictureInternal shoots and onPictureTaken hands the JPEG to PictureCallbacks.
 * Frames go to a PreviewListener, and touches go to the FocusManager for area focus.
 */
package moai.ocr.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import moai.ocr.model.FlashLightMode;

import unnamed.CameraHelper;
import unnamed.CameraStatistics;
import unnamed.CaptureTimer;
import unnamed.FocusManager;
import unnamed.Logger;
import unnamed.LoggerFactory;

public class BasicCameraPreview extends SurfaceView implements
		SurfaceHolder.Callback {

	private Logger logger = LoggerFactory.getLogger("ocr");

	private Camera mCamera;
	/**
	 * Set from just before Camera.takePicture until its picture callback runs; takePicture refuses
	 * new requests while it is set.
	 */
	private volatile boolean takingPicture = false;
	/**
	 * 只有在takingPreview为true时拍照数据才有效（否则数据丢弃,不回调给上层）
	 */
	private volatile boolean takingPreview = false;
	private SurfaceHolder mHolder;
	private PreviewListener previewCallbackWrapper;
	private FlashLightMode flashLightMode = FlashLightMode.OFF;
	private Size previewSize;
	private Size pictureSize;
	private int rotateDegree;
	private FocusManager focusManager;
	private boolean startWithPreviewCallback = false;
	private FailCallback failCallback;
	/**
	 * Cleared only when opening the camera fails and a FailCallback is present. Touch focus and
	 * surfaceDestroyed check it.
	 */
	private boolean cameraReady = true;
	private Point touchPoint;
	private Point viewSize;
	private FocusAreaListener touchFocusSelecter;

	@SuppressLint("InlinedApi")
	private void configureParameters(Camera camera, float previewRatio) {
		Camera.Parameters parameters = camera.getParameters();

		// 设置自动对焦
		focusManager.setFocusMode("auto");

		rotateDegree = CameraHelper.getDisplayOrientation(getContext());
		camera.setDisplayOrientation(rotateDegree);

		parameters.setPreviewFormat(ImageFormat.NV21);
		final int PICTURE_FORMAT = 256;  // 256表示“JPEG”，表示保存为jpg格式
		parameters.setPictureFormat(PICTURE_FORMAT);

		CameraHelper.configurePreviewSize(parameters,
				previewRatio);
		
		CameraHelper.configurePictureSize(parameters);
		CameraHelper.configureFocus(parameters);
		
		camera.setParameters(parameters);
		pictureSize = camera.getParameters().getPictureSize();
		previewSize = camera.getParameters().getPreviewSize();
	}

	

	@SuppressWarnings("deprecation")
	public BasicCameraPreview(Context context,  FailCallback failCallback) {
		super(context);
		this.failCallback = failCallback;
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	/**
	 * Shoots once the focus callback arrives, whether focus succeeded or not; the result is
	 * recorded in CameraStatistics.
	 */
	private void autoFocusThenTakePicture(final PictureCallbacks pictureCallbacks){
		logger.i("BasicCameraPreview", "autoFocusTakePicture , begin");
		focusManager.autoFocus(new AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				logger.i("BasicCameraPreview", "autoFocusTakePicture:"
						+ ", end success:" + success + " focusmode: " + camera.getParameters().getFocusMode());
				CameraStatistics.autoFocusSuccess = success;
				takePictureInternal(pictureCallbacks);
			}
		});
	}
	
	/**
	 * Returns without shooting, and without setting the flag, if the view is not shown. When the
	 * picture arrives, the preview is stopped on the camera directly, so takingPreview is left as
	 * it was and no onPreviewStopped is sent. The caller must restart preview to continue. Width,
	 * height and format come from the stored picture size and the current parameters.
	 */
	private void takePictureInternal(final PictureCallbacks pictureCallbacks){
		logger.i("BasicCameraPreview", "internalTakePicture");
		if (!isShown()){
			return;
		}
		takingPicture = true;
		logger.i("BasicCameraPreview", "onPictureTaken begin");
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				logger.i("BasicCameraPreview", "onPictureTaken end " +
						" isShown = " + isShown() +
						" mTakingPreview = " + takingPreview);
				CaptureTimer.record();
				if (pictureCallbacks != null) {
					pictureCallbacks.onShutter();
				}
				takingPicture = false;
				if (takingPreview) {
					camera.stopPreview();
					Size size = getPictureSize();
					int format = camera.getParameters().getPictureFormat();
					if (pictureCallbacks != null) {
						pictureCallbacks.onPictureData(data, size.width, size.height,
								format, rotateDegree);
					}
				}
			}
		});
	}

	/**
	 * Height over width of this view: a 1080x1920 portrait view gives 1920/1080 ≈ 1.78, which
	 * CameraHelper uses to pick a preview size.
	 */
	private float getPreviewRatio() {
		float width = this.getWidth();
		float height = this.getHeight();
		return height / width;
	}

	/**
	 * 拍照；autoFocusBeforeTakePicture为true且允许对焦时先对焦再拍照
	 * @param pictureCallbacks
	 */
	public void takePicture(final PictureCallbacks pictureCallbacks, boolean autoFocusBeforeTakePicture) {
		CaptureTimer.record();
		logger.i("BasicCameraPreview", "takePicture: mTakingPreview : "+ takingPreview + " mTakingPicture : " +takingPicture+ " mAutoFocusBeforeTakePicture : " +autoFocusBeforeTakePicture);
		// A request made while preview is off or another capture is pending is dropped with no
		// callback. If focus is requested but the FocusManager has focus disabled, it shoots
		// straight away.
		if (takingPreview && !takingPicture) {  

			if(!autoFocusBeforeTakePicture){
				takePictureInternal(pictureCallbacks);
			}else{
				boolean shouldAutoFocus = focusManager.isFocusEnabled();
				logger.i("BasicCameraPreview",  String.format("takePicture: enableFocus[%b]", shouldAutoFocus));
				if(!shouldAutoFocus){
					takePictureInternal(pictureCallbacks);
				}else{
					autoFocusThenTakePicture(pictureCallbacks);
				}
			}
		}
	}

	/**
	 * Returns false without focusing unless preview is running.
	 */
	public boolean autoFocus(AutoFocusCallback callback) {
		if (takingPreview) {
			return focusManager.autoFocus(callback);
		}
		return false;
	}

	public boolean isTakingPicture() {
		return takingPicture;
	}

	public boolean isFocusAvailable() {
		return focusManager.isFocusAvailable();
	}

	public FlashLightMode getFlashLightMode() {
		return flashLightMode;
	}

	public Parameters getParameters() {
		return mCamera.getParameters();
	}

	public Size getPictureSize() {
		return pictureSize;
	}

	public Size getPreviewSize() {
		return previewSize;
	}
	
	public int getRotateDegree() {
		return rotateDegree;
	}

	/**
	 * Consumes every touch event, but only ACTION_DOWN triggers focus. viewSize is measured on the
	 * first touch and reused, and the same touchPoint object is updated on each touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (cameraReady && mCamera != null) { // 必须在摄像头实际准备好的情况下进行对焦
				if (viewSize == null) {
					viewSize = new Point();
					viewSize.set(getWidth(), getHeight());
				}
				if (touchPoint == null) {
					touchPoint = new Point();
				}
				touchPoint.set((int) event.getX(), (int) event.getY());
				focusManager.focusOnTouch(touchPoint, viewSize, touchFocusSelecter);
			}
		}
		return true;
	}

	/**
	 * Preview is stopped and the frame callback detached before the camera is released. Afterwards
	 * mCamera is null, so setFlashLightMode and startPreview return early. The listeners and
	 * FocusManager are also dropped, so touch and preview listeners must be set again for a new
	 * surface.
	 */
	public void release() {
		if (mCamera != null) {
			stopPreview();
			CameraStatistics.previewFrameCounter.stop();
			mCamera.setPreviewCallback(null);
			
			mCamera.release();
			mCamera = null;
			failCallback = null;
			previewCallbackWrapper = null;
			touchFocusSelecter = null;
			focusManager = null;
		}
	}

	/**
	 * A null mode throws. With no camera open, the call returns without recording the mode. ALWAYS
	 * maps to torch, so the light stays on during preview.
	 */
	@SuppressLint("InlinedApi")
	public void setFlashLightMode(FlashLightMode flashLightMode) {
		if (flashLightMode == null) {
			throw new IllegalArgumentException("flashLightMode invalid:"
					+ flashLightMode);
		}
		if (mCamera == null) {
			return;
		}
		Parameters parameters = mCamera.getParameters();
		if (flashLightMode == FlashLightMode.OFF) {
			parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
		} else if (flashLightMode == FlashLightMode.ALWAYS) {
			parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
		} else if (flashLightMode == FlashLightMode.AUTO) {
			parameters.setFlashMode(Parameters.FLASH_MODE_AUTO);
		}
		this.flashLightMode = flashLightMode;
		mCamera.setParameters(parameters);
	}

	/**
	 * Frames reach this listener only if surfaceChanged installed the frame callback. That
	 * requires setStartWithPreviewCallback(true) before the surface changes. The frame counter
	 * runs only while a listener is set.
	 */
	public void setPreviewCallbackWrapper(final PreviewListener previewCallbackWrapper) {
		this.previewCallbackWrapper = previewCallbackWrapper;
		if (previewCallbackWrapper == null) {
			CameraStatistics.previewFrameCounter.stop();
		} else {
			CameraStatistics.previewFrameCounter.start();
		}
	}

	public void setStartWithPreviewCallback(boolean startWithPreviewCallback) {
		this.startWithPreviewCallback = startWithPreviewCallback;
	}

	public void setTouchFocusAreaSelecter(FocusAreaListener touchFocusSelecter) {
		this.touchFocusSelecter = touchFocusSelecter;
	}

	/**
	 * takingPreview becomes true only after a camera exists and has started.
	 */
	public void startPreview() {
		logger.i("BasicCameraPreview", "startPreview camera is null[%b], takingPreview[%b],"
						+ " previewCallback[%b]", new Object[]{mCamera == null, takingPreview, previewCallbackWrapper == null});
		Camera camera = mCamera;
		if (camera != null) {
			mCamera.startPreview();
			takingPreview = true;
			if (previewCallbackWrapper != null) {
				previewCallbackWrapper.onPreviewStarted();
			}
		}
	}

	/**
	 * The flag is cleared before stopping, so a picture callback that arrives later discards its
	 * data.
	 */
	public void stopPreview() {
		logger.i("BasicCameraPreview", "stopPreview camera is null[%b], takingPreview[%b],"
						+ " previewCallback[%b]", new Object[]{mCamera != null, takingPreview, (previewCallbackWrapper != null)});
		Camera camera = mCamera;
		if (camera != null) {
			takingPreview = false;
			camera.stopPreview();
			if (previewCallbackWrapper != null) {
				previewCallbackWrapper.onPreviewStopped();
			}
		}
	}

	/**
	 * Size and format are read from the current parameters on every frame. The angle is the
	 * display orientation set in configureParameters.
	 */
	private PreviewCallback previewCallback = new PreviewCallback() {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			CameraStatistics.previewFrameCounter.countFrame();
			if (previewCallbackWrapper != null) {
				Parameters parameters = mCamera.getParameters();
				Size size = parameters.getPreviewSize();
				int rotateDegree = getRotateDegree();
				previewCallbackWrapper.onPreviewData(data, size.width,
						size.height, mCamera.getParameters()
								.getPreviewFormat(), rotateDegree);
			}
		}
	};

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		logger.i("BasicCameraPreview", "surfaceChanged");
		if (mHolder.getSurface() == null) {
			// preview surface does not exist
			return;
		}
		// stop preview before making changes
		try {
			// A failure while stopping is ignored so that reconfiguration still goes ahead.
			if (takingPreview) {
				stopPreview();
			}
		} catch (Exception e) {
		}

		// Any setup failure below, including one from a camera that did not open, is only logged;
		// no FailCallback is called.
		try {
			logger.i("BasicCameraPreview", "Size width preview height = " + getHeight()
					+ "width = " + getWidth());
			configureParameters(mCamera, getPreviewRatio());
			mCamera.setPreviewDisplay(mHolder);
			startPreview();

			focusManager.autoFocus(new AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					Log.i("BasicCameraPreview", "AutoFucos when surfaceChanged "
							+ "success: " + success);
				}
			});

			if (startWithPreviewCallback) {
				mCamera.setPreviewCallback(previewCallback);
			}

		} catch (Exception e) {
			logger.d("BasicCameraPreview", "Error starting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logger.i("BasicCameraPreview", "surfaceCreated");
		CameraStatistics.surfaceCreatedTime = System.currentTimeMillis();
		
		// cameraReady is reset on every creation. A null camera or any exception is reported to
		// the FailCallback, and an exception also releases a camera that did open.
		try {
			cameraReady = true;
			mCamera = CameraHelper.openCamera();
			if (mCamera == null ) {
				if(failCallback != null){
					cameraReady = false;
					failCallback.onFail();
				}
				return;
			}
			focusManager = new FocusManager(getContext().getApplicationContext(),
					mCamera);
			mCamera.setPreviewDisplay(holder);
		} catch (Exception e) {
			Log.d("BasicCameraPreview",
					"Error setting camera preview: " + e.getMessage());
			e.printStackTrace();
			if (mCamera != null) {
				mCamera.release();
				mCamera = null;
			}
			if (failCallback != null) {
				cameraReady = false;
				failCallback.onFail();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logger.i("BasicCameraPreview", "surfaceDestroyed");
		// Skipped when opening failed and was reported to a FailCallback.
		if (cameraReady){
			release();
		}
	}

	/**
	 * onShutter and then onPictureData are called from the picture callback, in that order.
	 * onPictureData is called only if preview was still running.
	 */
	public interface PictureCallbacks {
		// called first when the picture callback arrives
		void onShutter();

		// called after jpeg data available
		void onPictureData(byte[] srcData, int width, int height, int format, int rotateDegree);

		void onCaptureComplete();
	}

	public interface FailCallback{
		void onFail();
	}
	
	/**
	 * Passed to FocusManager.focusOnTouch on each touch-down.
	 */
	public interface FocusAreaListener{
		void onFocusAreaStart(Point point, int pixelWeight);

		void onFocusAreaEnd(boolean focusSuccess, Point point,
				int pixelWeight);
	}
	
	/**
	 * onPreviewStarted and onPreviewStopped follow startPreview and stopPreview. onPreviewData
	 * receives each frame with its size, format and display angle.
	 */
	public interface PreviewListener{
		void onPreviewStarted();

		void onPreviewData(byte[] srcData, int width, int height, int format,
				int angle);

		void onPreviewStopped();
		
	}
}

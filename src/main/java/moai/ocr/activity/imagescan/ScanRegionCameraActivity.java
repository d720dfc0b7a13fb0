/*
 * Runs the camera screen that captures a picture together with the region detected in it, then
 * hands the result on. onCreate configures a fullscreen window, reads the launch flags, wires the
 * preview callbacks and either starts the camera or asks for camera and storage permission;
 * onResume starts a fresh session and restores the flash. Each detected picture is saved through
 * imageProcessor and appended to roiBitmaps. In single-document mode the first entry is returned
 * to the caller. Otherwise the whole list goes to BitmapEditActivity. ImageScale and the static
 * flashOn carry state beyond this instance.
 */
package moai.ocr.activity.imagescan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import moai.ocr.activity.BaseActivity;
import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.model.FlashLightMode;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.camera.ROICameraPreview;
import moai.ocr.view.common.OcrAlphaImageButton;

import unnamed.CameraFeatures;
import unnamed.Config;
import unnamed.DeviceChecker;
import unnamed.ImageScale;
import unnamed.ImageSize;
import unnamed.LoadingDialog;
import unnamed.OcrLog;
import unnamed.OcrLogFactory;
import unnamed.PermissionHelper;
import unnamed.PointUtils;

/**
 * Camera screen that takes a picture together with its detected region of interest.
 */
public class ScanRegionCameraActivity extends BaseActivity {

    private final static String[] requiredPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Static so the torch choice survives into the next instance; onDestroy resets it only outside
     * single-document mode.
     */
    public static boolean flashOn = false;

    /**
     * Empty until the first onResume replaces it with the current time in milliseconds.
     */
    private String sessionId = "";
    protected OcrLog logger = OcrLogFactory.getLog("ocr");
    private OcrAlphaImageButton flashButton;
    private OcrAlphaImageButton closeButton;
    protected FlashLightMode flashMode = FlashLightMode.OFF;
    private ROICameraPreview cameraPreview;
    private boolean hasCameraPermission = false;
    private int permissionRequestCode = 100;
    protected boolean multiScan = true;
    /**
     * True only when the launch intent asks for it, as createIntent does; it decides between
     * returning one picture and opening the editor.
     */
    protected boolean requestForOneDocument = false;

    protected ArrayList<RoiBitmap> roiBitmaps = new ArrayList<>();
    private TextView permissionHintView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ocr_sdk_activity_receipt_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // An unsupported device gets a toast and a finish request, but the rest of onCreate still
        // runs.
        if (!DeviceChecker.isSupported()) {
            Toast.makeText(ScanRegionCameraActivity.this, R.string.ocr_sdk_no_camera_internet,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Missing extras keep the field defaults: multi-scan on, single-document off.
            this.requestForOneDocument = bundle.getBoolean("EXTRA_REQUEST_ONE_DOCUMENT", false);
            this.multiScan = bundle.getBoolean("EXTRA_MUTI_SCAN", true);
        }
        logger.i("ScanRegionCamera", "onCreate requestForOneDocument = " + requestForOneDocument);

        permissionHintView = (TextView) findViewById(R.id.permissionView);
        cameraPreview = (ROICameraPreview) findViewById(R.id.camera_view);

        flashButton = (OcrAlphaImageButton) findViewById(R.id.flash_button);
        flashButton.setVisibility(CameraFeatures.hasFlash(this) ? View.VISIBLE : View.GONE);
        closeButton = (OcrAlphaImageButton) findViewById(R.id.close_button);

        cameraPreview.setFailHintClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPermissionHintClicked();
            }
        });
        initLoadingDialog();
        setupRoiCallback();
        setupButtonListeners();


        // With both permissions granted the camera starts at once; otherwise the request is made
        // and the camera starts in onRequestPermissionsResult.
        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            logger.i("ScanRegionCamera", "has not camera permisionn");
            requestCameraPermission();
        } else {
            logger.i("ScanRegionCamera", "has camera permisionn");
            hasCameraPermission = true;
            cameraPreview.startCamera(consumeFirstRunFlag());
            cameraPreview.setFlashLightMode(flashMode);

        }
    }

    protected void onPermissionHintClicked() {
    }

    @Override
    protected void onDestroy() {
        logger.i("ScanRegionCamera", "onDestroy");
        super.onDestroy();
        cameraPreview.release();
        cameraPreview = null;
        // Cleanup runs in this order: the preview is released first, then the flash and image
        // cache are reset, and only outside single-document mode.
        if (!requestForOneDocument) {
            flashOn = false;
        }
        // Cache clearing runs on a separate thread so onDestroy returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!requestForOneDocument)
                    imageProcessor.clearCache();
            }
        }).start();

    }

    @Override
    protected void onPause() {
        logger.i("ScanRegionCamera", "onPause");
        super.onPause();
        // The preview is paused only when it may have been started; the image processor is flushed
        // on every pause.
        if (hasCameraPermission) {
            cameraPreview.pause();
        }
        imageProcessor.flush();

    }

    /**
     * shows the permission hint view
     */
    private void showPermissionDeniedHint() {

        cameraPreview.setVisibility(View.GONE);
        permissionHintView.setVisibility(View.VISIBLE);
        permissionHintView.setText(R.string.failed_permission);
        permissionHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.openPermissionSettings(ScanRegionCameraActivity.this);
            }
        });
    }

    /**
     * for RegionOfInterest process purpose
     *
     * @return name of the image
     */
    private String nextImageName() {
        // The name is built before the new entry is added, so the suffix equals the entry's index:
        // with two saved entries the next name ends in "_roi_process_image_2".
        int counter = roiBitmaps.size();
        StringBuilder roiImageBuilder = new StringBuilder();
        roiImageBuilder.append(sessionId);
        roiImageBuilder.append("_roi_process_image_");
        roiImageBuilder.append(counter);

        return roiImageBuilder.toString();
    }

    /**
     * request camera permission
     */
    private void requestCameraPermission() {
        showPreview();
        // Below Android M no runtime request is made; only the preview is shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int permissionCode = permissionRequestCode;
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
        }
    }

    private void showPreview() {
        cameraPreview.setVisibility(View.VISIBLE);
        permissionHintView.setText("");
        permissionHintView.setVisibility(View.GONE);
    }


    /**
     * Returns true on the very first call for this preference file and writes false synchronously
     * with commit, so later calls return false unless Config.on is set.
     */
    private boolean consumeFirstRunFlag() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.ocr_sdk_ocr_sdk_key_setting),
                MODE_PRIVATE);
        boolean firstRun = sp.getBoolean(getString(R.string.ocr_sdk_ocr_sdk_first_run), true);
        if (firstRun) {
            SharedPreferences.Editor spe = sp.edit();
            spe.putBoolean(getString(R.string.ocr_sdk_ocr_sdk_first_run), false);
            spe.commit();
        }

        return firstRun || Config.on;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Received permission result for camera permission.
            if (PermissionHelper.verifyPermissions(grantResults)) {
                // Camera permission has been granted, preview can be displayed
                logger.i("ScanRegionCamera", "CAMERA permission has now been granted. Showing preview.");
                hasCameraPermission = true;
                // The check keeps the camera from being started twice when onResume already
                // started it.
                if (!cameraPreview.getHasStartCamera()) {
                    cameraPreview.startCamera(consumeFirstRunFlag());
                }
                cameraPreview.setFlashLightMode(flashMode);
                showPreview();
            } else {
                logger.i("ScanRegionCamera", "CAMERA permission was NOT granted.");
                hasCameraPermission = false;
                // A denial hides the preview and shows a hint that opens the app's permission
                // settings.
                showPermissionDeniedHint();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        logger.i("ScanRegionCamera", "onResume");
        super.onResume();

        // try to clear the cache every time
        if (roiBitmaps != null) {
            // Each resume starts a new session: the list is emptied and sessionId changes, so
            // image names from an earlier session are not reused.
            roiBitmaps.clear();
        }
        sessionId = System.currentTimeMillis() + "";

        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            logger.i("ScanRegionCamera", "has not camera permisionn");
            // Missing permissions on resume show the settings hint instead of the preview.
            showPermissionDeniedHint();
        } else {
            logger.i("ScanRegionCamera", " onResume getHasStartCamera " + cameraPreview.getHasStartCamera());
            showPreview();
            hasCameraPermission = true;
            if (!cameraPreview.getHasStartCamera()) {
                cameraPreview.startCamera(consumeFirstRunFlag());
            }
            cameraPreview.resume();
            // restore the flash light state every time
            cameraPreview.post(new Runnable() {
                @Override
                public void run() {
                    if (flashOn) {
                        flashMode = FlashLightMode.ALWAYS;
                    }
                    cameraPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(flashOn ? R.drawable.ocr_sdk_flash_on : R.drawable.ocr_sdk_flash_disable);
                }
            });
        }
    }

    //region Loading
    private LoadingDialog loadingDialog;


    @Override
    public void showLoading() {
        // hideLoading drops the dialog, so a later show has to build a new one.
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void initLoadingDialog() {
        loadingDialog = new LoadingDialog.Builder(this)
                .build();
    }

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, ScanRegionCameraActivity.class);
        i.putExtra("EXTRA_REQUEST_ONE_DOCUMENT", true);
        return i;
    }

    //endregion

    /**
     * setup the ROI callback
     */
    public void setupRoiCallback() {
        cameraPreview.setROICallback(new ROICameraPreview.ROICallback() {

            @Override
            public void onRoiDetected(Bitmap bitmap, Point[] points) {
                logger.i("ScanRegionCamera", "preview roiResult bitmap[%d,%d], %s",
                        bitmap.getWidth(), bitmap.getHeight(), PointUtils.pointsToString(points));

                // These static values describe the latest picture; ClipActivity later reads the
                // sample size to scale region points.
                ImageScale.pictureHeight = bitmap.getHeight();
                ImageScale.pictureWidth = bitmap.getWidth();
                ImageScale.takePictureSampleSize = ImageScale.calculateSampleSize(new ImageSize(bitmap.getWidth(), bitmap.getHeight()));
                logger.i("ScanRegionCamera", "TAKE_PICTURE_SAMPLE_SIZE = " + ImageScale.takePictureSampleSize);

                String roiImageName;

                roiImageName = nextImageName();
                // The points go into the list as delivered by the preview; only the bitmap is
                // passed to imageProcessor for saving.
                roiBitmaps.add(new RoiBitmap(roiImageName, points));
                imageProcessor.saveBitmap(roiImageName, bitmap);
                // When the preview is not shown, the picture is kept in the list but the screen
                // does not move on.
                if (cameraPreview.isShown()) {
                    if (requestForOneDocument) {
                        // Flushed before returning so the saved image is written out before the
                        // caller uses it.
                        imageProcessor.flush();
                        returnSingleRoi();

                    } else {
                        openBitmapEdit();

                    }
                }


            }


            @Override
            public void onRoiStart() {
                logger.i("ScanRegionCamera", "preview started");
            }

            @Override
            public void onRoiStop() {
                logger.i("ScanRegionCamera", "preview stopped");
            }

            @Override
            public void onFocusStart() {
                logger.i("ScanRegionCamera", "pictureStarted");
                Config.pictureStartTime = System.currentTimeMillis();
                showLoading();
            }

            @Override
            public void onScanEnd() {
                logger.i("ScanRegionCamera", "pictureFinished");
                Config.pictureEndTime = System.currentTimeMillis();
                hideLoading();
            }

            @Override
            public void onFrameReady(byte[] data, int w, int h, int format) {
                onRawPictureData(data, w, h, format);
            }
        });

    }

    public void setupButtonListeners() {
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashLight();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    protected void close() {
        onBackPressed();
    }

    protected void toggleFlashLight() {
        // OFF and ALWAYS swap with each other and update the icon and flashOn; any other current
        // mode becomes AUTO with the icon and flashOn unchanged.
        FlashLightMode mode = FlashLightMode.AUTO;
        switch (flashMode) {
            case OFF:
                mode = FlashLightMode.ALWAYS;
                flashButton.setImageResource(R.drawable.ocr_sdk_flash_on);
                flashOn=true;
                break;
            case ALWAYS:
                mode = FlashLightMode.OFF;
                flashButton.setImageResource(R.drawable.ocr_sdk_flash_disable);
                flashOn=false;
                break;
        }
        cameraPreview.setFlashLightMode(mode);
        flashMode = mode;
    }

    protected void openBitmapEdit() {
        Intent myIntent = BitmapEditActivity.createIntent(ScanRegionCameraActivity.this, roiBitmaps, multiScan);
        startActivity(myIntent);
    }

    protected void returnSingleRoi() {
        // only return single bitmap when requestForOneDocument == true
        Intent intent = new Intent();
        // Returns the first entry in the list, which onResume emptied, together with RESULT_OK.
        intent.putExtra("EXTRA_ROIBITMAP_SIGNLE", roiBitmaps.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * called when raw picture data buffer is ready
     */
    protected void onRawPictureData(byte[] data, int w, int h, int format) {

    }
}

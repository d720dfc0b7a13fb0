/*
 * Robolectric tests of the region-scanning camera screen, with one back camera at orientation 90
 * registered before each test. Reached from the launcher list with camera and storage permissions
 * granted, the screen starts its ROI camera preview. Without those permissions it shows a hint and
 * hides the preview until the permission result grants them. Opened by the file-scan service for
 * one document, it finishes with the taken picture saved under the cache's ocr folder and returns
 * the picture's corners in a RoiBitmap.
 */
package moai.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.filescan.api.IFileScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import moai.ocr.activity.imagescan.ScanRegionCameraActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.camera.BasicCameraPreview;
import moai.ocr.view.camera.ROICameraPreview;
import unnamed.ImageScale;
import unnamed.LauncherActivity;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ScanRegionCameraActivityTest {
    /**
     * The tests grant both permissions together, as the screen is given them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // The camera is registered under id 0 with the shadow, so the preview has a back camera to
        // open.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void launcherEntryOpensTheScanAndItsCameraPreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The item is located by its "Scan" label rather than a fixed position.
        list.performItemClick(null, indexOf(list, "Scan"), 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ScanRegionCameraActivity.class.getName(), intent.getComponent().getClassName());

        ScanRegionCameraActivity scan = Robolectric.buildActivity(ScanRegionCameraActivity.class, intent).setup().get();
        ROICameraPreview preview = scan.findViewById(R.id.camera_view);
        // With the permissions granted, the preview has started its camera during setup.
        assertTrue(preview.getHasStartCamera());
        // Robolectric's surface has no Surface, so the camera opens on it and its preview goes no further.
        Camera camera = createSurface(preview);
        assertTrue(shadowOf(camera).getPreviewDisplay() != null);
        // The permission hint stays hidden when the permissions are already held.
        assertEquals(View.GONE, scan.findViewById(R.id.permissionView).getVisibility());
    }

    @Test
    public void withoutCameraPermissionTheHintShowsUntilItIsGranted() {
        // No permissions are granted here, so the screen starts in its refused state.
        ScanRegionCameraActivity scan = Robolectric.buildActivity(ScanRegionCameraActivity.class).setup().get();
        TextView hint = scan.findViewById(R.id.permissionView);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(scan.getString(R.string.failed_permission), hint.getText().toString());
        ROICameraPreview preview = scan.findViewById(R.id.camera_view);
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(preview.getHasStartCamera());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Permissions are granted on the shadow first and then the result callback is called, as
        // the system would do after its dialog.
        scan.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(preview.getHasStartCamera());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void singleDocumentScanFromTheServiceReturnsTheTakenPicture() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The service's intent marks the request as one document, which makes the screen finish
        // after a single picture.
        Intent intent = IFileScan.get().obtainIntent_ScanRegionCameraActivity(caller, 3);
        assertTrue(intent.getBooleanExtra("EXTRA_REQUEST_ONE_DOCUMENT", false));

        ScanRegionCameraActivity scan = Robolectric.buildActivity(ScanRegionCameraActivity.class, intent).setup().get();
        ROICameraPreview preview = scan.findViewById(R.id.camera_view);

        // The preview hands over the picture it took with the region found in it.
        Point[] corners = {new Point(4, 3), new Point(60, 3), new Point(60, 45), new Point(4, 45)};
        // The callback field is read by reflection so the test can deliver a picture as the
        // preview would.
        ROICameraPreview.ROICallback callback = ReflectionHelpers.getField(preview, "roiCallback");
        callback.onRoiDetected(Bitmap.createBitmap(1000, 2100, Bitmap.Config.ARGB_8888), corners);

        // The screen finishes with RESULT_OK, and its result carries a RoiBitmap whose id ends in
        // "_roi_process_image_0" and whose points are the corners given.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        RoiBitmap roi = shadowOf(scan).getResultIntent().getParcelableExtra("EXTRA_ROIBITMAP_SIGNLE");
        assertTrue(roi.getBmpId().endsWith("_roi_process_image_0"));
        assertArrayEquals(corners, roi.getPoints());
        // After the picture is handled, the static sample size is 2, so other tests that read
        // pictures set it back themselves.
        assertEquals(2, ImageScale.takePictureSampleSize);
        // The picture is stored as a PNG named by the RoiBitmap id under the cache's ocr folder.
        assertTrue(new File(new File(app.getCacheDir(), "ocr"), roi.getBmpId() + ".png").exists());
    }

    /** Creates the preview's surface, as the window does, and returns the camera it opened. */
    private static Camera createSurface(ROICameraPreview preview) {
        // The last BasicCameraPreview child is kept; with none, surfaceView stays null and the
        // shadow lookup below cannot succeed.
        BasicCameraPreview surfaceView = null;
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof BasicCameraPreview) {
                surfaceView = (BasicCameraPreview) preview.getChildAt(i);
            }
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surfaceView)).getFakeSurfaceHolder();
        // Calling surfaceCreated on every callback registered on the fake holder imitates the
        // window creating the surface.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read by reflection from the surface view's field.
        return ReflectionHelpers.getField(surfaceView, "mCamera");
    }

    private static int indexOf(ListView list, String label) {
        // Labels are compared with equals against each item; -1 is returned when no item matches,
        // and the click above would then go to no item.
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }
}

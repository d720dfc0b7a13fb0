package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.tencent.wework.api.Service;
import com.tencent.wework.filescan.api.IFileScan;

import moai.ocr.activity.imagescan.ScanRegionCameraActivity;

/**
 * The document scanner's service: its scan screen is ScanRegionCameraActivity, which has one scan for every
 * type.
 */
public class FileScanImpl implements IFileScan, Service {

    @Override
    public Intent obtainIntent_ScanRegionCameraActivity(Activity activity, int scanType) {
        // scanType does not change the screen: every type opens the same scan screen.
        return ScanRegionCameraActivity.createIntent(activity);
    }

    /** The device's camera takes the photo: this app has no camera of its own for a row of photos. */
    @Override
    public Intent obtainIntent_ContinuousCameraActivity(Activity activity, int sizeType, int count, int cameraMode) {
        // The plain capture intent takes one photo per launch, whatever sizeType, count or
        // cameraMode ask for.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
}

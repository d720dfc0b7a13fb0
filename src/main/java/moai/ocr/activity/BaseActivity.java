package moai.ocr.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

import unnamed.DiskCache;

/**
 * Base of the OCR screens: each has the scan's image store (one folder in the app's cache, so the screens share
 * its images) and hooks for a loading indicator, which a screen that shows one overrides.
 */
public abstract class BaseActivity extends Activity {
    protected DiskCache imageProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, so a subclass may use imageProcessor only after calling super.onCreate;
        // before that it is null. The folder is the same for every screen.
        imageProcessor = new DiskCache(new File(getCacheDir(), "ocr"));
    }

    /**
     * Does nothing here. A screen that shows a loading indicator overrides this, along with
     * hideLoading and initLoadingDialog.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void initLoadingDialog() {
    }
}

/*
 * Lets the user adjust a four-point region on a stored picture and returns the adjusted points to
 * the caller. onCreate loads the RoiBitmap passed through createIntent and fetches its bitmap from
 * imageProcessor. It divides the region points by the sample size so they fit the bitmap's
 * coordinates, then hands both to the GlassClipView. The confirm button checks the drawn shape,
 * multiplies the view's points back to full scale and returns them under EXTRA_ROI_POINTS with
 * RESULT_OK.
 */
package moai.ocr.activity.imageedit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.clip.GlassClipView;
import moai.ocr.view.common.OcrAlphaImageButton;

import unnamed.ImageScale;

/**
 * image edit screen with user interaction to create Region-Of-Interest
 */
public class ClipActivity extends BaseActivity {
    private TextView confirmButton;
    private OcrAlphaImageButton backButton;
    private GlassClipView clipView;
    /**
     * Holds bitmap-scale coordinates while editing and is replaced by full-scale coordinates only
     * when the user confirms.
     */
    private Point[] points; // result points
    private Point[] cornerPoints; // image points
    private Bitmap bitmap = null;
    /**
     * Static value written by the camera screen's ROI callback when a picture arrives; onCreate
     * reads it again so the value current at launch is used.
     */
    private int sampleSize = ImageScale.takePictureSampleSize;
    private RoiBitmap roiBitmap;

    public static Intent createIntent(Context context, RoiBitmap roiBitmap) {
        Intent i = new Intent(context, ClipActivity.class);
        // The key must match the one onCreate reads, or onCreate finds no parcelable.
        i.putExtra("EXTRA_ROIBITMAP_SIGNLE", roiBitmap);
        return i;
    }

    /**
     * Sets the default corners to the bounds of the whole bitmap.
     */
    public void initDefaultPoints() {
        // Needs bitmap to be loaded already, so it can run only after onCreate has fetched it;
        // corners go clockwise from the top-left.
        cornerPoints = new Point[4];
        cornerPoints[0] = new Point(0, 0);
        cornerPoints[1] = new Point(bitmap.getWidth(), 0);
        cornerPoints[2] = new Point(bitmap.getWidth(), bitmap.getHeight());
        cornerPoints[3] = new Point(0, bitmap.getHeight());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // A zero enter animation leaves the screen underneath as it is while this one slides out
        // downward.
        overridePendingTransition(0, R.anim.activity_slide_bottom_out);
    }

    /**
     * Setup button listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_sdk_activity_bill_clip);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            roiBitmap = bundle.getParcelable("EXTRA_ROIBITMAP_SIGNLE");
            bitmap = imageProcessor.getBitmap(roiBitmap.getBmpId());
            sampleSize = ImageScale.takePictureSampleSize;
            this.points = roiBitmap.copyPoints();
            for (int i = 0; i < this.points.length; i++) {
                // Maps full-scale points onto the sampled bitmap, truncating toward zero: with
                // sampleSize 2, (1001, 600) becomes (500, 300).
                this.points[i] = new Point((int) (this.points[i].x / (float) sampleSize), (int) (this.points[i].y / (float) sampleSize));
            }
            confirmButton = (TextView) findViewById(R.id.btn_done);
            backButton = (OcrAlphaImageButton) findViewById(R.id.img_back);
            clipView = (GlassClipView) findViewById(R.id.clipView);
            clipView.setBitmapAndPoints(bitmap, points);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A shape the view rejects only shows a toast and leaves the screen open for
                    // another try.
                    if (!clipView.isLegalShape()) {
                        Toast.makeText(ClipActivity.this, R.string.ocr_sdk_clip_take_a_rect, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent();
                        points = clipView.getResultPoints();
                        for (int p = 0; p < points.length; p++) {
                            // Reverses the earlier division, so (500, 300) with sampleSize 2
                            // returns as (1000, 600); the pixel lost to truncation is not
                            // recovered.
                            points[p] = new Point((int) ((float) points[p].x * sampleSize), (int) ((float) points[p].y * sampleSize));
                        }
                        i.putExtra("EXTRA_ROI_POINTS", points);
                        setResult(RESULT_OK, i);
                        finish();
                        overridePendingTransition(0, R.anim.activity_slide_bottom_out);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            clipView.setClipActionListener(new GlassClipView.ClipActionListener() {
                @Override
                public void onFirstResize() {

                }
            });
            initDefaultPoints();


        } else {
            // Thrown whenever the intent carries no extras at all, since without a RoiBitmap there
            // is no picture to edit.
            throw new IllegalArgumentException("You must pass roibitmap into here");
        }
    }

}

/*
 * Shows the last scan of a list and lets the user reopen its corner clip. createIntent packs the
 * list and the multi-scan flag. onCreate reads the list back, puts a clip button above a
 * stretching image, and loads the image from the shared disk cache by the scan's bitmap id. An OK
 * clip result replaces the corners of that same last scan in memory.
 */
package moai.ocr.activity.imageedit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.RoiBitmap;

/**
 * The scans taken in multi-document mode: shows the last one's image, and opens ClipActivity to adjust its
 * corners, keeping the corners that it returns.
 */
public class BitmapEditActivity extends BaseActivity {
    public static final String EXTRA_ROIBITMAPS = "EXTRA_ROIBITMAPS";
    public static final String EXTRA_MUTI_SCAN = "EXTRA_MUTI_SCAN";
    /**
     * The request code that onActivityResult matches, so it can tell the clip result apart from
     * any other result.
     */
    public static final int REQUEST_CLIP = 1;

    /** The filters a scan's straightened image can be shown with. */
    public enum BitmapFilter {
        ORIGIN, SHARPEN, BINARY, BRIGHT, GRAY
    }

    private ArrayList<RoiBitmap> roiBitmaps;
    private ImageView imageView;

    public static Intent createIntent(Context context, ArrayList<RoiBitmap> roiBitmaps, boolean multiScan) {
        Intent i = new Intent(context, BitmapEditActivity.class);
        i.putParcelableArrayListExtra(EXTRA_ROIBITMAPS, roiBitmaps);
        i.putExtra(EXTRA_MUTI_SCAN, multiScan);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first, because BaseActivity.onCreate creates imageProcessor and the image
        // load below reads it.
        super.onCreate(savedInstanceState);
        // Precondition: the intent carries a non-empty list, because current() indexes size minus
        // one.
        roiBitmaps = getIntent().getParcelableArrayListExtra(EXTRA_ROIBITMAPS);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button clipButton = new Button(this);
        clipButton.setText(R.string.ocr_sdk_clip);
        clipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ClipActivity.createIntent(BitmapEditActivity.this, current()), REQUEST_CLIP);
            }
        });
        imageView = new ImageView(this);
        layout.addView(clipButton);
        // A height of 0 with weight 1 makes the image take all the height left under the button.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        imageView.setImageBitmap(imageProcessor.getBitmap(current().getBmpId()));
    }

    /** The scan being edited: the last one taken. */
    public RoiBitmap current() {
        return roiBitmaps.get(roiBitmaps.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIP && resultCode == RESULT_OK) {
            // The corners arrive as a Parcelable array, which can't be cast to Point[] as a whole,
            // so each element is cast on its own. When the result is OK, data is taken to be
            // non-null.
            Parcelable[] points = data.getParcelableArrayExtra("EXTRA_ROI_POINTS");
            Point[] corners = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                corners[i] = (Point) points[i];
            }
            current().setPoints(corners);
        }
    }
}

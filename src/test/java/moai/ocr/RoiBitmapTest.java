/*
 * Robolectric test that a RoiBitmap survives a Parcel round trip with its id, corners, filter and
 * per-filter ids intact, including an id that was replaced by hand.
 */
package moai.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.model.RoiBitmap;

@RunWith(RobolectricTestRunner.class)
public class RoiBitmapTest {

    @Test
    public void parcelRoundTripKeepsIdPointsAndReplacedIds() {
        Point[] points = {new Point(1, 2), new Point(30, 2), new Point(30, 40), new Point(1, 40)};
        RoiBitmap roi = new RoiBitmap("s_roi_process_image_0", points);
        // The gray id is replaced so the test can see that a set id outlives the parcel.
        roi.setGrayId("other_gray");

        Parcel parcel = Parcel.obtain();
        roi.writeToParcel(parcel, 0);
        // The read position must be rewound to 0 after writing, or createFromParcel would read
        // from the end.
        parcel.setDataPosition(0);
        RoiBitmap copy = RoiBitmap.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("s_roi_process_image_0", copy.getBmpId());
        assertArrayEquals(points, copy.getPoints());
        // The default filter is SHARPEN. The derived ids append "_upright" and then "_sharpen" to
        // the bitmap id, while the gray id stays exactly as set.
        assertEquals(BitmapEditActivity.BitmapFilter.SHARPEN, copy.getFilter());
        assertEquals("s_roi_process_image_0_upright_sharpen", copy.getCurrentId());
        assertEquals("other_gray", copy.getIdForFilter(BitmapEditActivity.BitmapFilter.GRAY));
        assertEquals("s_roi_process_image_0_upright", copy.getIdForFilter(BitmapEditActivity.BitmapFilter.ORIGIN));
    }
}

package moai.ocr.activity.imagedebug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.OcrDebugState;

/**
 * The scan's debug screen (opened from the preview's debug button when OcrDebugState turns it on): the timings
 * of the last picture and focus.
 */
public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Each line shows the difference of two stored times. For example, a shutter at 1000 and a
        // picture done at 1350 show "picture: 350 ms".
        text.setText("picture: " + (OcrDebugState.pictureDoneTime - OcrDebugState.shutterTime) + " ms\n"
                + "picture roi: " + (OcrDebugState.pictureRoiEndTime - OcrDebugState.pictureRoiStartTime) + " ms\n"
                + "focus: " + OcrDebugState.focusSucceeded + ", "
                + (OcrDebugState.focusEndTime - OcrDebugState.focusStartTime) + " ms");
        // This is built once in onCreate, so the text does not update while the screen stays open.
        setContentView(text);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the face liveness compare screen (the camera's liveness engine and the server's face compare are not
 * here): it finishes at once, answering the local error {@link #ERROR_NO_ENGINE} as "liveness_compare_localerrcode".
 */
public class LivenessCompareActivity extends Activity {

    static final String EXTRA_PARAM = "param";
    /** No liveness engine on this device. */
    public static final int ERROR_NO_ENGINE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RESULT_OK goes with the error code, so callers must read the code, not the result code,
        // to learn that the compare failed.
        setResult(Activity.RESULT_OK, new Intent().putExtra("liveness_compare_localerrcode", ERROR_NO_ENGINE));
        finish();
    }
}

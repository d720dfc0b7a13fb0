/*
 * Checks how ToastUtil uses its second argument: a small value such as Toast.LENGTH_LONG becomes
 * the duration. showWithIcon builds a custom view whose second child holds the text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        // AppContext2 is given the test application before each test, as ToastUtil is called
        // without any context of its own.
        AppContext2.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSmallFlagIsTheDurationAndAResourceIdAnIcon() {
        ToastUtil.show("saved", Toast.LENGTH_LONG);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        ToastUtil.showWithIcon("failed", android.R.drawable.ic_delete);
        ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("failed", ((TextView) view.getChildAt(1)).getText().toString());

        // An empty text shows no toast, so the count stays at the two toasts shown above.
        ToastUtil.show("", 0);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

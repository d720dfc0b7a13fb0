/*
 * Robolectric test of the external-contact row. The first child TextView holds the main text and
 * the second holds the right-hand text, which setText shows only when it receives one.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowViewsTest {

    @Test
    public void externalContactRightTextShowsOnlyWhenGiven() {
        Context context = RuntimeEnvironment.getApplication();
        CommonExternalContactDisplayView view = new CommonExternalContactDisplayView(context);
        // The test relies on child index 1 being the right-hand label.
        TextView right = (TextView) view.getChildAt(1);

        view.setText("Ann", "@Acme");
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("@Acme", right.getText().toString());

        // The one-argument setText hides the right label with GONE, so it takes no space.
        view.setText("Bob");
        assertEquals(View.GONE, right.getVisibility());
        assertEquals("Bob", ((TextView) view.getChildAt(0)).getText().toString());
    }
}

/*
 * Tests of the web service through its IWeb interface. One reads an integer argument from a Bundle
 * that may hold an int or a string. The other starts the web activity for authorization from the
 * app-wide context and checks the extras and flags it carries.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.web.api.IWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext2;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    /**
     * Declared as IWeb so that the tests go through the interface, as callers do.
     */
    private final IWeb web = new WebService();

    @Test
    public void jsArgumentIsReadAsIntFromNumberOrDecimalStringElseDefault() {
        Bundle args = new Bundle();
        args.putInt("type", 3);
        args.putString("filterType", " 12");
        args.putString("needResult", "yes");
        args.putBoolean("flag", true);
        // An int value is returned as is (3). The string " 12" gives 12, so leading spaces are
        // trimmed before parsing. "yes", a boolean and a missing key all return the given default.
        assertEquals(3, web.getInteger(args, "type", 0));
        assertEquals(12, web.getInteger(args, "filterType", 0));
        assertEquals(-1, web.getInteger(args, "needResult", -1));
        assertEquals(-1, web.getInteger(args, "flag", -1));
        assertEquals(-1, web.getInteger(args, "missing", -1));
    }

    @Test
    public void pageForAuthOpensTheWebActivityInANewTaskAskingForAuthorization() {
        Application app = RuntimeEnvironment.getApplication();
        // The service starts the activity from this static context, so it must be set first. It is
        // the Robolectric application so that its shadow records the started intent.
        AppContext2.appContext = app;
        web.startWebActivityForAuth("Title", "https://page.example/a");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JsWebLauncher.WEB_ACTIVITY, started.getComponent().getClassName());
        assertEquals("https://page.example/a", started.getStringExtra(JsWebLauncher.EXTRA_URL));
        assertEquals("Title", started.getStringExtra(JsWebLauncher.EXTRA_TITLE));
        assertTrue(started.getBooleanExtra(JsWebLauncher.EXTRA_AUTHORIZE, false));
        // An activity started from an application context, not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

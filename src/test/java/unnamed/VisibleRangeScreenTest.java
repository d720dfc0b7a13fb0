/*
 * Tests EnterpriseAppManagerVisualRangeActivity, opened three ways: through IEnterprise for a
 * result, through obtainIntent with a param naming an app, and from the launcher. The helpers read
 * the text of rangeView and press the buttons in rangeView's parent by child index: 1 opens the
 * picker and 2 confirms. They answer the web picker by delivering its result by hand. Each test
 * then checks the text shown, and either the result intent or the range the store holds under
 * APP_VISIBLE_RANGE for the app's id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/** The visible range screen: its picker's result put in place of the range's entries, and the range saved for an app. */
@RunWith(RobolectricTestRunner.class)
public class VisibleRangeScreenTest {

    /**
     * Clears the store after each test, so the page setting and the app entries do not carry over
     * into the next one.
     */
    @After
    public void tearDown() {
        ServerStore.clear();
    }

    /**
     * A range of contacts with ids 1, 2, and so on, in the order of the names given, each of type
     * "contact".
     */
    private static OpenApiEngineKey.VisualRange range(String... names) {
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        range.selectList = new OpenApiEngineKey.VisualRange.InternalData[names.length];
        for (int i = 0; i < names.length; i++) {
            range.selectList[i] = new OpenApiEngineKey.VisualRange.InternalData();
            range.selectList[i].id = i + 1;
            range.selectList[i].name = names[i];
            range.selectList[i].type = "contact";
        }
        return range;
    }

    private static String shown(EnterpriseAppManagerVisualRangeActivity screen) {
        return screen.rangeView.getText().toString();
    }

    /**
     * Clicks the child at the given index of the layout holding rangeView, so the index depends on
     * the order of the buttons in that layout.
     */
    private static void tap(EnterpriseAppManagerVisualRangeActivity screen, int button) {
        LinearLayout content = (LinearLayout) screen.rangeView.getParent();
        content.getChildAt(button).performClick();
    }

    /** Taps "edit", and answers the web picker it opens (its page the store's setting) with the range. */
    private static void pick(EnterpriseAppManagerVisualRangeActivity screen, OpenApiEngineKey.VisualRange picked) {
        tap(screen, 1);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is started with request code 100, at a URL that begins with the
        // H5_SELECT_PAGE value the test stored.
        assertEquals(100, picker.requestCode);
        assertTrue(picker.intent.getStringExtra("extra_web_url").startsWith("https://select.example/"));
        // Robolectric returns no result on its own, so the range is delivered under
        // extra_key_js_visual_range with RESULT_OK.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_js_visual_range", picked));
    }

    @Test
    public void theInstallRowsScreenPutsThePickInPlaceOfTheRangeAndHandsItBack() {
        ServerStore.put(ServerStore.SYSTEM_INFO, OpenApiImpl.H5_SELECT_PAGE, "https://select.example/");
        SuperActivity caller = Robolectric.buildActivity(SuperActivity.class).setup().get();
        // Opened for a result with request code 101 and the "store" text, starting from Ann and
        // Bob.
        IEnterprise.get().startEnterpriseAppManagerVisualRangeActivity(caller, false, true, range("Ann", "Bob"), "store", 101);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        EnterpriseAppManagerVisualRangeActivity screen = Robolectric
                .buildActivity(EnterpriseAppManagerVisualRangeActivity.class, started.intent).setup().get();
        // Names are joined with a comma and a space, in list order.
        assertEquals("Ann, Bob", shown(screen));

        OpenApiEngineKey.VisualRange picked = range("Bob", "Cid");
        picked.selectAll = true;
        pick(screen, picked);
        // The picker starts on the range, so its pick (Ann dropped, Cid added) is the new range, never "everyone".
        assertEquals("Bob, Cid", shown(screen));

        // Confirming finishes the screen and returns the pick: two entries, with selectAll false.
        tap(screen, 2);
        assertTrue(screen.isFinishing());
        OpenApiEngineKey.VisualRange result = shadowOf(screen).getResultIntent()
                .getParcelableExtra("extra_key_js_visual_range");
        assertEquals(2, result.selectList.length);
        assertFalse(result.selectAll);
    }

    @Test
    public void anEnterpriseAppsRangeIsLoadedWithItsCirclesAndSavedBack() {
        ServerStore.put(ServerStore.SYSTEM_INFO, OpenApiImpl.H5_SELECT_PAGE, "https://select.example/");
        WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
        app.appid = 42;
        app.name = StringUtil.utf8Bytes("Approvals");
        ServerStore.put(OpenApiImpl.APP_DETAIL, 42, app);
        // App 42 has Ann stored as its range, converted through transformData, and the circle
        // Partners.
        ServerStore.put(OpenApiImpl.APP_VISIBLE_RANGE, 42, IOpenApi.get().transformData(range("Ann")));
        WwOpenapi.CircleVisibleMetaData circle = new WwOpenapi.CircleVisibleMetaData();
        circle.id = 9;
        circle.name = StringUtil.utf8Bytes("Partners");
        ServerStore.put(OpenApiImpl.CIRCLE_VISIBLE_RANGE, 42, Collections.singletonList(circle));

        EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
        param.mId = 42;
        EnterpriseAppManagerVisualRangeActivity screen = Robolectric.buildActivity(
                EnterpriseAppManagerVisualRangeActivity.class,
                EnterpriseAppManagerVisualRangeActivity.obtainIntent(caller(), param, null)).setup().get();
        // The stored contacts come first, then the circles.
        assertEquals("Ann, Partners", shown(screen));

        // Picking Bob and confirming saves Bob alone as the app's range; the circle list keeps its
        // one entry, and the screen stays open.
        pick(screen, range("Bob"));
        tap(screen, 2);
        WwOpenapi.AppVisibleRangeData saved = ServerStore.get(OpenApiImpl.APP_VISIBLE_RANGE, 42);
        assertEquals(1, saved.visibleVidItems.length);
        assertEquals("Bob", StringUtil.utf8String(saved.visibleVidItems[0].name));
        assertEquals(1, ServerStore.<java.util.List<?>>get(OpenApiImpl.CIRCLE_VISIBLE_RANGE, 42).size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anAppUnknownToTheServerShowsNothingAndIsSavedUnderItsOpenId() {
        // App 77 has nothing stored on the server, so the range shown is the one passed with the
        // intent.
        EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
        param.appId = 77;
        EnterpriseAppManagerVisualRangeActivity screen = Robolectric.buildActivity(
                EnterpriseAppManagerVisualRangeActivity.class,
                EnterpriseAppManagerVisualRangeActivity.obtainIntent(caller(), param, range("Ann"))).setup().get();
        assertEquals("Ann", shown(screen));
        tap(screen, 2);
        // The range is saved under 77, the param's appId.
        WwOpenapi.AppVisibleRangeData saved = ServerStore.get(OpenApiImpl.APP_VISIBLE_RANGE, 77);
        assertEquals("Ann", StringUtil.utf8String(saved.visibleVidItems[0].name));
    }

    @Test
    public void theLauncherEntryWithNothingStoredShowsAndSavesThePick() {
        ServerStore.put(ServerStore.SYSTEM_INFO, OpenApiImpl.H5_SELECT_PAGE, "https://select.example/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The launcher's entry keyed "App visible range" is tapped; its position is that key's
        // index in ENTRIES' key order.
        shadowOf(entries).performItemClick(new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("App visible range"));
        EnterpriseAppManagerVisualRangeActivity screen = Robolectric.buildActivity(
                EnterpriseAppManagerVisualRangeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // With nothing stored and no range passed, the text is empty.
        assertEquals("", shown(screen));

        pick(screen, range("Ann"));
        assertEquals("Ann", shown(screen));
        tap(screen, 2);
        // With no app id given, the save goes under 0.
        WwOpenapi.AppVisibleRangeData saved = ServerStore.get(OpenApiImpl.APP_VISIBLE_RANGE, 0);
        assertEquals("Ann", StringUtil.utf8String(saved.visibleVidItems[0].name));
    }

    /**
     * A fresh activity on each call, used only as the caller for obtainIntent.
     */
    private static SuperActivity caller() {
        return Robolectric.buildActivity(SuperActivity.class).setup().get();
    }
}

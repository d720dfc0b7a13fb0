/*
 * Exercises the page's JS APIs end to end under Robolectric: each test sends a request through a
 * JsBridgePage and checks what the page was answered, which dialog or popup appeared, which
 * activity started, or what ServerStore now holds. setUp clears ServerStore, then builds one
 * activity and one page, with a handler for each of the five API names. Calls whose answer waits
 * for a tap go through queue, and lastScript or scriptOnceItHas then read the last JavaScript
 * evaluated in the page's WebView. The journal test builds a second page of its own on the same
 * activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * The page's workflow, chat and dialog JS APIs, registered under the names the web page screen gives them, called
 * through the page's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class WebWorkflowAndDialogJsApiTest {

    /**
     * Handlers are registered on its page field, and the WebView whose scripts are read is the
     * first child of its webView.
     */
    private JsBridgePage page;
    private SuperActivity activity;

    @Before
    public void setUp() {
        // Cleared before each test so that a session key or leave records stored by one test
        // cannot change the next one's answers.
        ServerStore.clear();
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        page = new JsBridgePage("workflow.getWorkflowSessionKey", "workflow.refreshWorkflowData", "wwapp.showAlert",
                "openWeworkChat", "wwapp.showListDialog");
        page.page.registerHandler("workflow.getWorkflowSessionKey", new GetSessionKeyHandler());
        page.page.registerHandler("workflow.refreshWorkflowData", new JsRefreshWorkflowDataApi(activity));
        page.page.registerHandler("wwapp.showAlert", new ShowAlertApi(page.page, activity));
        // Added rather than registered by name; the API name is passed to the handler itself.
        page.page.addHandler(new OpenWeworkChatJsApi(page.page, "openWeworkChat"));
        page.page.registerHandler("wwapp.showListDialog", new ShowListDialog(page.page, activity));
    }

    /**
     * The equal-height assertion below holds at this 360x640dp screen size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void journalTimeRangeIsPickedInThePopupAndAPublishedJournalOpensItsPage() {
        JsBridgePage journal = new JsBridgePage(activity, "wwapp.journal.selectWorknoteTime",
                "wwapp.journal.didPublishWorkLog", "wwapp.journal.jumpToJournalSetting");
        journal.page.addHandler(new JsFuncSelectWorknoteTime(journal.page));
        journal.page.addHandler(new JsDidPublishWorkLogApi(journal.page));
        journal.page.registerHandler("wwapp.journal.jumpToJournalSetting", new JumpToJournalSettingApi(journal.page, activity));

        // The times go in as strings of seconds, and the answer must carry them as numbers;
        // 1700086400 - 1700000000 = 86400, one day apart.
        journal.send("wwapp.journal.selectWorknoteTime", "1", "{\"startTime\":\"1700000000\",\"endTime\":\"1700086400\"}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The popup is taken to be the content view's last child, so it must be the most recently
        // added view.
        PopupFrame popup = (PopupFrame) content.getChildAt(content.getChildCount() - 1);
        // Layout has to run before the pickers' heights can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pickers = (ViewGroup) popup.getContentView();
        // At 360x640dp the end date's picker shows whole, as the start date's does.
        assertEquals(pickers.getChildAt(0).getHeight(), pickers.getChildAt(1).getHeight());
        ((ViewGroup) ((ViewGroup) popup.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        String picked = journal.lastScript();
        assertTrue(picked, picked.contains("\"startTime\":1700000000") && picked.contains("\"endTime\":1700086400"));
        assertTrue(!popup.isShowing());

        // The page is answered ok, and the detailUrl becomes the URL extra of the activity that
        // starts.
        String published = journal.call("wwapp.journal.didPublishWorkLog", "2",
                "{\"eventType\":1,\"journalId\":5,\"detailUrl\":\"https://page.example/journal/5\"}");
        assertTrue(published, published.contains("wwapp.journal.didPublishWorkLog:ok"));
        // A null intent here means no activity was started, and the next line would then throw.
        android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://page.example/journal/5", detail.getStringExtra(JsWebLauncher.EXTRA_URL));
        // The app has no journal settings screen: the page is answered and nothing opens.
        assertTrue(journal.call("wwapp.journal.jumpToJournalSetting", "3", "{}").contains("jumpToJournalSetting:ok"));
    }

    @Test
    public void sessionKeyIsKeptUntilItExpires() {
        // The key handed to the page must be the one now stored for the account, with err_code 0.
        String first = page.call("workflow.getWorkflowSessionKey", "1", "{}");
        String key = ServerStore.get(ServerStore.ACCOUNT, WorkflowApplyService.APPROVAL_SESSION_KEY);
        assertTrue(first, first.contains("\"session_key\":\"" + key + "\"") && first.contains("\"err_code\":0"));
        // With expire set (passed as the string "true"), the stored key is replaced, so it no
        // longer equals the first.
        page.call("workflow.getWorkflowSessionKey", "2", "{\"expire\":\"true\"}");
        assertTrue(!key.equals(ServerStore.get(ServerStore.ACCOUNT, WorkflowApplyService.APPROVAL_SESSION_KEY)));
    }

    @Test
    public void refreshFetchesTheLeaveRecordsOfTypeOneAndRefusesOtherTypes() {
        // One leave record stored under 1; refreshing type 1 loads exactly that one, while type 9
        // is answered with err_code 1.
        ServerStore.put(WorkflowApplyService.LEAVE_INFO, 1, new WwWorkflow.ScLeaveInfo());
        assertTrue(page.call("workflow.refreshWorkflowData", "1", "{\"type\":\"1\"}").contains("\"err_code\":0"));
        assertEquals(1, WorkflowApplyService.getService().getLeaveInfos().size());
        assertTrue(page.call("workflow.refreshWorkflowData", "2", "{\"type\":\"9\"}").contains("\"err_code\":1"));
    }

    @Test
    public void alertAnswersTheButtonTappedAndNeedsAText() {
        // Sent through queue because the answer only comes once a dialog button is tapped.
        queue("wwapp.showAlert", "1", "{\"title\":\"T\",\"message\":\"M\"}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // button1 is the dialog's positive button, which the page sees as onClick 0.
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(lastScript(), lastScript().contains("wwapp.showAlert:ok") && lastScript().contains("\"onClick\":0"));
        // Without a title or message the alert is refused.
        assertTrue(page.call("wwapp.showAlert", "2", "{}").contains("wwapp.showAlert:fail"));
    }

    @Test
    public void listDialogAnswersTheCheckedRowsOrTheRowTapped() {
        // selectedPositions arrives as a JSON string, so row 0 starts checked; tapping row 2 adds
        // it, giving [0,2].
        queue("wwapp.showListDialog", "1", "{\"items\":[\"a\",\"b\",\"c\"],\"selectedPositions\":\"[0]\"}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(2), 2, 2);
        dialog.findViewById(android.R.id.button1).performClick();
        // The button's message answers the page; the cancel that every button sends after it is heard as a cancel.
        String answer = scriptOnceItHas("selectedPositions");
        assertTrue(answer, answer.contains("\"selectedPositions\":[0,2]"));
        assertTrue(lastScript(), lastScript().contains("wwapp.showListDialog:cancel"));

        // With singleSelection, tapping a row answers the page at once, with no button press.
        queue("wwapp.showListDialog", "2", "{\"singleSelection\":\"true\",\"items\":[\"a\",\"b\"]}");
        list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(lastScript(), lastScript().contains("\"selectedPositions\":[1]"));
    }

    /**
     * Each call wraps the page in a new JsSetResultHandler.
     */
    private void queue(String event, String callbackId, String params) {
        BridgeTestPage.queue(new JsSetResultHandler(page.webView, page.page), event, callbackId, params);
    }

    private String lastScript() {
        // Idling runs all pending tasks first, so the script returned is the last one evaluated.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) page.webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    /** Runs the main looper's tasks one at a time until the page's last script holds the text. */
    private String scriptOnceItHas(String text) {
        String script = null;
        // The loop stops as soon as the text appears or when no task is left; in the second case
        // the result may lack the text.
        while ((script == null || !script.contains(text)) && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            script = shadowOf((android.webkit.WebView) page.webView.getChildAt(0)).getLastEvaluatedJavascript();
        }
        // If no task ran at all, the result is the text "null".
        return String.valueOf(script);
    }

    @Test
    public void chatOpensOnlyForAllowedUsers() {
        // ServerStore was cleared and no users were put in it, so both vids are refused.
        assertTrue(page.call("openWeworkChat", "1", "{\"vid\":\"0\"}").contains("openWeworkChat:fail"));
        assertTrue(page.call("openWeworkChat", "2", "{\"vid\":\"1234\"}").contains("openWeworkChat:fail"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * The page's workflow, chat and dialog JS APIs, registered under the names the web page screen gives them, called
 * through the page's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class WebWorkflowAndDialogJsApiTest {

    private JsBridgePage page;

    @Before
    public void setUp() {
        ServerStore.clear();
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        page = new JsBridgePage("workflow.getWorkflowSessionKey", "workflow.refreshWorkflowData", "wwapp.showAlert",
                "openWeworkChat", "wwapp.showListDialog");
        page.page.registerHandler("workflow.getWorkflowSessionKey", new GetSessionKeyHandler());
        page.page.registerHandler("workflow.refreshWorkflowData", new JsRefreshWorkflowDataApi(activity));
        page.page.registerHandler("wwapp.showAlert", new ShowAlertApi(page.page, activity));
        page.page.addHandler(new OpenWeworkChatJsApi(page.page, "openWeworkChat"));
        page.page.registerHandler("wwapp.showListDialog", new ShowListDialog(page.page, activity));
    }

    @Test
    public void sessionKeyIsKeptUntilItExpires() {
        String first = page.call("workflow.getWorkflowSessionKey", "1", "{}");
        String key = ServerStore.get(ServerStore.ACCOUNT, WorkflowApplyService.APPROVAL_SESSION_KEY);
        assertTrue(first, first.contains("\"session_key\":\"" + key + "\"") && first.contains("\"err_code\":0"));
        page.call("workflow.getWorkflowSessionKey", "2", "{\"expire\":\"true\"}");
        assertTrue(!key.equals(ServerStore.get(ServerStore.ACCOUNT, WorkflowApplyService.APPROVAL_SESSION_KEY)));
    }

    @Test
    public void refreshFetchesTheLeaveRecordsOfTypeOneAndRefusesOtherTypes() {
        ServerStore.put(WorkflowApplyService.LEAVE_INFO, 1, new WwWorkflow.ScLeaveInfo());
        assertTrue(page.call("workflow.refreshWorkflowData", "1", "{\"type\":\"1\"}").contains("\"err_code\":0"));
        assertEquals(1, WorkflowApplyService.getService().getLeaveInfos().size());
        assertTrue(page.call("workflow.refreshWorkflowData", "2", "{\"type\":\"9\"}").contains("\"err_code\":1"));
    }

    @Test
    public void alertAnswersTheButtonTappedAndNeedsAText() {
        queue("wwapp.showAlert", "1", "{\"title\":\"T\",\"message\":\"M\"}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(lastScript(), lastScript().contains("wwapp.showAlert:ok") && lastScript().contains("\"onClick\":0"));
        assertTrue(page.call("wwapp.showAlert", "2", "{}").contains("wwapp.showAlert:fail"));
    }

    @Test
    public void listDialogAnswersTheCheckedRowsOrTheRowTapped() {
        queue("wwapp.showListDialog", "1", "{\"items\":[\"a\",\"b\",\"c\"],\"selectedPositions\":\"[0]\"}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(2), 2, 2);
        dialog.findViewById(android.R.id.button1).performClick();
        assertTrue(lastScript(), lastScript().contains("\"selectedPositions\":[0,2]"));

        queue("wwapp.showListDialog", "2", "{\"singleSelection\":\"true\",\"items\":[\"a\",\"b\"]}");
        list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(lastScript(), lastScript().contains("\"selectedPositions\":[1]"));
    }

    private void queue(String event, String callbackId, String params) {
        BridgeTestPage.queue(new JsSetResultHandler(page.webView, page.page), event, callbackId, params);
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) page.webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void chatOpensOnlyForAllowedUsers() {
        assertTrue(page.call("openWeworkChat", "1", "{\"vid\":\"0\"}").contains("openWeworkChat:fail"));
        assertTrue(page.call("openWeworkChat", "2", "{\"vid\":\"1234\"}").contains("openWeworkChat:fail"));
    }
}

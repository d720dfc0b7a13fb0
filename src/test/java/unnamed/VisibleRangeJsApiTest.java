/*
 * Drives several JS APIs through the bridge as a web page would. Each test adds a handler to a
 * BridgeTestPage and queues a call with a callback id. The answer is read from the last script the
 * inner web view evaluated, or from the activity's result and the screens it started. The tests
 * cover reading and writing a visible range, choosing an invoice title from a list screen,
 * face-comparison results, and opening a viewer from the page's preview links.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.model.pb.Invoice;
import com.tencent.wework.foundation.model.pb.WwIdVerify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/** The part's JS APIs, each called as a page's queued call through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class VisibleRangeJsApiTest {

    /**
     * All four fields are rebuilt before each test, so each test gets a new activity, web view and
     * page.
     */
    private SuperActivity activity;
    private WebView webView;
    private JsApiHandler2 page;
    private JsSetResultHandler queueHandler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("https://page.example/index.html");
        // The event names listed here are the calls made by the tests below.
        page = BridgeTestPage.create(webView, "wwapp.readData", "wwapp.writeData", "chooseInvoiceTitle",
                "bioassayFaceCompare", "getallhref");
        // BridgeTestPage.queue feeds calls through this handler, as a page's queued calls would
        // arrive.
        queueHandler = new JsSetResultHandler(webView, page);
    }

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    /**
     * Queues the call and waits for its answer. Calls that finish the activity or start a screen
     * instead of answering are queued directly with BridgeTestPage.queue.
     */
    private String call(String event, String callbackId, String params) throws InterruptedException {
        BridgeTestPage.queue(queueHandler, event, callbackId, params);
        return await(callbackId);
    }

    /** Waits (up to 5 s) until the call's callback reaches the page. */
    private String await(String callbackId) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit. Each round idles the main looper first so posted
        // callbacks run, then looks for the answer.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The answer is read from the platform web view at child 0, whose shadow keeps only
            // the last script evaluated, so an answer overwritten by a later script is not seen.
            String script = shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
            // The id is matched as the whole quoted JSON pair, so id 1 does not match a script
            // whose id is 10.
            if (script != null && script.contains("\"__callback_id\":\"" + callbackId + "\"")) {
                return script;
            }
            Thread.sleep(50);
        }
        // Null is returned when no answer came, so a caller's contains check then throws.
        return null;
    }

    private static OpenApiEngineKey.VisualRange.InternalData entry(long id, String name, String type) {
        OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
        data.id = id;
        data.name = name;
        data.type = type;
        return data;
    }

    @Test
    public void readDataAnswersTheBoundRangeAndWriteDataHandsThePickBack() throws Exception {
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        range.selectList = new OpenApiEngineKey.VisualRange.InternalData[]{entry(7, "Ann", "contact")};
        // The read handler is given the range to answer with; the write handler only needs the
        // page.
        page.addHandler(new VisualRangeApi.ReadDataApi(page, range));
        page.addHandler(new VisualRangeApi.WriteDataApi(page));

        String read = call("wwapp.readData", "1", "{}");
        // The answer must carry the ok status and the bound entry's name, Ann.
        assertTrue(read, read.contains("wwapp.readData:ok") && read.contains("Ann"));

        // selectList is sent as a JSON string nested inside the params, hence the escaped quotes,
        // and selectAll is the string true.
        BridgeTestPage.queue(queueHandler, "wwapp.writeData", "2",
                "{\"selectAll\":\"true\",\"selectList\":\"[{\\\"id\\\":5,\\\"name\\\":\\\"Sales\\\",\\\"type\\\":\\\"party\\\"}]\"}");
        ShadowActivity shadow = shadowOf(activity);
        // writeData answers by finishing the activity with RESULT_OK and the range as a parcelable
        // extra rather than by a callback, so nothing is awaited here.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        OpenApiEngineKey.VisualRange written = shadow.getResultIntent().getParcelableExtra("extra_key_js_visual_range");
        assertTrue(written.selectAll);
        assertEquals("Sales", written.selectList[0].name);
        assertEquals(5, written.selectList[0].id);
    }

    @Test
    public void writeDataWithAnUnreadableListHandsBackAnEmptyOne() {
        page.addHandler(new VisualRangeApi.WriteDataApi(page));
        // A selectList that is not JSON is expected to give an empty list and selectAll false, not
        // an error.
        BridgeTestPage.queue(queueHandler, "wwapp.writeData", "1", "{\"selectList\":\"not json\"}");
        OpenApiEngineKey.VisualRange written = shadowOf(activity).getResultIntent()
                .getParcelableExtra("extra_key_js_visual_range");
        assertEquals(0, written.selectList.length);
        assertTrue(!written.selectAll);
    }

    @Test
    public void chooseInvoiceTitleAnswersThePickedTitleAndFailsWithoutOne() throws Exception {
        Invoice.invoice company = new Invoice.invoice();
        company.type = 2;
        company.title = StringUtil.utf8Bytes("Example Ltd");
        company.invoiceNo = StringUtil.utf8Bytes("91310000");
        // One stored invoice, of type 2, gives the list screen a single row to pick.
        ServerStore.put(ReceiptInfoSelectListActivity.INVOICE, 1, company);
        page.addHandler(new InvoiceTitleHandler(activity, page));

        BridgeTestPage.queue(queueHandler, "chooseInvoiceTitle", "1", "{}");
        // chooseInvoiceTitle starts the list screen for a result. The test builds that screen from
        // the same intent, clicks row 0, and passes the screen's result back to the activity by
        // hand.
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        ReceiptInfoSelectListActivity screen = Robolectric.buildActivity(ReceiptInfoSelectListActivity.class, list)
                .setup().get();
        android.widget.ListView rows = (android.widget.ListView) shadowOf(screen).getContentView();
        shadowOf(rows).performItemClick(0);
        shadowOf(activity).receiveResult(list, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String picked = await("1");
        // The triple escapes mean the title fields appear as a JSON string nested in the answer,
        // with type expected as the string 1.
        assertTrue(picked, picked.contains("Example Ltd") && picked.contains("91310000") && picked.contains("\\\"type\\\":\\\"1\\\""));

        BridgeTestPage.queue(queueHandler, "chooseInvoiceTitle", "2", "{}");
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with an empty intent, where no title was picked, must be answered with fail.
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, new Intent());
        assertTrue(await("2").contains("chooseInvoiceTitle:fail"));
    }

    @Test
    public void bioassayFaceCompareAnswersTheServersCodeOrTheLocalError() throws Exception {
        page.addHandler(new LivenessCompareJsApi(activity, page));

        // With skipUserAgreement the compare screen is started. Its result, built with nothing
        // compared, comes back as fail with errcode -1.
        BridgeTestPage.queue(queueHandler, "bioassayFaceCompare", "1", "{\"skipUserAgreement\":\"1\"}");
        Intent compare = shadowOf(activity).getNextStartedActivityForResult().intent;
        LivenessCompareActivity screen = Robolectric.buildActivity(LivenessCompareActivity.class, compare).setup().get();
        shadowOf(activity).receiveResult(compare, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String failed = await("1");
        assertTrue(failed, failed.contains("bioassayFaceCompare:fail") && failed.contains("\"errcode\":-1"));

        WwIdVerify.LivenessCompareResp resp = new WwIdVerify.LivenessCompareResp();
        resp.authCode = "auth-9";
        BridgeTestPage.queue(queueHandler, "bioassayFaceCompare", "2", "{}");
        Intent guided = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The response is passed back as protobuf nano bytes under the extra key as spelled here,
        // and its authCode must appear in the ok answer.
        shadowOf(activity).receiveResult(guided, Activity.RESULT_OK,
                new Intent().putExtra("liveness_compare_reusltdata", MessageNano.toByteArray(resp)));
        String ok = await("2");
        assertTrue(ok, ok.contains("bioassayFaceCompare:ok") && ok.contains("auth-9"));
    }

    @Test
    public void getallhrefShowsThePreviewableImagesOfThePageAndNoViewerWithoutOne() {
        page.addHandler(new GetAllHrefApi(activity, page));
        // The page hands its links over quoted, one after another.

        BridgeTestPage.queue(queueHandler, "getallhref", "1",
                "{\"content\":\"'wework://preview?fname=plan.png&fid=f1&size=10' 'wework://preview?fname=notes.txt&fid=f3&size=5'\"}");
        // Of the two links only plan.png is an image, so the viewer opens for it and notes.txt is
        // left out.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().getPath().endsWith("plan.png"));

        BridgeTestPage.queue(queueHandler, "getallhref", "2",
                "{\"content\":\"'wework://preview?fname=plan.doc&fid=f2&size=10'\"}");
        // A page whose only link is a .doc file starts no viewer.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void getallhrefSkipsTheWordsAroundTheLinks() {
        page.addHandler(new GetAllHrefApi(activity, page));
        BridgeTestPage.queue(queueHandler, "getallhref", "1",
                "{\"content\":\"See the plan 'wework://preview?fname=plan.png&fid=f1&size=10'\"}");
        // Words before the quoted link are skipped; the link is still found and opened.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("plan.png"));
    }
}

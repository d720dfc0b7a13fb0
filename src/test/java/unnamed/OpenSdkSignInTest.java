/*
 * Sends other apps' open-SDK requests through OpenSdkRequestActivity and WeworkApiHelper and
 * checks where each one leads. Requests are intents carrying the SDK extras plus a broadcast
 * PendingIntent from this package, whose granted functions are stored as a GetSdkAuthRsp under the
 * package name. next() runs the entry, requires it to finish, and returns the activity it started.
 * Answers to the calling app are read from the application's broadcast intents.
 * WeworkApiHelper.currentAuthReq is static, so setUp resets it to null, and tests check that it is
 * cleared again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWBaseRespMessage;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.CreateConversationSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/**
 * Another app's requests through this one's open-SDK entry (OpenSdkRequestActivity, WeworkApiHelper): its sign-in
 * request opens the sign-in page, and the page's return to the app's scheme answers the app with the code; a request
 * whose sender is unknown is refused at once, one of an SDK function the app lacks is dropped; a shared file goes to
 * the chat or the user chosen on the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSdkSignInTest {

    /**
     * Matches the extras of request(): app ww1, agent 1000002, scheme wwauth1, state s1 and
     * transaction t1.
     */
    private WWAuthMessage.Req req;

    @Before
    public void setUp() {
        TestLogin.withUser(1L, "Me", "13900000000");
        WeworkApiHelper.currentAuthReq = null;
        req = new WWAuthMessage.Req();
        req.appId = "ww1";
        req.agentId = "1000002";
        req.sch = "wwauth1";
        req.state = "s1";
        req.transaction = "t1";
    }

    private static List<Intent> answers() {
        // Every broadcast the application sent during this test, oldest first, so the last entry
        // is the latest answer.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /** The app (this package, by its PendingIntent) with the SDK functions in the server store. */
    private static void appWith(String... sdkFuncs) {
        WwOpenapi.GetSdkAuthRsp auth = new WwOpenapi.GetSdkAuthRsp();
        auth.sdkfunc = sdkFuncs;
        // The grant is keyed by this test app's own package name, the same package that creates
        // the PendingIntent in request().
        ServerStore.put(OpenApiImpl.SDK_AUTH, RuntimeEnvironment.getApplication().getPackageName(), auth);
    }

    /** Another app's intent to the entry: the request of the SDK function, in the extras its SDK puts. */
    private static Intent request(String sdkFunc, String appId) {
        return new Intent(RuntimeEnvironment.getApplication(), OpenSdkRequestActivity.class)
                .putExtra("PendingIntent", PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0,
                        new Intent("x"), PendingIntent.FLAG_IMMUTABLE))
                .putExtra(OpenSdkRequestActivity.EXTRA_SDK_FUNC, sdkFunc).putExtra("_wwapi_appid", appId)
                .putExtra("_wwapi_agentid", "1000002").putExtra("_wwapi_transaction", "t1")
                .putExtra("_wwauthapi_sch", "wwauth1").putExtra("_wwauthapi_state", "s1");
    }

    private static Intent next(Intent request) {
        // The entry must finish at once after handing the request on; the returned intent is null
        // if nothing was started.
        assertTrue(Robolectric.buildActivity(OpenSdkRequestActivity.class, request).setup().get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSignInPageOpensAndItsReturnAnswersTheAppWithTheCode() {
        appWith("WWKSSOReq");
        Intent page = next(request("WWKSSOReq", "ww1"));
        // The started sign-in page carries auth type 3 and a web URL that names appid=ww1.
        assertEquals(3, page.getIntExtra("extra_auth_type", 0));
        assertTrue(page.getStringExtra("extra_web_url").contains("appid=ww1"));

        Activity web = Robolectric.setupActivity(Activity.class);
        // The return uses the app's scheme wwauth1 with code C1 and the matching state s1; the
        // answer then goes to this package with the code and error code 0.
        assertTrue(WeworkApiHelper.handleSsoUrl("wwauth1://sso?code=C1&state=s1", web));
        Intent answer = answers().get(answers().size() - 1);
        assertEquals(WWBaseRespMessage.ACTION_RESP, answer.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), answer.getPackage());
        assertEquals("C1", answer.getStringExtra("_wwauthapi_code"));
        // -9 as the default makes a missing error-code extra fail the check.
        assertEquals(0, answer.getIntExtra("_wwapi_errcode", -9));
        assertNull(WeworkApiHelper.currentAuthReq);
    }

    @Test
    public void aRequestFromAnUnknownSenderIsRefusedAtOnce() {
        // The Req goes straight to handleAuthMsg, skipping the entry, from a package with no
        // grant. The answer goes back to that package with error code -1, and no page starts.
        req.appPkg = "com.example.caller";
        assertTrue(WeworkApiHelper.handleAuthMsg(req, new Intent()));
        Intent answer = answers().get(answers().size() - 1);
        assertEquals("com.example.caller", answer.getPackage());
        assertEquals(-1, answer.getIntExtra("_wwapi_errcode", 0));
        assertNull(WeworkApiHelper.currentAuthReq);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRequestOfAnSdkFunctionTheAppLacksIsDropped() {
        appWith("WWKSendMessageReq");
        // App ww2 asks for WWKSSOReq, which the stored grant lacks, so nothing starts and no
        // answer is broadcast.
        assertNull(next(request("WWKSSOReq", "ww2")));
        assertTrue(answers().isEmpty());
        assertNull(WeworkApiHelper.currentAuthReq);
    }

    @Test
    public void aSharedFileGoesToTheChatAndTheUserChosenOnTheShareScreen() throws Exception {
        appWith("WWKSendMessageReq");
        User ann = SelectScreenTest.user(5, "Ann").getUser();
        ContactItem bob = SelectScreenTest.user(6, "Bob");
        long[] team = new long[1];
        // The group with Ann and Bob must exist before the share, and its id is kept for the
        // check; Bob's single chat does not exist yet.
        IConversation.get().createConversation(new User[]{ann, bob.getUser()}, (code, chat, text) -> team[0] = IConversation.get().getConvsationId(chat));
        // A real temporary file, so the path named in the share exists.
        File file = File.createTempFile("report", ".txt");
        Intent share = request("WWKSendMessageReq", "ww1").putExtra("_wwmediaapi_filepath", file.getPath());

        // Row 2 of the share screen is expected to be the group chat, and picking it sends the
        // file as the group's first message.
        CommonSelectActivity select = Robolectric.buildActivity(CommonSelectActivity.class, next(share)).setup().get();
        ((ListView) select.findViewById(R.id.common_select_items)).performItemClick(null, 2, 0);
        assertEquals(MsgImpl.TYPE_FILE, IMsg.get().getMessageItem(team[0], 1).getContentType());

        // The same share intent runs again; this time row 0 opens the contact picker for a result.
        select = Robolectric.buildActivity(CommonSelectActivity.class, next(share)).setup().get();
        ((ListView) select.findViewById(R.id.common_select_items)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult contactsIntent = shadowOf(select).getNextStartedActivityForResult();
        CreateConversationSelectActivity contacts = Robolectric.buildActivity(CreateConversationSelectActivity.class,
                contactsIntent.intent).setup().get();
        // Bob is picked and confirmed, and the picker's result is handed back to the share screen
        // by hand, since Robolectric does not deliver results between activities.
        contacts.selectItem(bob, true);
        contacts.confirmSelection();
        shadowOf(select).receiveResult(contactsIntent.intent, shadowOf(contacts).getResultCode(),
                shadowOf(contacts).getResultIntent());
        // Sending to Bob creates his single chat, found by his remote id 6, and its first message
        // must be the file.
        long single = IConversation.get().getConversationItemByRemoteId(6).getId();
        assertEquals(MsgImpl.TYPE_FILE, IMsg.get().getMessageItem(single, 1).getContentType());
    }

    @Test
    public void anAppsProfileCodeOpensTheContactsDetail() {
        appWith("WWOpenProfile");
        Contact.GetContactByQrcodeRsp found = new Contact.GetContactByQrcodeRsp();
        found.weixinInfo = new Contact.WeixinInfoByQrcode();
        found.weixinInfo.vid = 5;
        // Profile code P1 resolves to vid 5, and user 5 is created as Ann so the detail page has a
        // contact to open.
        ServerStore.put(ContactManagerImpl.PROFILE_CODE, "P1", found);
        SelectScreenTest.user(5, "Ann");
        Intent detail = next(request("WWOpenProfile", "ww1").putExtra("_wwprofileapi_code", "P1"));
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getLongExtra(ContactDetailActivity.EXTRA_USER_ID, 0));
    }
}

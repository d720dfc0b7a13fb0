/*
 * Installs three register implementations with the web module, and each one fills a per-activity
 * handler manager with page-callable APIs. The full register adds the widest set, then delegates
 * to registerWebJsApis and registerContactJsApis, and adds an attendance schedule handler only for
 * schedule pages. The secondary register adds a smaller subset plus three basic handlers. The
 * visual-range register adds only a read handler scoped to the range it is given.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.enterprise.attendance.controller.AttendanceScheduleJsWebActivity;

public class JsApiRegistry {

    /**
     * Creates one instance of each register. Their constructors are private, so only this outer
     * class can create them.
     */
    public static void registerJsApis() {
        IWeb.get().setJsApiRegister(new FullJsApiRegister());
        IWeb.get().setJsApiRegister2(new SecondaryJsApiRegister());
        IWeb.get().setJsApiRegister_visualrange(new VisualRangeJsApiRegister());
    }

    /**
     * Fills the manager for a full web page in two ways. addHandler takes handler objects that
     * were given their names in their own constructors, and registerHandler takes an entry keyed
     * by the name written here.
     */
    static class FullJsApiRegister implements IJsApiRegister {

        private FullJsApiRegister() {
        }

        /**
         * These are the contact-directory handlers, which register adds after the web group.
         */
        private void registerContactJsApis(JsApiHandler2 mgr) {
            mgr.addHandler(new JsCenterContactApi(mgr));
            mgr.addHandler(new JsCenterDepartmentApi(mgr));
            mgr.addHandler(new JsCenterUserApi(mgr));
            mgr.addHandler(new JsCenterMemberApi(mgr));
            mgr.addHandler(new JsCenterProfileApi(mgr));
        }

        @Override
        public void register(SuperActivity curActivity, JsApiHandler2 mgr) {
            mgr.addHandler(new GetAllHrefApi(curActivity, mgr));
            mgr.addHandler(new BioassayAuthHandler(curActivity, mgr));
            mgr.addHandler(new IdcardVerifyHandler(mgr));
            mgr.addHandler(new LivenessCompareJsApi(curActivity, mgr));
            mgr.addHandler(new SelectContactAndShareMsgJsFunc(mgr, curActivity));
            mgr.addHandler(new JsFuncTranslateVoice(mgr, curActivity));
            mgr.addHandler(new InvoiceTitleHandler(curActivity, mgr));
            mgr.addHandler(new ConvSelectHandler(curActivity, mgr));
            mgr.addHandler(new EnterpriseInfoJsApi(mgr));
            mgr.addHandler(new EnterpriseAuthJsApi(mgr));
            mgr.addHandler(new EnterpriseVerifyHandler(mgr));
            mgr.addHandler(new EditUserFieldHandler(curActivity, mgr));
            mgr.addHandler(new ThirdPartyOpenPageJsApi(mgr, curActivity));
            // The external-contact handler gets the vid that IWeb reports for this activity,
            // whereas the secondary register passes 0L.
            mgr.addHandler(new JsGetCurExternalContactFunction(mgr, curActivity, IWeb.get().getCurExternalVid(curActivity)));
            mgr.addHandler(new JsApiGetCurExternalChat(mgr));
            mgr.addHandler(new ScanQRCodeJsApi(curActivity, mgr));
            mgr.addHandler(new ScanBusinessCardJsApi(curActivity, mgr));
            mgr.addHandler(new JsOpenEnterpriseChatFunction(mgr, curActivity));
            mgr.addHandler(new ContactSelectHandler(mgr, curActivity));
            // One handler class serves two names, "selectExternalContact" and "markCustomer", as
            // two separate instances.
            mgr.addHandler(new JsSelectContactFunction(mgr, "selectExternalContact"));
            mgr.addHandler(new JsSelectContactFunction(mgr, "markCustomer"));
            mgr.addHandler(new JsFuncOpenCustomerStaffConfig(mgr, curActivity));
            mgr.addHandler(new ShareToExternalContactHandler(mgr, curActivity));
            mgr.addHandler(new EnterVipServiceApi(mgr));
            mgr.addHandler(new JsOpenUserProfileFunction(mgr));
            mgr.addHandler(new AppMarketViewDetailApi(curActivity, mgr, "appmarketViewDetail"));
            // These four entries are keyed by the names given here rather than by names carried
            // inside the handlers.
            mgr.registerHandler("wwapp.shareWxEmoticon", new ShareWxEmoticon(curActivity));
            mgr.registerHandler("wwapp.shareEmoticon", new ShareEmoticonHandler(curActivity));
            mgr.registerHandler("wwapp.shareTimelineOnlyImg", new ShareTimelineImageHandler(curActivity));
            mgr.registerHandler("selectContact", new SelectUserApi(curActivity));
            // The web and contact groups come after the individual handlers, and
            // JsOpenChatWithMsgFunction is added after both groups.
            registerWebJsApis(curActivity, mgr);
            registerContactJsApis(mgr);
            mgr.addHandler(new JsOpenChatWithMsgFunction(mgr));
            // The schedule page answers its page's request for the schedule with its own rule group.
            if (curActivity instanceof AttendanceScheduleJsWebActivity) {
                AttendanceScheduleJsWebActivity schedulePage = (AttendanceScheduleJsWebActivity) curActivity;
                mgr.addHandler(new AttendanceGetScheduleJsFunc(mgr, schedulePage.getGroupId(), schedulePage.isEdit()));
            }
        }

        /**
         * Package-private and called only from register in this code. It adds the unscoped
         * visual-range read handler next to the write handler, then the location, payment, VPN,
         * auto-location and work-log handlers, and finally the page-mode, selection and document
         * handlers.
         */
        void registerWebJsApis(SuperActivity curActivity, JsApiHandler2 mgr) {
            // A null range gives the read handler no scope, unlike VisualRangeJsApiRegister, which
            // passes the caller's range.
            mgr.addHandler(new VisualRangeApi.ReadDataApi(mgr, null));
            mgr.addHandler(new VisualRangeApi.WriteDataApi(mgr));
            mgr.registerHandler("wwapp.openWxBusinessUrl", new JsFuncOpenWxBusinessUrl(mgr));
            mgr.addHandler(new SelectLocationApi(mgr, curActivity));
            mgr.addHandler(new ExReceiptJsFunc(mgr));
            mgr.addHandler(new QrPayJsInterface(mgr, curActivity));
            mgr.addHandler(new FetchWxOpenIdApi(mgr, "fetchWxOpenIdRequest"));
            mgr.addHandler(new JsDidPublishWorkLogApi(mgr));
            mgr.addHandler(new JsFuncSelectWorknoteTime(mgr));
            mgr.addHandler(new OpenEnterpriseContactJsFunc(mgr, curActivity));
            mgr.addHandler(new StartVpnApi(mgr));
            mgr.addHandler(new StopVpnApi(mgr));
            mgr.addHandler(new IsVpnOnlineApi(mgr));
            mgr.addHandler(new AutoLbs.StartAutoLbsHandler(mgr, curActivity));
            mgr.addHandler(new AutoLbs.StopAutoLbsHandler(mgr, curActivity));
            mgr.addHandler(new JsRegisterServiceCorpApi(mgr));
            // The main register's pages are JsWebActivity's own; a document's page knows its document.
            mgr.addHandler(new JsApiSetWebActivityMode(mgr, "setWebActivityMode", curActivity));
            mgr.registerHandler("selectFromWebActivity", new JsSelectFromWebActivityApi((JsWebActivity) curActivity));
            // The document refresh handler is added only when the launching intent carries a
            // document id. For example, an intent without EXTRA_DOC_ID gets no such handler.
            String docId = curActivity.getIntent().getStringExtra(JsWebLauncher.EXTRA_DOC_ID);
            if (docId != null) {
                mgr.addHandler(new GetTcntDocRefreshUrlApi(mgr, false, docId, "", 0));
            }
        }
    }

    /**
     * Registers a subset of the full register's handlers for any SuperActivity: seven added
     * directly plus the three in registerBasicJsApis.
     */
    static class SecondaryJsApiRegister implements IJsApiRegister2 {

        private SecondaryJsApiRegister() {
        }

        @Override
        public void register(SuperActivity curActivity, JsApiHandler2 mgr) {
            mgr.addHandler(new InvoiceTitleHandler(curActivity, mgr));
            mgr.addHandler(new ConvSelectHandler(curActivity, mgr));
            mgr.addHandler(new SelectContactAndShareMsgJsFunc(mgr, curActivity));
            // The vid is fixed at 0L here instead of being looked up through IWeb.
            mgr.addHandler(new JsGetCurExternalContactFunction(mgr, curActivity, 0L));
            mgr.addHandler(new ScanQRCodeJsApi(curActivity, mgr));
            mgr.addHandler(new ContactSelectHandler(mgr, curActivity));
            mgr.addHandler(new JsOpenUserProfileFunction(mgr));
            registerBasicJsApis(curActivity, mgr);
        }

        /**
         * These three handlers also appear in registerWebJsApis, so both registers expose
         * visual-range read and write and the enterprise contact opener.
         */
        void registerBasicJsApis(SuperActivity curActivity, JsApiHandler2 mgr) {
            mgr.addHandler(new VisualRangeApi.ReadDataApi(mgr, null));
            mgr.addHandler(new VisualRangeApi.WriteDataApi(mgr));
            mgr.addHandler(new OpenEnterpriseContactJsFunc(mgr, curActivity));
        }
    }

    /**
     * Adds only a read handler bound to the given range, and it is the only register that receives
     * a VisualRange.
     */
    static class VisualRangeJsApiRegister implements IJsApiRegisterVisualRange {

        private VisualRangeJsApiRegister() {
        }

        @Override
        public void register(SuperActivity curActivity, JsApiHandler2 mgr, OpenApiEngineKey.VisualRange visualRange) {
            mgr.addHandler(new VisualRangeApi.ReadDataApi(mgr, visualRange));
        }
    }
}

/*
 * Debug-build helpers that serve three roles: a click counter that fires a listener once one id is
 * clicked a set number of times without a pause; static injectors that append a fake conversation
 * or a fake message of a chosen kind to the arrays they are given; and static switches and checks
 * for debug logging, the settings debug entry and test groups. Each click counter owns its own
 * per-id counts and a main-looper Handler, and the static flags are shared by every caller. The
 * nested provider hands out new counters and forwards its other calls to the static methods.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.DebugHelperProxy.ClickTrigger;
import com.tencent.wework.common.utils.DebugHelperProxy.Provider;
import com.tencent.wework.common.utils.DebugHelperProxy.TriggerListener;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify.SmSUser;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify.SmsNotifyMsg;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupSendData;
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupSendNotifyMsg;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.API_TextCard;
import com.tencent.wework.foundation.model.pb.WwRichmessage.Card;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ItilHBDepartColCardMsg;
import com.tencent.wework.foundation.model.pb.WwRichmessage.MobileNumber;
import com.tencent.wework.foundation.model.pb.WwRichmessage.NewsMsg;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RTXNotifyMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RoomAdminModifyMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RoomCreaterConfirmMsg;
import com.tencent.wework.foundation.model.pb.WwRichmessage.TextMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.jobsummary_praisemsg;
import com.tencent.wework.foundation.model.pb.WwRichmessage.jobsummarymsg;
import com.tencent.wework.foundation.model.pb.WxfilebackupCgi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance counts clicks per id and resets an id's count when a delayed message with what 100
 * reaches handleMessage, so only runs of clicks less than one second apart add up to a trigger.
 */
public class DebugHelper implements Handler.Callback, ClickTrigger {
    /**
     * Set once at class load from the build config.
     */
    public static boolean debugBuild = BuildConfig.isDebug();
    public static boolean debugMenuOpen = false;
    public static boolean debugKeyboardVisible = false;
    private static FileEntry debugConfig = null;
    /**
     * Three states: null until setDebugEntryVisible is first called, then true or false;
     * isShowSettingDebugEntry treats null as false.
     */
    public static Boolean debugEntryVisible = null;
    /**
     * Read by isConversationMemberCacheWarningOn, which also treats a null value as off.
     */
    public static DebugConfigItem<Boolean> conversationMemberCacheWarning = new DebugConfigItem<Boolean>("debug_conversation_member_cache_warning", false, false);

    private Handler mHandler;
    /**
     * Number of clicks on one id that fires the listener; the count is compared with >=, so a
     * value of zero or one fires on the first click.
     */
    private int mCount;
    /**
     * Maps a clicked id to its clicks so far; a missing id reads as zero, so the first click
     * stores 1.
     */
    private SparseIntArray clickCounts;
    /**
     * Held weakly so this helper does not keep the listener alive; once the listener is collected,
     * clicks still count and reset but nothing fires.
     */
    private WeakReference<TriggerListener> callbackRef;

    public DebugHelper(int count, TriggerListener callback){
        clickCounts = new SparseIntArray();
        mCount = count;
        // Bound to the main looper, so reset messages are handled on the main thread whichever
        // thread builds the helper.
        mHandler = new Handler(Looper.getMainLooper(), this);
        callbackRef = new WeakReference<TriggerListener>(callback);
    }

    /**
     * Logs only when the build is not a publish build; in publish builds the arguments are
     * dropped.
     */
    public static void logKeyboardDebug(Object... args) {
        if (!BuildConfig.IS_PUBLISH) {
            Logger.d("debugForKeyboard", args);
        }
    }

    /**
     * Appends one fake conversation when debug is on and mocking is supported; otherwise it
     * returns the given array itself. The result is a new array one longer than the input, with
     * the fake entry last.
     */
    public static Conversation[] injectMockConversations(Conversation[] srcConversations) {
        if (DebugHelper.isDebugEnabled() && ConversationMockSupport.isSupported()) {
            Conversation conversation = new Conversation();
            WwConversation.Conversation info = new WwConversation.Conversation();
            info.id = 14270605674367L;
            long now = ConversationService.getService().EstimateCurrentServerTime();

            // Five less than the estimated server time, so the fake conversation sorts as just
            // modified; createTime is set to the same value.
            info.modifyTime = now - 5;
            info.createTime = info.modifyTime;
            info.remoteId = 10073L;
            info.type = 3;

            conversation.setInfo(info);
            // The array is copied into a list so one entry can be added, then copied back into a
            // fresh array of the list's size.
            java.util.List<Conversation> conversations = AppContext.toList(srcConversations);
            conversations.add(conversation);
            srcConversations = new Conversation[conversations.size()];
            conversations.toArray(srcConversations);
        }

        return srcConversations;
    }

    /**
     * Appends one fake message to the given array when debug is on, the build is not a publish
     * build and a mock type is chosen (not -1). SpecialUserChecker.mockType selects the payload: 0
     * and 2 give a text message, the switch cases give other kinds, and any other value falls to
     * default and sends an empty TextMessage with content type 0.
     */
    public static Message[] injectMockMessages(long conversationId, Message[] srcMessages) {
        if (DebugHelper.isDebugEnabled() && (!BuildConfig.IS_PUBLISH) && (-1 != SpecialUserChecker.mockType)) {
            ConversationItem conversation = IConversation.get().getConversationItem(conversationId);
            // Without a matching conversation item there is no remote id or type to fill in, so
            // the input comes back untouched.
            if (conversation == null) {
                return srcMessages;
            }

            WwMessage.Message info = new WwMessage.Message();

            Message message = Message.NewMessage();

            // These two defaults hold for any mock type that no branch below handles.
            int contentType = 0;
            MessageNano content = new TextMessage();
            if (SpecialUserChecker.mockType == 0 || SpecialUserChecker.mockType == 2) {
                contentType = 0;
                content = IMsg.get().buildTextualMessage("啦啦啦啦<a href=\"http://www.portal.example\">查看详情</a>");
            } else {
                // The case label is the mock type, which is not always the content type written:
                // the negative types map to other types, so -11 sends content type 35 and -10
                // sends 510, while 33, 1043, 515 and 516 send their own values.
                switch (SpecialUserChecker.mockType) {
                    case 33: {
                        contentType = 33;
                        content = new Card();
                        Card card = (Card) content;
                        card.cardId = 3478523;
                        card.text = "gterwgf".getBytes();
                        Card.Item item = new Card.Item();
                        item.title = "kuyk".getBytes();
                        item.abstract_ = "bnmbvm".getBytes();
                        item.appJumpUrl = "http://www.portal.example".getBytes();
                        item.btnTxt = "ytt".getBytes();
                        item.id = 1;
                        card.items = new Card.Item[] {
                                item
                        };
                        break;
                    }

                    case 1043: {
                        contentType = 1043;
                        content = new RoomAdminModifyMessage();
                        ((RoomAdminModifyMessage) content).opvid = 1688852744191445L;

                        // The list starts with one fixed vid and the current vid is added, so the
                        // message always carries two vids.
                        java.util.List<Long> vids = AppContext.toLongList(Arrays.asList(new Long[]{1688852743440384L}));
                        vids.add(IAccount.get().getCurrentVid());
                        ((RoomAdminModifyMessage) content).vids = AppContext.toLongArray(vids);
                        ((RoomAdminModifyMessage) content).type = 1;
                        break;
                    }

                    case -11: {
                        contentType = 35;
                        content = new NewsMsg();
                        ((NewsMsg) content).articles = new NewsMsg.Article[1];
                        ((NewsMsg) content).articles[0] = new NewsMsg.Article();
                        ((NewsMsg) content).articles[0].picurl = "http://crm.shop.example/images/wxw_crm_welcome.jpg".getBytes();
                        ((NewsMsg) content).articles[0].title = "111111".getBytes();
                        ((NewsMsg) content).articles[0].description = "22222".getBytes();
                        break;
                    }

                    case -10: {
                        contentType = 510;
                        content = new WxfilebackupCgi.WxDocFileMessage();
                        ((WxfilebackupCgi.WxDocFileMessage) content).filename = "temp.docx".getBytes();
                        ((WxfilebackupCgi.WxDocFileMessage) content).wxFileid = "isontest".getBytes();
                        ((WxfilebackupCgi.WxDocFileMessage) content).wxMsgid = "CAMQ54Sc5gUY3Irn3oqAgAMg9Yv61Ac=".getBytes();
                        ((WxfilebackupCgi.WxDocFileMessage) content).state = 0;
                        ((WxfilebackupCgi.WxDocFileMessage) content).synctime = (int) (System.currentTimeMillis() / 1000 - 3 * 24 * 3600);
                        ((WxfilebackupCgi.WxDocFileMessage) content).filesize = 33 * 1024 * 1024;
                        break;
                    }

                    case 515: {
                        contentType = 515;
                        content = new WwCalendar.CalEventNoticeCardMessage();
                        ((WwCalendar.CalEventNoticeCardMessage) content).event = new CalendarCgi.ScheduleDetail();
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.createVid = 1688852743272973L;
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.subject = "反而wigI我好乖哦窝工我个晚饭后IE我换个IO".getBytes();
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.idxinfo = new CalendarCgi.ScheduleIndex();
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.idxinfo.starttime = System.currentTimeMillis() / 1000 - 2 * 24 * 60 * 60;
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.idxinfo.endtime = System.currentTimeMillis() / 1000 - 1 * 24 * 60 * 60;
                        ((WwCalendar.CalEventNoticeCardMessage) content).event.location = "法文化馆I号偶尔我好几个我感觉".getBytes();
                        break;
                    }
                    case 516: {
                        contentType = 516;
                        content = new WwCalendar.CalEventShareMessage();
                        ((WwCalendar.CalEventShareMessage) content).event = new CalendarCgi.ScheduleDetail();
                        ((WwCalendar.CalEventShareMessage) content).event.createVid = 1688852743272973L;
                        ((WwCalendar.CalEventShareMessage) content).event.subject = "反而wigI我好乖哦窝工我个晚饭后IE我换个IO".getBytes();
                        ((WwCalendar.CalEventShareMessage) content).event.idxinfo = new CalendarCgi.ScheduleIndex();
                        ((WwCalendar.CalEventShareMessage) content).event.idxinfo.starttime = System.currentTimeMillis() / 1000 - 2 * 24 * 60 * 60;
                        ((WwCalendar.CalEventShareMessage) content).event.idxinfo.endtime = System.currentTimeMillis() / 1000 - 1 * 24 * 60 * 60;
                        ((WwCalendar.CalEventShareMessage) content).event.location = "法文化馆I号偶尔我好几个我感觉".getBytes();
                        break;
                    }

                    case -2: {
                        contentType = 502;
                        content = new RTXNotifyMessage();
                        ((RTXNotifyMessage) content).content = StringUtil.utf8Bytes("XXXXXXXXXX");
                        ((RTXNotifyMessage) content).title = StringUtil.utf8Bytes("TTTTTT");
                        ((RTXNotifyMessage) content).type = 1010;
                        ((RTXNotifyMessage) content).corpVerifyStatus = 2;
                        ((RTXNotifyMessage) content).mobileNumber = new MobileNumber();
                        ((RTXNotifyMessage) content).mobileNumber.areaCode = "886";
                        ((RTXNotifyMessage) content).mobileNumber.pureNumber = "13000000001";
                        break;
                    }

                    case -3: {
                        contentType = 505;
                        content = new RTXSmsNotify.SmsNotifyMsg();
                        ((SmsNotifyMsg) content).smsid = 878766545453636L;
                        SmSUser receiver = new SmSUser();
                        receiver.areaCode = "86";
                        receiver.phonenum = "13000000001";
                        receiver.vid = 1688851610273983L;
                        ((SmsNotifyMsg) content).receiver = receiver;

                        SmSUser sender = new SmSUser();
                        sender.areaCode = "86";
                        sender.phonenum = "13000000002";
                        sender.vid = 1688852743272973L;
                        ((SmsNotifyMsg) content).sender = sender;

                        ((SmsNotifyMsg) content).receiver = receiver;
                        ((SmsNotifyMsg) content).content = StringUtil.utf8Bytes("ceshiceshi测试ceshi测试ceshiceshi测试ceshi测试ceshiceshi测试ceshi测试ceshiceshi测试ceshi测试");
                        break;
                    }

                    case -4: {
                        contentType = 1029;
                        content = new RoomCreaterConfirmMsg();

                        ((RoomCreaterConfirmMsg) content).fromvid = 1688852743439708L;

                        ((RoomCreaterConfirmMsg) content).newmembers = new long[]{1688852743439718L,
                                1688852743431434L, 1688852743314114L, 1688852743439718L, 1688852743431434L,
                                1688852743314114L, 1688852743439718L};

                        ((RoomCreaterConfirmMsg) content).reason = "fewhgfiowehgw".getBytes();
                        ((RoomCreaterConfirmMsg) content).roomcreater = 1688852743272973L;

                        break;
                    }

                    case -5: {
                        contentType = 105;
                        content = new jobsummarymsg();
                        // Epoch seconds as an int; the fields below are offsets from it: the
                        // latest work time one hour (3600 seconds) back and the week span from
                        // five days (432000 seconds) back up to now.
                        int now = (int) (System.currentTimeMillis() / 1000);
                        ((jobsummarymsg) content).processMsgCnt = 100;
                        ((jobsummarymsg) content).vid = MK.service(IAccount.class).getVid();
                        ((jobsummarymsg) content).weekLastestWorktime = now - 60 * 60;
                        ((jobsummarymsg) content).weekUsedTime = 0;
                        ((jobsummarymsg) content).abstract_ = StringUtil.utf8Bytes("查看你的本周工作小结");
                        ((jobsummarymsg) content).weekBTime = now - 5 * 24 * 60 * 60;
                        ((jobsummarymsg) content).weekETime = now;
                        break;
                    }

                    case -6: {
                        contentType = 106;
                        content = new jobsummary_praisemsg();
                        ((jobsummary_praisemsg) content).fromvid = MK.service(IAccount.class).getVid();
                        break;
                    }

                    case -7: {
                        contentType = 83;
                        content = new ItilHBDepartColCardMsg();
                        ((ItilHBDepartColCardMsg) content).activeHbTxt = StringUtil.utf8Bytes("测试1");
                        ((ItilHBDepartColCardMsg) content).activeThreshold = 6;
                        ((ItilHBDepartColCardMsg) content).btnTxt = StringUtil.utf8Bytes("测试2");
                        ((ItilHBDepartColCardMsg) content).departid = MK.service(IAccount.class).getRootDepartmentId();
                        ((ItilHBDepartColCardMsg) content).title = StringUtil.utf8Bytes("测试3");
                        ((ItilHBDepartColCardMsg) content).unactiveHbTxt = StringUtil.utf8Bytes("测试4|测试5|测试6");
                        ((ItilHBDepartColCardMsg) content).vidlist = new long[]{MK.service(IAccount.class).getVid()};
                        break;
                    }

                    case -9: {
                        contentType = 112;
                        GroupSendNotifyMsg notifyMsg = new GroupSendNotifyMsg();
                        // mockData must hold at least two entries. Indexes 0 and 1 are read
                        // directly.
                        GroupSendData[] mockData = CustomerManageEngine.buildMockData();

                        // Only the first two entries of the mock data are serialized; each becomes
                        // one byte array in datas.
                        notifyMsg.adminVid = MK.service(IAccount.class).getVid();
                        byte[] data1 = MessageNano.toByteArray(mockData[0]);
                        byte[] data2 = MessageNano.toByteArray(mockData[1]);
                        notifyMsg.datas = new byte[][]{
                                data1,
                                data2
                        };
                        content = notifyMsg;
                        break;
                    }

                    case -8: {
                        contentType = 38;
                        content = new API_TextCard();
                        ((API_TextCard) content).title = StringUtil.utf8Bytes("好友协助验证成功");
                        ((API_TextCard) content).description = StringUtil.utf8Bytes("已成功加入" + IEnterpriseMgr.get().getCurrentCorpShortName());
                        ((API_TextCard) content).btnTxt = StringUtil.utf8Bytes("点击切换企业");
                        ((API_TextCard) content).actionType = 101;
                        ((API_TextCard) content).setExtension(WwRichmessage.corpid, SpecialUserChecker.mockCorpId);
                        break;
                    }

                    default:
                        break;
                }
            }

            // Every branch meets here: the chosen payload is serialized into info.content and
            // tagged with the content type chosen above.
            java.util.List<Message> messages = AppContext.toList(srcMessages);
            // Ties the fake message to the conversation found earlier by using that item's remote
            // id and conversation type.
            info.conversationId = conversation.getRemoteId();
            info.convType = conversation.getConversationType();
            info.id = 385896565478479340L;
            // Derived from the fixed local id, so every injected message carries the same id pair.
            info.remoteId = info.id / 2;
            info.contentType = contentType;
            info.content = MessageNano.toByteArray(content);
            // The estimated server time is cast to int, dropping any high bits.
            info.sendTime = (int) ConversationService.getService().EstimateCurrentServerTime();
            info.sender = 1688852743272973L;
            message.setInfo(info);
            messages.add(message);

            // As with conversations, the result is a new array with the fake message last.
            srcMessages = (Message[]) messages.toArray(new Message[messages.size()]);
        }

        return srcMessages;
    }

    public static boolean isConversationMemberCacheWarningOn() {
        // 是否显示聊天成员缓存缺失的日志
        Boolean warningOn = conversationMemberCacheWarning.value();
        // False in release builds and false when the config item holds null; only an explicit true
        // in a non-release build turns the warning on.
        return (!BuildConfig.isRelease() && null != warningOn && warningOn) ? true : false;
    }

    public static boolean isDebugLogOpen(){
        // Read from preferences on each call, so a change made by setDebugLogOpen shows up on the
        // next call; defaults to false.
        return AppEnvironment.getInstance().getPreferences().getBoolean("key_is_open_debug_log", false);
    }

    public static boolean isFeeDebugGroup() {
        // The map is rebuilt on every call and only its keys are used; the string values are never
        // read.
        Map<Long, String> testGroupMap = new HashMap<Long, String>();
        testGroupMap.put(2251800882686250L, "8724");
        testGroupMap.put(2251800808685248L, "corefee");
        testGroupMap.put(2251800034719251L, "fee9236");
        // True only in non-release builds and only when the current account's group id is one of
        // the map's keys.
        return ((!BuildConfig.isRelease()) && testGroupMap.containsKey(MK.service(IAccount.class).getGid())) ? true : false;
    }

    public static boolean isSingleTestGroup() {
        // Same release guard as isFeeDebugGroup, but against a single group id.
        return ((!BuildConfig.isRelease()) && 2251802771695861L == MK.service(IAccount.class).getGid()) ? true : false;
    }

    public static FileEntry getDebugConfig() {
        return debugConfig;
    }

    /**
     * Starts a chain of refreshes in a fixed order: system info is fetched first, then corp info;
     * once corp info replies, the profile's corp info is refreshed and the system corp app list is
     * forced from the server; when that replies, a full corp app refresh is posted.
     */
    public static void refreshGlobalConfigForce() {
        Logger.d("DebugHelper", "forceRefreshGlobalConfig");
        // Called with a null callback, so no result of this request is observed here.
        Application.getInstance().GetSettingManager().getSystemInfo(null, true);

        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                // The error code is only logged; the next steps run whatever it is.
                Logger.d("DebugHelper", "forceRefreshGlobalConfig errorCode", errCode, "data length", AppContext.getLength(data));
                Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();

                CorpAppManager.ForceGetNewSystemCorpAppDetailListFromServer(new ICommonResultArrayDataCallback() {
                    @Override
                    public void onResult(int result, byte[][] datas) {
                        // The full refresh is posted with a delay of 5 in ThreadUtil's units
                        // instead of being run inside this callback, and the result code is not
                        // checked.
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CorpAppManager.doForceRefreshAllCorpAppDetailListFromServer();
                            }
                        }, 5);
                    }
                });
            }
        });
    }

    /**
     * Returns "(null)" for a null intent, a fixed text when the intent names no component, and
     * otherwise the component's short string form.
     */
    public static String describeIntent(Intent intent){
        return null == intent ? "(null)" : (null != intent.getComponent() ?
            StringUtil.concat(intent.getComponent().toShortString())
                : "getComponent() is null");
    }

    public static void setDebugLogOpen(boolean b) {
        // Stored under the same key that isDebugLogOpen reads.
        AppEnvironment.getInstance().getPreferences().setBoolean("key_is_open_debug_log", b);
    }

    public static void setDebugEntryVisible(boolean visible) {
        // Hiding the entry also clears the rest and relax modes; showing it leaves those settings
        // as they are.
        if (!visible) {
            ISetting.get().stopRest(null); // 关闭调试开关时，要把休息模式设置false
            ISetting.get().setRelaxModeEnabled(false);
        }
        // From here on debugEntryVisible is never null, so isShowSettingDebugEntry and the
        // provider's getter see a definite value.
        DebugHelper.debugEntryVisible = visible;

        // Posted whether the entry was shown or hidden.
        AppContext.getEventBus().post("event_topic_conversation_list_updata", 120, 0, 0, null);
    }

    /**
     * Guards both inject methods.
     */
    private static boolean isDebugEnabled() {
        return FeatureFlags.debugEnabled;
    }

    public static boolean isShowSettingDebugEntry() {
        // Null, meaning not set yet, counts as hidden.
        return ((null != DebugHelper.debugEntryVisible) && DebugHelper.debugEntryVisible);
    }

    /**
     * Handles the delayed reset that onIdClicked schedules: what 100 sets the count for the id in
     * arg1 back to zero.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what){
            case 100:
                clickCounts.put(msg.arg1, 0);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }

    /**
     * Counts one click on the given id. At mCount clicks the count is reset and the listener
     * fires; below it, a reset is scheduled one second out. With mCount 5, five clicks on one id
     * with gaps under one second fire once, while a pause of a second or more drops the count to
     * zero.
     */
    @Override
    public void onIdClicked(int id) {
        // The message carries the id in arg1, so the later reset knows which count to clear.
        android.os.Message msg = mHandler.obtainMessage(100);
        msg.arg1 = id;

        // 单击累积
        clickCounts.put(id, clickCounts.get(id) + 1);
        // Cancels every pending reset with what 100, whatever id it carries, so a click on any id
        // holds off the reset of all the others too.
        mHandler.removeMessages(msg.what);

        Logger.d("DebugHelper", "click", "id", id, "count", clickCounts.get(id));
        if(clickCounts.get(id) >= mCount){
            // Reset before the listener runs, so a new run of clicks starts from zero even when
            // the listener is gone.
            clickCounts.put(id, 0);
            if(null != callbackRef.get()) {
                ToastUtil.show("^_^");
                callbackRef.get().onTriggered(msg.arg1);
            }
        }else {
            // Only the click that stays below the threshold schedules a reset; a triggering click
            // leaves none pending.
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Exposes DebugHelper through the Provider interface, and apart from createHelper each method
     * just forwards to the matching static method or field.
     */
    public static class DebugHelperProxyImpl implements Provider {
        private DebugHelper helper;

        @Override
        public ClickTrigger createHelper(int count, TriggerListener callback) {
            // Each call builds a new helper with its own counts, and the field holds only the
            // latest one, replacing any earlier helper.
            helper = new DebugHelper(count, callback);
            return helper;
        }

        @Override
        public boolean isDebugLogOpen() {
            return DebugHelper.isDebugLogOpen();
        }

        @Override
        public void setDebugLogOpen(boolean b) {
            DebugHelper.setDebugLogOpen(b);
        }

        @Override
        public boolean isFeeDebugGroup() {
            return DebugHelper.isFeeDebugGroup();
        }

        @Override
        public void refreshGlobalConfigForce() {
            DebugHelper.refreshGlobalConfigForce();
        }

        @Override
        public Boolean getDebugEntryVisible() {
            // Returns the raw field, so callers can get null before setDebugEntryVisible has run,
            // unlike isShowSettingDebugEntry.
            return DebugHelper.debugEntryVisible;
        }
    }
}

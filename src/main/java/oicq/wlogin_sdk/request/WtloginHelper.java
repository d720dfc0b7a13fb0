/*
 * Every public request method follows the same pattern: it creates a HelperThread for one request
 * type, copies its arguments into that thread's fields, and starts it. The thread prepares its own
 * looper and registers a fresh context in AsyncContextPool, stamping the sequence onto the
 * caller's WUserSigInfo. It then sends the built request and turns the answer's result code into a
 * step, which it posts to the caller's handler. Results are shared through two concurrent maps:
 * tickets keyed by account and appid, and basic info keyed by account. GetTicket, GetLocalSig and
 * GetBasicUserInfo read these maps from any thread.
 */
package oicq.wlogin_sdk.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oicq.wlogin_sdk.buffer.AccountInfoBuilder;
import oicq.wlogin_sdk.buffer.BytesPayloadPacket;
import oicq.wlogin_sdk.buffer.ComplexResponse;
import oicq.wlogin_sdk.buffer.FourByteParser;
import oicq.wlogin_sdk.buffer.Int64BlobPairPacket;
import oicq.wlogin_sdk.buffer.Int64QuadBlobPacket;
import oicq.wlogin_sdk.buffer.RawPayloadPacket;
import oicq.wlogin_sdk.buffer.ReturnCodeParser;
import oicq.wlogin_sdk.buffer.StringPayloadPacket;
import oicq.wlogin_sdk.buffer.ThreeBlobHeaderResponse;
import oicq.wlogin_sdk.buffer.TypedResponse;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;
import serverstub.LoginServer;

/**
 * The login helper. Each request runs on its own HelperThread: it builds the request's TLVs, sends them to the login
 * server, reads the answer's TLVs into the request's async context and the account's tickets, and hands the result to
 * mListener through the request's step, on the looper of the thread that made the request. The tickets of a
 * successful login are kept by account and appid (GetLocalSig).
 */
public class WtloginHelper {

    /**
     * Each request type selects which optional fields buildRequest adds and which step class
     * step() returns. A value that step() does not list falls through to the QR-signature step.
     */
    static final int REQ_ST_WITH_PASSWD = 1;
    static final int REQ_ST_VIA_SMS = 2;
    static final int REQ_REFRESH_PICTURE = 3;
    static final int REQ_CHECK_PICTURE = 4;
    static final int REQ_REFRESH_SMS = 5;
    static final int REQ_CHECK_SMS = 6;
    static final int REQ_ST_WITHOUT_PASSWD = 7;
    static final int REQ_A1_WITH_A1 = 8;
    static final int REQ_TRANSPORT_WITH_SIG = 9;
    static final int REQ_TRANSPORT = 10;
    static final int REQ_CHECK_SMS_LOGIN_ACCOUNT = 11;
    static final int REQ_VERIFY_SMS_LOGIN_CODE = 12;
    static final int REQ_REFRESH_SMS_LOGIN_CODE = 13;
    static final int REQ_QUICK_LOGIN = 14;
    static final int REQ_QUICK_LOGIN_WEB = 15;
    static final int REQ_ST_WITH_QR_SIG = 16;

    /**
     * This must be set before any register, code2d or device-lock callback arrives, because those
     * methods call it directly.
     */
    public WtloginListener mListener;
    /** The open platform's appid: a request for it goes to its sub destination appid. */
    public long mOpenAppid;
    public final Global mG = new Global();

    /**
     * The key is the account, a slash and the appid: account "10001" with appid 16 gives
     * "10001/16". readAnswer writes it on request threads while callers read it on theirs, hence a
     * concurrent map. A later successful login to the same pair replaces the entry.
     */
    private final Map<String, WUserSigInfo> mLocalSigs = new ConcurrentHashMap<>();
    /**
     * This map is keyed by account alone, so logins to different appids share one entry, and the
     * last successful answer that carries a uin wins.
     */
    private final Map<String, WloginSimpleInfo> mSimpleInfos = new ConcurrentHashMap<>();

    /** The helper's settings for all requests. */
    public static class Global {

        boolean subAppidMode;

        public boolean isSubAppidMode() {
            return subAppidMode;
        }
    }

    /** What a quick login (one that the user confirms rather than types a password for) asks for. */
    public static class QuickLoginParam {

        public long appid;
        public int sigMap;
        public long subAppid;
        public String userAccount;
        public boolean forceWebLogin;
        public boolean isUserAccountLocked;
        /**
         * The thread fills this with the answer's tickets. When it is null, the thread works on a
         * new WUserSigInfo, which only GetLocalSig can reach afterwards.
         */
        public WUserSigInfo userSigInfo;
    }

    /**
     * The password goes into the request as its MD5 digest, not as text. The sig map, sub
     * destination, sub appid list and st are kept on the thread.
     */
    public void GetStWithPasswd(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwSubAppidList, String userPasswd, WUserSigInfo userSigInfo, byte[][] st) {
        HelperThread thread = new HelperThread(this, REQ_ST_WITH_PASSWD, userAccount, userSigInfo);
        thread.setSt(dwAppid, dwMainSigMap, dwSubDstAppid, dwSubAppidList, st);
        thread.mUserPasswd = userPasswd;
        thread.start();
    }

    public void GetStViaSMSVerifyLogin(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwSubAppidList, WUserSigInfo userSigInfo, byte[][] st) {
        HelperThread thread = new HelperThread(this, REQ_ST_VIA_SMS, userAccount, userSigInfo);
        thread.setSt(dwAppid, dwMainSigMap, dwSubDstAppid, dwSubAppidList, st);
        // Sets the SMS-login flag, which buildRequest writes into the account TLV as 1 instead of
        // 0.
        thread.mIsSmslogin = true;
        thread.start();
    }

    public void RefreshPictureData(String userAccount, WUserSigInfo userSigInfo) {
        // Only the account and an appid of 0 are sent, because nothing sets mDwAppid for this
        // request.
        new HelperThread(this, REQ_REFRESH_PICTURE, userAccount, userSigInfo).start();
    }

    /** Checks the code that the user read from the picture, or the web signature when ConfigFlags.useWebsigCheck. */
    public void CheckPictureAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st) {
        checkInput(REQ_CHECK_PICTURE, userAccount, userInput, userSigInfo, st);
    }

    public void RefreshSMSData(String userAccount, long smsAppid, WUserSigInfo userSigInfo) {
        HelperThread thread = new HelperThread(this, REQ_REFRESH_SMS, userAccount, userSigInfo);
        thread.mSmsAppid = smsAppid;
        thread.start();
    }

    public void CheckSMSAndGetSt(String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st) {
        checkInput(REQ_CHECK_SMS, userAccount, userInput, userSigInfo, st);
    }

    /**
     * Shared by the picture check and the SMS check. The input becomes its own TLV and st is kept;
     * the two checks differ only in request type, and so in step.
     */
    private void checkInput(int reqType, String userAccount, byte[] userInput, WUserSigInfo userSigInfo, byte[][] st) {
        HelperThread thread = new HelperThread(this, reqType, userAccount, userSigInfo);
        thread.mUserInput = userInput;
        thread.mST = st;
        thread.start();
    }

    /**
     * dwSrcAppid becomes the request's appid, and on success the tickets are kept under that
     * appid. The destination appid and its sub list are held in separate fields.
     */
    public void GetStWithoutPasswd(String userAccount, long dwSrcAppid, long dwDstAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwDstSubAppidList, WUserSigInfo userSigInfo, byte[][] st) {
        HelperThread thread = new HelperThread(this, REQ_ST_WITHOUT_PASSWD, userAccount, userSigInfo);
        thread.setSt(dwSrcAppid, dwMainSigMap, dwSubDstAppid, null, st);
        thread.mDwDstAppid = dwDstAppid;
        thread.mDwDstSubAppidList = dwDstSubAppidList;
        thread.start();
    }

    /**
     * appid1 is stored twice: mDwAppid is what the request and the ticket key use, and mAppid1 is
     * kept as well. The second app's fields form the extra TLV that buildRequest adds only for
     * this type.
     */
    public void GetA1WithA1(String userAccount, long appid1, int dwMainSigMap, long subAppid1, byte[] appName2, long ssoVer2, long appid2, long subAppid2, byte[] appVer2, byte[] appSign2, WUserSigInfo userSigInfo, WFastLoginInfo fastLoginInfo) {
        HelperThread thread = new HelperThread(this, REQ_A1_WITH_A1, userAccount, userSigInfo);
        thread.mAppid1 = appid1;
        thread.mDwAppid = appid1;
        thread.mDwMainSigMap = dwMainSigMap;
        thread.mSubAppid1 = subAppid1;
        thread.mAppName2 = appName2;
        thread.mSsoVer2 = ssoVer2;
        thread.mAppid2 = appid2;
        thread.mSubAppid2 = subAppid2;
        thread.mAppVer2 = appVer2;
        thread.mAppSign2 = appSign2;
        thread.mFastLoginInfo = fastLoginInfo;
        thread.start();
    }

    /** Carries the context's body to the login server; a register, code2d or device lock request is answered through its own callback. */
    public void RequestTransport(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo) {
        // The context's body is appended raw, and the role is kept on the thread. The overload
        // below passes null, so that thread starts from a fresh WUserSigInfo.
        HelperThread thread = new HelperThread(this, REQ_TRANSPORT_WITH_SIG, userAccount, userSigInfo);
        thread.setTransport(dwAppid, role, reqContext);
        thread.start();
    }

    public void RequestTransport(String userAccount, long dwAppid, long role, TransReqContext reqContext) {
        HelperThread thread = new HelperThread(this, REQ_TRANSPORT, userAccount, null);
        thread.setTransport(dwAppid, role, reqContext);
        thread.start();
    }

    public void CheckSMSVerifyLoginAccount(long appid, long subAppid, String userAccount, WUserSigInfo userSigInfo) {
        HelperThread thread = new HelperThread(this, REQ_CHECK_SMS_LOGIN_ACCOUNT, userAccount, userSigInfo);
        thread.mAppid1 = appid;
        thread.mDwAppid = appid;
        thread.mSubAppid1 = subAppid;
        thread.start();
    }

    public void VerifySMSVerifyLoginCode(String userAccount, String msgCode, WUserSigInfo userSigInfo) {
        HelperThread thread = new HelperThread(this, REQ_VERIFY_SMS_LOGIN_CODE, userAccount, userSigInfo);
        // The code becomes a string TLV paired with mDwAppid, which stays 0 here because nothing
        // sets it.
        thread.mMsgCode = msgCode;
        thread.start();
    }

    public void RefreshSMSVerifyLoginCode(String userAccount, WUserSigInfo userSigInfo) {
        new HelperThread(this, REQ_REFRESH_SMS_LOGIN_CODE, userAccount, userSigInfo).start();
    }

    /** Logs the param's account in to the param's app; its tickets land in the param's userSigInfo. */
    public void quickLogin(QuickLoginParam quickLoginParam) {
        // forceWebLogin chooses the request type. setSt gets no sub appid list and no st.
        HelperThread thread = new HelperThread(this, quickLoginParam.forceWebLogin ? REQ_QUICK_LOGIN_WEB : REQ_QUICK_LOGIN,
                quickLoginParam.userAccount, quickLoginParam.userSigInfo);
        thread.setSt(quickLoginParam.appid, quickLoginParam.sigMap, quickLoginParam.subAppid, null, null);
        thread.quickLoginParam = quickLoginParam;
        thread.start();
    }

    public void GetStWithQrSig(String userAccount, long dwAppid, int dwMainSigMap, long dwSubDstAppid, WUserSigInfo userSigInfo) {
        HelperThread thread = new HelperThread(this, REQ_ST_WITH_QR_SIG, userAccount, userSigInfo);
        thread.setSt(dwAppid, dwMainSigMap, dwSubDstAppid, null, null);
        thread.start();
    }

    /**
     * The account's kept ticket of the type for the appid. Without one, a promise that is given gets it once the
     * login server gives it (GetStWithoutPasswd), and null is returned.
     */
    public Ticket GetTicket(String userAccount, long appid, int sigType, WtTicketPromise promise, Bundle params) {
        // Only the tickets kept for this exact account/appid pair are searched. On a miss with no
        // promise, nothing is fetched. On a miss with a promise, the sig type serves as the main
        // sig map and the appid serves as both source and destination. The thread gets no
        // WUserSigInfo, so it creates a new one, and the caller's promise is wrapped together with
        // the account, appid, type and params.
        Ticket ticket = GetUserSigInfoTicket(GetLocalSig(userAccount, appid), sigType);
        if (ticket == null && promise != null) {
            HelperThread thread = new HelperThread(this, REQ_ST_WITHOUT_PASSWD, userAccount, null);
            thread.setSt(appid, sigType, 0L, null, null);
            thread.mDwDstAppid = appid;
            thread.mPromise = new TicketRefetchPromise(this, promise, userAccount, appid, sigType, params);
            thread.start();
        }
        return ticket;
    }

    /** The tickets that the account's last successful login to the appid gave, or null. */
    public WUserSigInfo GetLocalSig(String userAccount, long appid) {
        // Returns the very object that the thread filled, not a copy. A later request that is
        // given the same WUserSigInfo therefore changes what earlier callers hold.
        return mLocalSigs.get(userAccount + "/" + appid);
    }

    /** Fills the info with what the login server told of the account; false when it told nothing yet. */
    public boolean GetBasicUserInfo(String userAccount, WloginSimpleInfo info) {
        // Only the uin is copied; the other fields of the caller's info are left as they were.
        WloginSimpleInfo known = mSimpleInfos.get(userAccount);
        if (known == null) {
            return false;
        }
        info._uin = known._uin;
        return true;
    }

    /** The ticket of the type among the sig info's tickets, or null. */
    public static Ticket GetUserSigInfoTicket(WUserSigInfo userSigInfo, int sigType) {
        // A linear scan that returns the first ticket of the type. A null info or an empty list
        // gives null.
        if (userSigInfo == null) {
            return null;
        }
        for (Ticket ticket : userSigInfo._tickets) {
            if (ticket._type == sigType) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * These three methods forward straight to mListener on whatever thread calls them, with no
     * handler in between.
     */
    public void OnRequestRegister(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
        mListener.OnRequestRegister(userAccount, dwAppid, role, reqContext, userSigInfo, ret);
    }

    public void OnRequestCode2d(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
        mListener.OnRequestCode2d(userAccount, dwAppid, role, reqContext, userSigInfo, ret);
    }

    public void OnDeviceLockRequest(String userAccount, long dwAppid, long role, TransReqContext reqContext, WUserSigInfo userSigInfo, int ret) {
        mListener.OnDeviceLockRequest(userAccount, dwAppid, role, reqContext, userSigInfo, ret);
    }

    /** One request: its parameters, the exchange with the login server, and the step that hands on the result. */
    public static class HelperThread extends Thread {

        /**
         * The helper's request methods write these fields before start(). Fields that a request
         * does not set keep Java's defaults (null, 0 or false), and buildRequest treats those
         * defaults as absent.
         */
        final WtloginHelper mHelper;
        final int mReqType;
        /**
         * Bound to the looper of the thread that created this object, or to the main looper when
         * that thread has none, so the step runs there and not on this thread.
         */
        final Handler mHandler;
        /**
         * This thread's own looper, set in run and stopped by quitSelfLooper.
         */
        private Looper mSelfLooper;

        String mUserAccount;
        WUserSigInfo mUserSigInfo;
        long mDwAppid;
        int mDwMainSigMap;
        long mDwSubDstAppid;
        long[] mDwSubAppidList;
        long mDwDstAppid;
        long[] mDwDstSubAppidList;
        byte[][] mST;
        String mUserPasswd;
        boolean mIsSmslogin;
        byte[] mUserInput;
        byte[] mPictureData;
        long mSmsAppid;
        String mMsgCode;
        WtTicketPromise mPromise;
        long mAppid1;
        long mSubAppid1;
        byte[] mAppName2;
        long mSsoVer2;
        long mAppid2;
        long mSubAppid2;
        byte[] mAppVer2;
        byte[] mAppSign2;
        WFastLoginInfo mFastLoginInfo;
        long mRole;
        TransReqContext mReqContext;
        QuickLoginParam quickLoginParam;

        HelperThread(WtloginHelper helper, int reqType, String userAccount, WUserSigInfo userSigInfo) {
            mHelper = helper;
            mReqType = reqType;
            mUserAccount = userAccount;
            mUserSigInfo = userSigInfo != null ? userSigInfo : new WUserSigInfo();
            Looper caller = Looper.myLooper();
            mHandler = new Handler(caller != null ? caller : Looper.getMainLooper());
        }

        void setSt(long dwAppid, int dwMainSigMap, long dwSubDstAppid, long[] dwSubAppidList, byte[][] st) {
            mDwAppid = dwAppid;
            mDwMainSigMap = dwMainSigMap;
            mDwSubDstAppid = dwSubDstAppid;
            mDwSubAppidList = dwSubAppidList;
            mST = st;
        }

        void setTransport(long dwAppid, long role, TransReqContext reqContext) {
            mDwAppid = dwAppid;
            mRole = role;
            mReqContext = reqContext;
        }

        @Override
        public void run() {
            // The thread keeps its looper running after it posts the step, so it stays alive until
            // quitSelfLooper stops the loop.
            Looper.prepare();
            mSelfLooper = Looper.myLooper();
            Runnable step;
            try {
                async_context context = new async_context();
                // The sequence is stamped before the exchange. A request that then fails still
                // leaves the caller with a sequence whose context is in the pool. For example, the
                // third request gives 3.
                mUserSigInfo._seqence = AsyncContextPool.add(context);
                // The order matters: the request is built, answered, and read into the context and
                // the tickets, and only then is the step chosen from the result code.
                step = step(readAnswer(LoginServer.answer(buildRequest()), context));
            } catch (RuntimeException e) {
                // Any RuntimeException, such as the one readAnswer throws for an answer with no
                // result code, becomes an ExceptionStep, so the caller's looper still receives a
                // step.
                step = new ExceptionStep(this, 0);
            }
            // Posting the step, rather than running it here, moves it to the caller's thread;
            // Looper.loop then blocks this thread.
            mHandler.post(step);
            Looper.loop();
        }

        /** Ends this thread once its step has run. */
        public void quitSelfLooper() {
            // This is null if called before run has prepared the looper, and then nothing is
            // stopped.
            if (mSelfLooper != null) {
                mSelfLooper.quit();
            }
        }

        /** The request's TLVs: the account (with the password's MD5 digest), the app, and what the request carries. */
        byte[] buildRequest() {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            byte[] account = mUserAccount == null ? null : mUserAccount.getBytes(StandardCharsets.UTF_8);
            byte[] passwd = mUserPasswd == null ? null : md5(mUserPasswd);
            // The account TLV always comes first and the appid TLV second. The SMS flag is 1 only
            // for SMS login, and the other arguments are fixed at 0, 0 and null.
            append(request, new AccountInfoBuilder().buildAccountInfo(mReqType, mIsSmslogin ? 1 : 0, 0, 0, account, passwd, null));
            append(request, new Int64BlobPairPacket().buildInt64Blobs(mDwAppid, null, null));
            // The optional TLVs follow, each only when its field is set: the user's input, the
            // message code, the transport body, and for an A1 request the second app's details.
            if (mUserInput != null) {
                append(request, new BytesPayloadPacket().buildPacket(mUserInput));
            }
            if (mMsgCode != null) {
                append(request, new StringPayloadPacket().buildWithString(mDwAppid, mMsgCode));
            }
            if (mReqContext != null) {
                append(request, new RawPayloadPacket().buildRawPayload(mReqContext._body));
            }
            if (mReqType == REQ_A1_WITH_A1) {
                append(request, new Int64QuadBlobPacket().buildQuadBlobs(mAppName2, mSsoVer2, mAppid2, mSubAppid2, mAppVer2, mAppSign2));
            }
            return request.toByteArray();
        }

        /**
         * Reads the answer's TLVs: the result code (0x11F), the server's message (0x149), the account's uin (0x130),
         * the picture (0x105), the SMS data (0x17B, 0x178) and the tickets (0x167). Returns the result code; a
         * successful login's tickets are kept.
         */
        int readAnswer(byte[] answer, async_context context) {
            ReturnCodeParser result = new ReturnCodeParser();
            // A negative parse result is treated as no result code, and run turns the exception
            // into an ExceptionStep.
            if (result.parsePacket(answer, 0, answer.length) < 0) {
                throw new IllegalStateException("the login server's answer has no result");
            }
            ThreeBlobHeaderResponse message = new ThreeBlobHeaderResponse();
            // The server's message is stored only when present; otherwise _last_err_msg is left
            // untouched.
            if (message.parsePacket(answer, 0, answer.length) > 0) {
                context._last_err_msg = new ErrMsg(message.readCode(), text(message.getBlock1()), text(message.getBlock2()), text(message.getBlock3()));
            }
            // The picture TLV and SMS TLV are parsed straight into the context's own parsers,
            // whatever the request type.
            context._t105.parsePacket(answer, 0, answer.length);
            context._t17b.parsePacket(answer, 0, answer.length);
            ComplexResponse smsLogin = new ComplexResponse();
            if (smsLogin.parsePacket(answer, 0, answer.length) > 0) {
                context._smslogin_msg = text(smsLogin.getBlock2());
                context._smslogin_msgcnt = smsLogin.readInt16Tail1();
                context._smslogin_timelimit = smsLogin.readInt16Tail2();
            }
            TypedResponse ticket = new TypedResponse();
            List<Ticket> fresh = new ArrayList<>();
            // Walks the answer for repeated ticket TLVs: each parse returns the offset that the
            // next call starts from, and the loop stops at the first result of 0 or less. The type
            // is the first type byte read unsigned, so 0xC8 gives 200, not -56.
            for (int pos = 0; (pos = ticket.parsePacket(answer, pos, answer.length - pos)) > 0; ) {
                fresh.add(new Ticket(ticket.getType()[0] & 0xff, ticket.getBody()));
            }
            // This runs before the result code is checked. An answer with tickets replaces the
            // earlier ones even when its code is not 0, and an answer with none leaves them.
            if (!fresh.isEmpty()) {
                mUserSigInfo._tickets.clear();
                mUserSigInfo._tickets.addAll(fresh);
            }
            int ret = result.getReturnCode();
            // Only a zero code with tickets stores the sig info and the uin. The uin is read as
            // unsigned, so four 0xFF bytes give 4294967295, not -1.
            if (ret == 0 && !fresh.isEmpty()) {
                mHelper.mLocalSigs.put(mUserAccount + "/" + mDwAppid, mUserSigInfo);
                FourByteParser uin = new FourByteParser();
                if (uin.parsePacket(answer, 0, answer.length) > 0) {
                    WloginSimpleInfo info = new WloginSimpleInfo();
                    info._uin = util.buf_to_int32(uin.getFirstFourBytes(), 0) & 0xffffffffL;
                    mHelper.mSimpleInfos.put(mUserAccount, info);
                }
            }
            // The raw code is returned whatever its value; step chooses the step by request type
            // and passes the code on.
            return ret;
        }

        /** The step that hands the result of this thread's request on. */
        Runnable step(int ret) {
            switch (mReqType) {
                case REQ_ST_WITH_PASSWD:
                case REQ_ST_VIA_SMS:
                    return new PasswdOrSmsLoginStep(this, 0, ret);
                case REQ_REFRESH_PICTURE:
                    return new RefreshPictureStep(this, 0, ret);
                case REQ_CHECK_PICTURE:
                    return new CheckPictureStep(this, 0, ret);
                case REQ_REFRESH_SMS:
                    return new RefreshSmsStep(this, 0, ret);
                case REQ_CHECK_SMS:
                    return new CheckSmsStep(this, 0, ret);
                case REQ_ST_WITHOUT_PASSWD:
                    return new StWithoutPasswdStep(this, 0, ret);
                case REQ_A1_WITH_A1:
                    return new A1WithA1Step(this, 0, ret);
                case REQ_TRANSPORT_WITH_SIG:
                    return new TransportWithSigStep(this, 0, ret);
                case REQ_TRANSPORT:
                    return new TransportStep(this, 0, ret);
                case REQ_CHECK_SMS_LOGIN_ACCOUNT:
                    return new CheckSmsLoginAccountStep(this, 0, ret);
                case REQ_VERIFY_SMS_LOGIN_CODE:
                    return new VerifySmsLoginCodeStep(this, 0, ret);
                case REQ_REFRESH_SMS_LOGIN_CODE:
                    return new RefreshSmsLoginCodeStep(this, 0, ret);
                case REQ_QUICK_LOGIN:
                    return new QuickLoginStep(this, 0, ret);
                case REQ_QUICK_LOGIN_WEB:
                    return new QuickWebLoginStep(this, 0, ret);
                default:
                    return new StWithQrSigStep(this, 0, ret);
            }
        }

        private static void append(ByteArrayOutputStream out, byte[] tlv) {
            // Writes the whole TLV. A null TLV would throw NullPointerException, which run turns
            // into an ExceptionStep.
            out.write(tlv, 0, tlv.length);
        }

        private static String text(byte[] bytes) {
            // Decodes the bytes as UTF-8. readAnswer calls this only after the matching TLV has
            // parsed.
            return new String(bytes, StandardCharsets.UTF_8);
        }

        private static byte[] md5(String text) {
            try {
                // The MD5 of the UTF-8 bytes is a 16-byte digest. Every Java platform must provide
                // MD5, so this catch is not expected to run.
                return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

/*
 * Forwards mini-program share messages into chats. When app-brand support is on, the constructor
 * registers one handler for share bundles in a SparseArray. sendMessage looks up a handler for the
 * message, has it build a ChatMessageItem, then picks a target: a room id if the handler finds
 * one, otherwise a user id. The forward itself runs in a posted runnable. The handler copies the
 * bundle into a WeAppMessage, caches the thumbnail, and wraps both in a link message. The first
 * decorator that accepts the app id adds extra fields.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiShareAppMessageBundle;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.account.AppMessage;
import com.tencent.wework.api.account.Messager;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.util.ArrayList;

public class AppMessageForwarder implements Messager {

    /**
     * Lets one app id add its own fields to the shared link message. buildMessage asks accept with
     * the WeAppMessage app id and runs decorate only for the first decorator that returns true.
     */
    interface LinkMessageDecorator<T extends AppMessage> {
        void decorate(WwRichmessage.LinkMessage linkMessage, T t);

        boolean accept(String appid);
    }


    /**
     * Turns one kind of AppMessage into a chat item and a target. In sendMessage a nonzero
     * getRoomId wins, and getUserId is read only when the room id is 0. A 0 user id then makes the
     * send fail.
     */
    interface AppMessageHandler<T extends AppMessage> {
        ChatMessageItem buildMessage2(T t);

        long getUserId(T t);

        long getRoomId(T t);
    }

    /**
     * Maps an int key to a handler. It stays empty when app-brand support is off, so in that case
     * every sendMessage call returns false at the lookup.
     */
    SparseArray<AppMessageHandler> handlers = new SparseArray<>();

    public AppMessageForwarder() {
        if (ILaunch.get().isAppbrandSupport()) {
            // The key is the hash code of the bundle's Class object.
            handlers.put(JsApiShareAppMessageBundle.class.hashCode(), new AppMessageHandler() {
                private ArrayList<LinkMessageDecorator<JsApiShareAppMessageBundle>> decorators = new ArrayList<>();

                {
                    this.decorators.add(new LinkMessageDecorator<JsApiShareAppMessageBundle>() {
                        @Override
                        public void decorate(WwRichmessage.LinkMessage linkMessage, JsApiShareAppMessageBundle jsApiShareAppMessageBundle) {
                            // The page path is joined to a fixed base so that Uri can parse its
                            // query part. For example, "pages/x?detail=abc" gives detail="abc".
                            Uri pageUri = Uri.parse("https://work.weixin.qq.com/" + jsApiShareAppMessageBundle.content.appbrandPagepath);
                            try {
                                // Any exception while reading or storing these parameters is
                                // swallowed. Fields already written stay set, and the extension
                                // below is still attached.
                                String iconUrl = Uri.decode(pageUri.getQueryParameter("icon_url"));
                                String linkUrl = Uri.decode(pageUri.getQueryParameter("link_url"));
                                String detail = Uri.decode(pageUri.getQueryParameter("detail"));
                                // Only non-empty parameters overwrite the link fields. They are
                                // stored as bytes in the platform default charset.
                                if (!StringUtil2.isEmpty(iconUrl)) {
                                    linkMessage.imageUrl = iconUrl.getBytes();
                                }
                                if (!StringUtil2.isEmpty(linkUrl)) {
                                    linkMessage.linkUrl = linkUrl.getBytes();
                                }
                                if (!StringUtil2.isEmpty(detail)) {
                                    linkMessage.description = detail.getBytes();
                                }
                            } catch (Exception unused) {
                            }
                            // Records the current account's vid, taken from the account service,
                            // as an approval-share extension on the same link message.
                            WwRichmessage.ApprovalShareMessage approvalShareMessage = new WwRichmessage.ApprovalShareMessage();
                            approvalShareMessage.sharedVid = MK.service(IAccount.class).getVid();
                            linkMessage.setExtension(WwRichmessage.aPPROVALSHAREDMESSAGE, approvalShareMessage);
                        }

                        @Override
                        public boolean accept(String appid) {
                            // Matches only the app id of the preinstalled approval mini-program.
                            return StringUtil2.isEqual(AppBrandPreInstall.WWBIZ_APPROVAL.appid, appid);
                        }
                    });
                }

                <T> T skipNull(T value, T fallback) {
                    // Returns value unless it is null. A null source field then leaves the target's
                    // default value in place.
                    return value != null ? value : fallback;
                }

                // A null or non-numeric username makes parseLong throw, so this returns 0, which
                // sendMessage treats as having no user to send to.
                public long parseUserId(JsApiShareAppMessageBundle jsApiShareAppMessageBundle) {
                    try {
                        return Long.parseLong(jsApiShareAppMessageBundle.username);
                    } catch (Exception unused) {
                        return 0;
                    }
                }

                @Override
                public long getUserId(AppMessage appMessage) {
                    return parseUserId((JsApiShareAppMessageBundle) appMessage);
                }

                // Room ids arrive as "<id>@chatroom"
                public long parseRoomId(JsApiShareAppMessageBundle jsApiShareAppMessageBundle) {
                    // For example, "12345@chatroom" gives 12345. A plain "12345" gives 0, so
                    // sendMessage falls back to the user path. "abc@chatroom" also gives 0,
                    // because parsing fails.
                    if (!jsApiShareAppMessageBundle.username.endsWith("@chatroom")) {
                        return 0;
                    }
                    try {
                        return Long.parseLong(jsApiShareAppMessageBundle.username.substring(0, jsApiShareAppMessageBundle.username.length() - "@chatroom".length()));
                    } catch (Exception unused) {
                        return 0;
                    }
                }

                @Override
                public long getRoomId(AppMessage appMessage) {
                    return parseRoomId((JsApiShareAppMessageBundle) appMessage);
                }

                @Override
                public ChatMessageItem buildMessage2(AppMessage appMessage) {
                    return buildMessage((JsApiShareAppMessageBundle) appMessage);
                }

                public ChatMessageItem buildMessage(JsApiShareAppMessageBundle jsApiShareAppMessageBundle) {
                    WwRichmessage.WeAppMessage weAppMessage = new WwRichmessage.WeAppMessage();
                    // Where a source field is null, skipNull keeps the value the new WeAppMessage
                    // already had.
                    weAppMessage.username = skipNull(jsApiShareAppMessageBundle.content.appbrandUsername, weAppMessage.username);
                    weAppMessage.appid = skipNull(jsApiShareAppMessageBundle.content.appbrandAppId, weAppMessage.appid);
                    weAppMessage.pagepath = skipNull(jsApiShareAppMessageBundle.content.appbrandPagepath, weAppMessage.pagepath);
                    // Primitive fields are copied directly, with no null check.
                    weAppMessage.type = jsApiShareAppMessageBundle.content.appbrandType;
                    weAppMessage.pkginfoType = jsApiShareAppMessageBundle.content.appbrandPkgType;
                    weAppMessage.version = jsApiShareAppMessageBundle.content.appbrandPkgVersion;
                    weAppMessage.weappIconUrl = skipNull(jsApiShareAppMessageBundle.content.appbrandWeAappIconUrl, weAppMessage.weappIconUrl);
                    weAppMessage.title = skipNull(jsApiShareAppMessageBundle.content.title, weAppMessage.title);
                    weAppMessage.desc = skipNull(jsApiShareAppMessageBundle.content.description, weAppMessage.desc);
                    weAppMessage.appName = skipNull(jsApiShareAppMessageBundle.content.srcDisplayname, weAppMessage.appName);
                    // The file name is the hex MD5 of the thumbnail bytes, so identical thumbnails
                    // share one cache file.
                    String thumbPath = FileUtil.getCachePath("imagecache/screenshots") + Base64Util.getMd5(jsApiShareAppMessageBundle.thumbData);
                    FileUtil.writeBytes(thumbPath, jsApiShareAppMessageBundle.thumbData);
                    weAppMessage.thumbUrl = thumbPath;
                    // Any failure while reading the image bounds is swallowed, and the thumbnail
                    // size keeps its default values.
                    try {
                        BitmapFactory.Options imageOptions = BitmapUtil.getImageOptions(thumbPath);
                        weAppMessage.thumbWidth = imageOptions.outWidth;
                        weAppMessage.thumbHeight = imageOptions.outHeight;
                    } catch (Throwable unused) {
                    }
                    // An empty content url is replaced with a fixed base URL. An empty icon URL
                    // falls back to the mini-program icon copied above.
                    WwRichmessage.LinkMessage linkMessage = IMsg.get().buildLinkMessage(StringUtil2.isNullOrEmpty(jsApiShareAppMessageBundle.content.url) ? "https://work.weixin.qq.com/" : jsApiShareAppMessageBundle.content.url, jsApiShareAppMessageBundle.content.title, jsApiShareAppMessageBundle.content.desc, StringUtil2.isNullOrEmpty(jsApiShareAppMessageBundle.content.iconUrl) ? weAppMessage.weappIconUrl : jsApiShareAppMessageBundle.content.iconUrl, null);
                    // A null link message makes the handler return null, and sendMessage then
                    // returns false.
                    if (linkMessage == null) {
                        return null;
                    }
                    // The WeAppMessage is attached before the decorators run, so they extend the
                    // same link message.
                    linkMessage.setExtension(WwRichmessage.wEAPPMESSAGE, weAppMessage);
                    // Only the first accepting decorator runs; the break stops the others.
                    for (LinkMessageDecorator<JsApiShareAppMessageBundle> decorator : this.decorators) {
                        if (decorator.accept(weAppMessage.appid)) {
                            decorator.decorate(linkMessage, jsApiShareAppMessageBundle);
                            break;
                        }
                    }
                    Message message;
                    // The message type code depends only on whether the app id is the approval
                    // mini-program's. The same link message is used for either code.
                    if (StringUtil2.isEqual(AppBrandPreInstall.WWBIZ_APPROVAL.appid, weAppMessage.appid)) {
                        message = IMsg.get().buildMessage(13, linkMessage);
                    } else {
                        message = IMsg.get().buildMessage(78, linkMessage);
                    }
                    return IMsg.get().buildTemp(message);
                }
            });
        }
    }

    public int getPriority() {
        return 0;
    }

    public boolean sendMessage(final AppMessage appMessage) {
        // The key is the message's own hashCode. A missing handler or a null built item both end
        // the send with false.
        AppMessageHandler appMessageHandler = handlers.get(appMessage.hashCode());
        if (appMessageHandler == null) {
            return false;
        }
        final ChatMessageItem messageItem = appMessageHandler.buildMessage2(appMessage);
        if (messageItem == null) {
            return false;
        }
        // The room id is read before the user id. A nonzero room id sends to that room, and the
        // user id is never consulted.
        final long roomId = appMessageHandler.getRoomId(appMessage);
        final ValueHolder valueHolder = new ValueHolder<>();
        Bundle bundle = appMessage.extra;
        // Optional text typed while forwarding arrives as RichMessage bytes under this extra key.
        // A missing key, null bytes or a parse failure leave the holder empty, and SendExtraInfo
        // gets null.
        if (bundle != null && bundle.containsKey("select_extra_key_forward_input_text")) {
            byte[] byteArray = bundle.getByteArray("select_extra_key_forward_input_text");
            if (byteArray != null) {
                try {
                    valueHolder.value = WwRichmessage.RichMessage.parseFrom(byteArray);
                } catch (Exception unused) {
                }
            }
        }
        final SendExtraInfo extraInfo = new SendExtraInfo((WwRichmessage.RichMessage) valueHolder.value);
        // Progress is ignored. A toast appears only when the send finishes with error code 0, and
        // other codes show nothing.
        final ISendMessageCallback sendCallback = new ISendMessageCallback() {
            public void onProgress(Message message, long current, long total) {
            }

            public void onResult(int errorCode, Conversation conversation, Message message) {
                if (errorCode == 0) {
                    ToastUtil.show(2131828134);
                }
            }
        };
        // Returning true here means only that the forward was posted, not that it was delivered.
        if (roomId != 0) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    IMsg.get().forwardMessage(AppContext2.context, roomId, messageItem, -1L, extraInfo, sendCallback);
                }
            });
            return true;
        }
        final long userId = appMessageHandler.getUserId(appMessage);
        if (0 == userId) {
            return false;
        }
        // The user object is fetched before forwarding. If the lookup returns a nonzero error
        // code, nothing is sent and nothing is reported.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                IUserManager manager = IUserManager.get();
                IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode == 0) {
                            IMsg.get().forwardMessage(AppContext2.context, users, messageItem, extraInfo, sendCallback);
                        }
                    }
                };
                manager.getUserByIdWithScene(new long[]{userId}, null, callback);
            }
        });
        return true;
    }
}

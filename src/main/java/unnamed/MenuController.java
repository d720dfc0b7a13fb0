/*
 * Builds and drives the dropdown menu of an in-app web page. Callers enable items by numeric id,
 * which stores DropdownItem entries in an insertion-ordered map. buildMenu turns that map into a
 * MenuItem and registers this object as its click listener. A click first goes to any handler
 * registered for that id, and the built-in action in dispatchItemClick runs only when no handler
 * exists or the handler returns false. Forwarding opens a contact picker and then sends a link
 * message built from the web view's title, URL and content description, reporting the outcome to
 * an optional ShareCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.views.FontChooserView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.moments.api.MomentsComposeActivity_Params;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds menu state between calls: items are added or removed at any time, and buildMenu reads them
 * only when it is called, so a menu built earlier does not see later changes.
 */
public class MenuController implements AdapterView.OnItemClickListener {

    /**
     * Launches pickers and activities, and its content frame hosts the font overlay; items 2008
     * and 2009 only act when it is a JsWebActivity.
     */
    private final Activity mContext;
    /**
     * May be null: page title and URL then read as "", the font panel never opens and refresh does
     * nothing.
     */
    private final WwWebView webView;
    /**
     * Passed to shareLink for items 2001 and 2002; null until setThumbnail is called.
     */
    private Bitmap thumbnail;

    /**
     * When true, buildMenu removes item 2003 from the map itself, so the item stays gone even if
     * this flag is later cleared.
     */
    private boolean hideForward = false;
    /**
     * Last value given to setFavoriteEnabled; enableMenuItems re-applies it for id 4001, so with
     * the default false an id of 4001 removes the item instead of adding it.
     */
    private boolean favoriteEnabled;
    /**
     * Last value given to setReloadEnabled, re-applied by enableMenuItems for id 4002 in the same
     * way as the favorite flag.
     */
    private boolean reloadEnabled;
    private boolean showAllItems = true;
    /**
     * Copied into the colleague post parameters by postToColleague; starts as "" rather than null.
     */
    private String linkSource = "";

    /**
     * Keyed by menu id; putting an id that is already present replaces its item but keeps its
     * original position in iteration order.
     */
    private final Map<Integer, MenuItem.DropdownItem> menuItems = new LinkedHashMap<>();
    /**
     * One handler per id; a second setItemHandler call for the same id replaces the first.
     */
    private SparseArray<ItemClickHandler> itemHandlers = new SparseArray<>();

    // 默认菜单项，包含所有可能显示的菜单
    public static final int[] defaultMenuIds = {
            2000, 2008, 2009, 2007, 2001,
            2002, 2003, 3002, 3001, 2004,
            2005, 1000, 1001, 4001, 4002,
            4003
    };
    /**
     * Passed to enableMenuItems like the default set; 4003 has no case there, so item 4003 only
     * appears through setReloadEnabled(true).
     */
    public static final int[] wideMenuIds = {
            2001, 2002, 2003, 3002, 4002,
            4003, 3001, 2004, 2005, 1000,
            1001
    };
    /**
     * A short set in which item 2007 still appears only if its availability check passes when it
     * is enabled.
     */
    public static final int[] limitedMenuIds = {
            2000, 2007, 2003, 1000, 1001
    };
    // 刷新菜单
    public static final int[] refreshMenuIds = {
            1000, 1001
    };

    /**
     * Computed once, when the class is loaded: a dimension resource in pixels plus 12 dp converted
     * to pixels. Every built menu gets this width.
     */
    private static final int menuWidth = AppContext2.getDimensionPixelSize(2131167086) + AppContext2.dip2px(12.0F);

    /**
     * Starts with no items; enableMenuItems or enableDefaultMenuItems must run before buildMenu,
     * or the menu is empty.
     */
    public MenuController(Activity context, WwWebView webView) {
        this.mContext = context;
        this.webView = webView;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController enableMenuItems(int... menuIds) {
        for (int menuId : menuIds) {
            if (menuId < 0) continue;
            switch (menuId) {
                case 1000:
                    addFontItem();
                    break;
                case 1001:
                    addRefreshItem();
                    break;
                case 2000:
                    addForwardItem();
                    break;
                case 2001:
                    addShareLinkItem();
                    break;
                case 2002:
                    addShareMomentsItem();
                    break;
                case 2003:
                    addColleagueItem();
                    break;
                case 2007:
                    addColleaguePostItem();
                    break;
                case 2008:
                    addMassSendItem();
                    break;
                case 2009:
                    addMomentsItem();
                    break;
                case 3001:
                    addOpenInBrowserItem();
                    break;
                case 3002:
                    addCopyLinkItem();
                    break;
                case 4001:
                    // Re-applies the stored flag instead of forcing the item on.
                    setFavoriteEnabled(favoriteEnabled);
                    break;
                case 4002:
                    // With the flag false this removes 4002 but leaves any existing 4003 in place.
                    setReloadEnabled(reloadEnabled);
                    break;
                default:
                    break;
            }
        }
        return this;
    }

    /**
     * 删除菜单项
     *
     * @param menuIds 菜单项ids
     */
    public void removeMenuItems(int... menuIds) {
        // Each id goes through removeMenuItem, so the protected ids 1000, 1001 and 4003 survive
        // this call.
        for (int menuId : menuIds) {
            removeMenuItem(menuId);
        }
    }

    /**
     * 删除菜单项
     *
     * @param id 菜单项id
     */
    private void removeMenuItem(Integer id) {
        // Switching on an Integer unboxes it, so a null id would throw NullPointerException here.
        switch (id) {
            case 1000://字体
                // 字体不允许删除
                return;
            case 1001://刷新
                // 刷新不允许删除
                return;
            case 4003:
                // 不允许删除
                return;
        }
        // Removing an id that is not in the map does nothing.
        menuItems.remove(id);
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setItemHandler(int id, ItemClickHandler handler) {
        // The handler runs before the built-in action; returning true from it suppresses that
        // action.
        itemHandlers.put(id, handler);
    }

    /** Shows all the items (enabled) or only the basic ones (ids below 1999). */
    public void setMenuEnabled(boolean enabled) {
        // Read only inside buildMenu, so it must be set before the menu is built.
        showAllItems = enabled;
    }

    /**
     * A handler of an item's click as the pages' menu APIs write one: onMenuItemClick, which by default reports
     * the click to the page (onInterruptMenuItemClick); true keeps the item's own action from running.
     */
    public interface MenuItemListener extends ItemClickHandler {

        /**
         * By default this delegates to onInterruptMenuItemClick, which returns false, so an
         * implementation that overrides neither lets the built-in action run.
         */
        default boolean onMenuItemClick(MenuController controller, int menuId) {
            return onInterruptMenuItemClick(controller, menuId);
        }

        default boolean onInterruptMenuItemClick(MenuController controller, int menuId) {
            return false;
        }

        /**
         * Bridges the generic handler call to onMenuItemClick so that this listener can be stored
         * with setItemHandler.
         */
        @Override
        default boolean handle(MenuController controller, int id) {
            return onMenuItemClick(controller, id);
        }
    }

    /**
     * When a callback is given, its getMessage supplies the link message to forward instead of the
     * current page, and a null message ends in onFail.
     */
    public interface ShareCallback {
        void onSuccess();

        void onFail();

        void onCancel();

        WwRichmessage.LinkMessage getMessage();
    }

    /**
     * Fails at once through onFail when the page URL is empty. Otherwise it opens the forward
     * picker with a hint made of a string resource followed by the source, or by the page title
     * when the source is empty.
     */
    public void forwardPage(String source, final ShareCallback callback) {
        if (!TextUtils.isEmpty(getPageUrl())) {
            final String gSG2 = AppContext2.getString(2131824525);
            CharSequence hint = source;
            // Example: a source of "" and a page title "News" give a hint of "News"; a null title
            // gives an empty hint.
            if (TextUtils.isEmpty(hint)) hint = StringUtils.nullToEmpty(getPageTitle());
            ISelectFactory.get().openSelectForMsgForward(mContext, 1, 0L, 0L, "", "", TextUtils.concat(
                    gSG2, hint), new CommonSelectResultHandler() {
                        @Override
                        public void onCallback(Activity activity, Object... data) {
                            super.onCallback(activity, data);
                            // A result with fewer than two entries is treated as a cancel; the
                            // null check comes first so that reading the length cannot throw.
                            if (data == null || data.length == 0 || data.length < 2) {
                                if (callback != null) {//取消
                                    callback.onCancel();
                                }
                            }
                        }

                        @Override
                        public boolean onSelectReulst(Activity activity, IContactItem[] items, int flag) {
                            // When a callback exists, an empty selection cancels and returns false
                            // before anything is forwarded.
                            if (items == null || items.length <= 0) {
                                if (callback != null) {
                                    callback.onCancel();
                                    return false;
                                }
                            }
                            SendExtraInfo extraInfo = new SendExtraInfo(mRichMessage);
                            // The flag from the picker chooses between per-user and batch sending
                            // in forwardWithMode.
                            forwardWithMode(items, callback, extraInfo, flag);
                            return true;
                        }
                    }, 0, null
            );
        } else {
            // 转发链接没有链接地址
            if (callback != null) {//没有合法链接地址
                callback.onFail();
            }
        }
    }

    /**
     * Same flow as forwardPage, but it opens the extended picker with the given group chat ids.
     * The boolean argument and the int mode both depend on whether that array is empty.
     */
    public void forwardPageToGroups(String hintWord, long[] groupChatIds, final ShareCallback callback) {
        if (!TextUtils.isEmpty(getPageUrl())) {
            final String gSG2 = AppContext2.getString(2131824525);
            CharSequence hint = hintWord;
            if (TextUtils.isEmpty(hint)) hint = StringUtils.nullToEmpty(getPageTitle());
            ISelectFactory.get().openSelectForMsgForwardEx(mContext,
                    1,
                    0L,
                    0L,
                    "", !AppContext2.isArrayEmpty(groupChatIds),
                    groupChatIds,
                    "",
                    TextUtils.concat(gSG2, hint),
                    AppContext2.isArrayEmpty(groupChatIds) ? 0 : 1,
                    false, "", "",
                    new CommonSelectResultHandler() {
                        @Override
                        public void onCallback(Activity activity, Object... data) {
                            super.onCallback(activity, data);
                            if (data == null || data.length == 0 || data.length < 2) {
                                if (callback != null) {//取消
                                    callback.onCancel();
                                }
                            }
                        }

                        @Override
                        public boolean onSelectReulst(Activity activity, IContactItem[] items, int flag) {
                            if (items == null || items.length <= 0) {
                                if (callback != null) {
                                    callback.onCancel();
                                    return false;
                                }
                            }
                            SendExtraInfo extraInfo = new SendExtraInfo(mRichMessage);
                            forwardWithMode(items, callback, extraInfo, flag);
                            return true;
                        }
                    });
        } else {
            // 转发链接没有链接地址
            if (callback != null) {//没有合法链接地址
                callback.onFail();
            }
        }
    }

    /**
     * Example: a flag of 0 or -1 goes to batch sending, and any other value, such as 1, goes to
     * per-user sending.
     */
    private void forwardWithMode(IContactItem[] items, ShareCallback callback, SendExtraInfo sendExtraInfo, int flag) {
        if (flag != 0 && flag != -1) {
            forwardToContacts(items, callback, sendExtraInfo);
        } else {
            forwardToContactsBatch(items, callback, sendExtraInfo);
        }
    }

    /**
     * Sends to each user with a separate call. success becomes true if any group is forwarded or
     * any single user send returns true.
     */
    private void forwardToContacts(IContactItem[] items, ShareCallback callback, SendExtraInfo sendExtraInfo) {
        boolean success = false;
        if (items == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        try {
            WwRichmessage.LinkMessage linkMessage;
            // The callback's message takes precedence; the current page is used only when no
            // callback is given.
            if (callback != null) linkMessage = callback.getMessage();
            else linkMessage = getCurrentPageLinkMessage();

            // Returning inside try still runs the finally block, where success is still false, so
            // the callback gets onFail.
            if (linkMessage == null) {
                // onFail 在 finally 中回调
                return;
            }
            ChatMessageItem item = IMsg.get().initMsgItem();
            item.setContentType(13);
            item.setLinkMessage(linkMessage);
            final List<User> users = new ArrayList<>();
            for (IContactItem contactItem : items) {
                // Type 1 items are users, collected for sending after the loop; type 3 items are
                // groups, forwarded at once; all other types are ignored.
                switch (contactItem.getType()) {
                    case 1:
                        users.add(contactItem.getUser());
                        break;
                    case 3: {
                        // A group that fails checkSelfExit stops the whole method, so later items,
                        // including the users already collected, are not sent.
                        if (!IMsg.get().checkSelfExit(mContext, contactItem.getItemId())) {
                            IMsg.get().forwardMessage(mContext, contactItem.getItemId(), item, -1L, sendExtraInfo, null);
                            success = true;
                        } else {//不在群中
                            if (callback != null) {
                                callback.onCancel();
                                success = true;
                            }
                            return;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            if (!AppContext2.isEmpty(users)) {
                for (User user : users) {
                    // Example: per-user results false, true, false leave success true, because
                    // only the first true result is kept.
                    boolean b = IMsg.get().forwardMessage(mContext, new User[]{user}, item, sendExtraInfo, null);
                    if (!success) success = b;
                }
            }
        } finally {
            if (callback != null) {
                if (success) {
                    // The toast appears only when a callback exists, since it sits inside the
                    // callback check.
                    ToastUtil.showToast(2131828134, 1);
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        }
    }

    /**
     * Unlike forwardToContacts, this sends all users in one call and sets success without reading
     * its result. It also shows a toast for each group and once for the users, whether or not a
     * callback exists.
     */
    private void forwardToContactsBatch(IContactItem[] items, ShareCallback callback, SendExtraInfo sendExtraInfo) {
        boolean success = false;
        if (items == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        try {
            WwRichmessage.LinkMessage linkMessage;
            if (callback != null) linkMessage = callback.getMessage();
            else linkMessage = getCurrentPageLinkMessage();

            if (linkMessage == null) {
                // onFail 在 finally 中回调
                return;
            }
            ChatMessageItem item = IMsg.get().initMsgItem();
            item.setContentType(13);
            item.setLinkMessage(linkMessage);

            final List<User> users = new ArrayList<>();
            for (IContactItem contactItem : items) {
                switch (contactItem.getType()) {
                    case 1:
                        users.add(contactItem.getUser());
                        break;
                    case 3: {
                        if (!IMsg.get().checkSelfExit(mContext, contactItem.getItemId())) {
                            IMsg.get().forwardMessage(mContext, contactItem.getItemId(), item, -1L, sendExtraInfo, null);
                            ToastUtil.showToast(2131828134, 1);
                            success = true;
                        } else {
                            if (callback != null) {//不在群中
                                callback.onCancel();
                                success = true;
                            }
                            return;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            if (!AppContext2.isEmpty(users)) {
                // Converts the collected users to an array for the single batch call.
                IMsg.get().forwardMessage(mContext, users.toArray(new User[users.size()]), item, sendExtraInfo, null);
                ToastUtil.showToast(2131828134, 1);
                success = true;
            }
        } finally {
            if (callback != null) {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        }
    }

    private String getPageTitle() {
        return (webView == null) ? "" : webView.getTitle();
    }

    private String getPageUrl() {
        // Passes the web view URL through JsWebActivity.getUnSupportUrl, and returns "" when there
        // is no web view.
        return (webView == null) ? "" : JsWebActivity.getUnSupportUrl(webView.getUrl());
    }

    /**
     * Each field is encoded with String.getBytes(), which uses the platform default charset. An
     * exception is logged and the message is returned with whatever fields were set before it; for
     * example, a null title leaves all three fields unset.
     */
    private WwRichmessage.LinkMessage getCurrentPageLinkMessage() {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
        try {
            linkMessage.title = getPageTitle().getBytes();// 标题
            linkMessage.linkUrl = getPageUrl().getBytes();// 链接地址
            linkMessage.description = buildShareSummary().getBytes();// 摘要描述
        } catch (Exception e) {
            Logger.error("WebViewMenuBuilder", new Object[]{"getCurrentPageLinkMessage err", e});
        }
        return linkMessage;
    }

    /**
     * Takes the first 50 UTF-16 chars of the content description. Example: an 80-char description
     * yields its first 50 chars, and a 20-char one yields all 20. An empty result falls back to
     * the page URL.
     */
    private String buildShareSummary() {
        StringBuilder builder = new StringBuilder();
        if (webView != null && webView.getContentDescription() != null) {
            builder.append(webView.getContentDescription());
        }
        // 去50个字以内,再查一遍是否为空，为空则直接使用分享的链接
        String summary = builder.substring(0, builder.length() > 50 ? 50 : builder.length());
        if (StringUtils.isEmpty(summary)) {
            String pageUrl = getPageUrl();
            summary = pageUrl;
        }
        return summary;
    }


    /**
     * Created on the first toggle and then reused; it stays attached to the activity's content
     * frame.
     */
    private View fontPanel;
    private FontChooserView fontChooser;

    /**
     * The first call inflates a full-screen overlay and adds it to the activity's content frame;
     * every later call only flips its visibility. Opening the panel sets the slider from the saved
     * font size and brings the overlay to the front.
     */
    private void toggleFontPanel() {
        if (fontChooser == null) {
            if (webView == null) return;

            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(2131495974, null);
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the overlay hides it; returning false leaves the event
                    // unconsumed.
                    fontPanel.setVisibility(View.GONE);
                    return false;
                }
            });
            fontPanel = layout;
            fontPanel.setVisibility(View.GONE);
            fontChooser = (FontChooserView) layout.findViewById(R.id.font_chooser_custom);
            fontChooser.setBackgroundResource(2131101727);
            fontChooser.setOnChangeListener(new FontChooserView.OnChangeListener() {
                @Override
                public void onChange(int index) {
                    // The slider index selects the level from fontSizeLevels, so only indexes 0 to
                    // 3 are valid; index 2, for example, applies level 3.
                    applyTextSize(fontSizeLevels[index]);
                }
            });
            ViewGroup contentFrame = (ViewGroup) mContext.findViewById(android.R.id.content);
            contentFrame.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (fontPanel != null) {
            if (fontPanel.getVisibility() == View.VISIBLE) {
                fontPanel.setVisibility(View.GONE);
            } else {
                // Maps the saved size to a slider index: 1 or less gives 0, 2 gives 1, 3 gives 2,
                // and anything larger gives 3. Example: 5 gives 3.
                int fontSize = ISetting.get().getFontEngineFontSize();
                int sliderIndex = 3;
                if (fontSize <= 1) sliderIndex = 0;
                else if (fontSize <= 2)
                    sliderIndex = 1;
                else if (fontSize <= 3)
                    sliderIndex = 2;

                fontChooser.setSliderIndex(sliderIndex);
                fontPanel.bringToFront();
                fontPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Indexed by the slider position 0 to 3, giving levels 1 to 4 for applyTextSize.
     */
    private static final int[] fontSizeLevels = {1, 2, 3, 4};


    /**
     * Levels 1 to 4 map to SMALLER, NORMAL, LARGER and LARGEST; level 5 also maps to LARGEST. Any
     * other level keeps the current size, which is still saved and re-applied. The enum ordinal is
     * stored in preferences before the setting changes.
     */
    private void applyTextSize(int level) {
        try {
            final WebSettings settings = webView.getSettings();
            WebSettings.TextSize textSize = settings.getTextSize();
            if (level == 1) {
                textSize = WebSettings.TextSize.SMALLER;
            } else if (level == 2) {
                textSize = WebSettings.TextSize.NORMAL;
            } else if (level == 3) {
                textSize = WebSettings.TextSize.LARGER;
            } else if (level == 4) {
                textSize = WebSettings.TextSize.LARGEST;
            } else if (level == 5) {
                textSize = WebSettings.TextSize.LARGEST;
            }
            if (textSize != null) {
                AppEnvironment.getInstance().getPreferences().setInt("web_view_font_config", textSize.ordinal());
                settings.setTextSize(textSize);
            }
        } catch (Throwable e) {
        }
    }


    private void onPlaceholderAction() {
    }

    private void openInBrowser() {
        // Builds an ACTION_VIEW intent for the page URL; with no web view the URI is parsed from
        // "".
        final Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse(getPageUrl()));
        mContext.startActivity(action);
    }

    private void copyLinkUrl() {
        // Puts the page URL on the clipboard with the label "weblinkurl", then shows a
        // confirmation toast.
        AppContext2.copyToClipboard("weblinkurl", getPageUrl());
        ToastUtil.showText(AppContext2.getString(2131828129), 1);
    }

    private void postToColleague() {
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.sourceType = 1;
        param.linkUrl = getPageUrl();
        // Uses the share summary as the title when the page title is empty, and that summary
        // itself falls back to the URL.
        param.linkTitle = StringUtils.isEmpty(getPageTitle()) ? buildShareSummary() : getPageTitle();
        param.linkSource = linkSource;

        Intent intent = IColleague.get().obtainIntent_ColleagueNewPostActivity(mContext, param);
        mContext.startActivity(intent);
    }

    private void onReservedAction2004() {
    }

    private void onReservedAction2005() {
    }

    /**
     * Differs from shareLinkToMoments only in passing false instead of true and in reporting no
     * count. The page URL fills two of the arguments.
     */
    private void shareLinkToChat() {
        String pageUrl = MenuController.this.getPageUrl();
        ShareUtil.shareLink(mContext, pageUrl, MenuController.this.getPageTitle(), pageUrl, null, thumbnail, false, null);
    }

    private void shareLinkToMoments() {
        // 朋友圈
        SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_H5_MOMENTS, 1);
        String pageUrl = MenuController.this.getPageUrl();
        ShareUtil.shareLink(mContext, pageUrl, MenuController.this.getPageTitle(), pageUrl, null, thumbnail, true, null);
    }

    private void onRefresh() {
        // Without a web view there is nothing to reload, so the item does nothing.
        if (null != webView) {
            webView.reload();
        }
    }

    public interface ItemClickHandler {
        /**
         * 处理点击事件
         *
         * @param controller
         * @param id         菜单项id
         * @return 事件是否继续传递（返回true:不继续传递，false:继续传递）
         */
        boolean handle(MenuController controller, int id);
    }

    /**
     * After 2000 ms, sets delayDone to true; nothing in this class sets it back to false.
     */
    public void scheduleDelayDone() {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayDone = true;
            }
        }, 2000L);
    }

    /**
     * Sorts the keys ascending so that the lowest id above 4000 gets highlighted=true and every
     * other such item gets false. Example: with 4001, 4002 and 4003 only 4001 is highlighted; with
     * only 4002 and 4003, 4002 is. Ids of 4000 or less are not touched.
     */
    private void markFirstExtraItem() {
        if (menuItems != null) {
            List<Integer> extraKeys = new ArrayList<>(menuItems.keySet());
            Collections.sort(extraKeys);
            boolean first = true;
            for (Integer key : extraKeys) {
                if (key > 4000) {
                    MenuItem.DropdownItem item = menuItems.get(key);
                    if (item != null) {
                        item.highlighted = first;
                        first = false;
                    }
                }
            }
        }
    }

    /**
     * Read when a colleague post is created, so it must be set before that item is clicked.
     */
    public void setLinkSource(String from) {
        linkSource = from;
    }

    /**
     * Only ids that have a case in enableMenuItems add items; 4001 and 4002 depend on the stored
     * flags.
     */
    public void enableDefaultMenuItems() {
        enableMenuItems(defaultMenuIds);
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addForwardItem() {
        // put replaces any existing 2000 item while keeping its map position; the other
        // unconditional add methods below work the same way.
        menuItems.put(2000, new MenuItem.DropdownItem(2131232242, AppContext2.getString(2131833852), 2000));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addShareLinkItem() {
        menuItems.put(2001, new MenuItem.DropdownItem(2131232308, AppContext2.getString(2131833864), 2001));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addShareMomentsItem() {
        menuItems.put(2002, new MenuItem.DropdownItem(2131232311, AppContext2.getString(2131833863), 2002));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addColleagueItem() {
        menuItems.put(2003, new MenuItem.DropdownItem(2131232235, AppContext2.getString(2131833851), 2003));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addColleaguePostItem() {
        // Added only when the app id check passes; otherwise the map is left unchanged, so an item
        // added earlier stays.
        if (IOpenApi.get().isAppAvailable(10034L)) {
            menuItems.put(2007, new MenuItem.DropdownItem(2131232206, AppContext2.getString(2131833848), 2007));
        }
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addMassSendItem() {
        // Added when either check passes, with its label chosen by the education-industry flag;
        // otherwise any existing 2008 item is removed.
        if (ICustomerService.get().isFowardGroupSendPersonalEnable() || HomeSchoolService.getService().CanSendSchoolMsg()) {
            menuItems.put(2008, new MenuItem.DropdownItem(2131232246, IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? AppContext2.getString(2131824980) : AppContext2.getString(2131824950), 2008));
        } else {
            menuItems.remove(2008);
        }

        // Highlighting only concerns ids above 4000, so adding 2008 does not change which item is
        // marked.
        markFirstExtraItem();
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addMomentsItem() {
        // Both checks must pass; otherwise any existing 2009 item is removed.
        if (IMoments.get().MomentsUtil_checkMomentsPermitAuth() && IMoments.get().MomentsUtils_enableH5AndLocation()) {
            menuItems.put(2009, new MenuItem.DropdownItem(2131232283, AppContext2.getString(2131831097), 2009));
        } else {
            menuItems.remove(2009);
        }
        markFirstExtraItem();
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addOpenInBrowserItem() {
        menuItems.put(3001, new MenuItem.DropdownItem(2131232210, AppContext2.getString(2131833857), 3001));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addCopyLinkItem() {
        menuItems.put(3002, new MenuItem.DropdownItem(2131232223, AppContext2.getString(2131833850), 3002));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addFontItem() {
        menuItems.put(1000, new MenuItem.DropdownItem(2131232267, AppContext2.getString(2131833853), 1000));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MenuController addRefreshItem() {
        menuItems.put(1001, new MenuItem.DropdownItem(2131232285, AppContext2.getString(2131833859), 1001));
        return this;
    }


    /**
     * 创建菜单
     *
     * @return MenuItem menu类
     */
    public MenuItem buildMenu() {
        // Every call creates a new MenuItem and recomputes the highlight before it hands over the
        // items.
        MenuItem menu = new MenuItem(mContext, menuWidth);
        markFirstExtraItem();
        menu.setOnItemClickListener(this);
        // Removes from the map itself, so item 2003 is also gone from every later build.
        if (hideForward) menuItems.remove(2003);
        if (showAllItems) {
            menu.setDataDistinct(menuItems.values(), defaultMenuIds);
        } else {
            // 只保留ID小于1999的基本菜单项
            ArrayList<MenuItem.DropdownItem> tmpItems = new ArrayList<>();
            Iterator<MenuItem.DropdownItem> it = menuItems.values().iterator();
            while (it.hasNext()) {
                MenuItem.DropdownItem next = it.next();
                // Of the ids this class adds, only 1000 and 1001 fall below 1999, so a disabled
                // menu shows at most font and refresh.
                if (next.id < 1999) {
                    tmpItems.add(next);
                }
            }
            menu.setDataDistinct(tmpItems, defaultMenuIds);
        }
        return menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("WebViewMenuBuilder", new Object[]{"onItemClick", position});

        // The adapter id is cast to int and used as the menu id, both for the handler lookup and
        // for dispatch; position is only logged.
        ItemClickHandler h = itemHandlers.get((int) id);
        if ((h == null || !h.handle(this, (int) id))) { // 指定部分菜单项需要特殊处理，返回true表示事件不再向下传递
            dispatchItemClick((int) id);
        }
    }

    /**
     * Public, so callers can run a built-in action directly and bypass registered handlers. Ids
     * 4001 to 4003 have no case here and act only through a handler.
     */
    public void dispatchItemClick(int id) {
        switch (id) {
            case 1000://字体
                toggleFontPanel();
                break;
            case 1001://刷新
                onRefresh();
                break;
            case 2000://转发
                // An empty source makes the picker hint fall back to the page title, and the null
                // callback makes forwarding use the current page's link message.
                String placeholder = "";
                forwardPage(placeholder, null);
                break;
            case 2001://分享链接
                shareLinkToChat();
                break;
            case 2002://分享到朋友圈
                shareLinkToMoments();
                break;
            case 2003://占位
                onPlaceholderAction();
                break;
            case 2004://自定义菜单项2004
                onReservedAction2004();
                break;
            case 2005://自定义菜单项2005
                onReservedAction2005();
                break;
            case 2007://同事圈
                postToColleague();
                break;
            case 2008://群发转发
                // Nothing happens unless the host activity is a JsWebActivity, which supplies the
                // share link message.
                if (mContext instanceof JsWebActivity)
                    startMassSend(((JsWebActivity) mContext).getShareLinkMessage());
                break;

            case 2009://发帖
                if (mContext instanceof JsWebActivity) sendToMoments(((JsWebActivity) mContext).getShareLinkMessage());
                break;
            case 3001://在浏览器中打开
                openInBrowser();
                break;
            case 3002://复制链接
                copyLinkUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Checks for the colleague-post item 2007.
     */
    public boolean hasColleagueItem() {
        if (menuItems == null) return false;
        return menuItems.containsKey(2007);
    }

    /**
     * Collects ids between 2000 and 3999 first and removes them afterwards, because removing from
     * the map while iterating its values would throw ConcurrentModificationException. None of
     * these ids are protected in removeMenuItem.
     */
    public void removeExtraItems() {

        List<Integer> keys = new ArrayList<>();
        Iterator<MenuItem.DropdownItem> it = menuItems.values().iterator();
        while (it.hasNext()) {
            MenuItem.DropdownItem next = it.next();
            if (next.id > 1999 && next.id < 4000) {
                keys.add(next.id);
            }
        }

        for (Integer key : keys) {
            removeMenuItem(key);
        }
    }

    /**
     * true adds 4002 and 4003, and false removes only 4002, so 4003 stays until the map loses it
     * another way. The flag is stored for later enableMenuItems calls.
     */
    public MenuController setReloadEnabled(boolean enable) {
        reloadEnabled = enable;
        if (enable) {
            final MenuItem.DropdownItem item = new MenuItem.DropdownItem(2131232274,
                    AppContext2.getString(2131833855),
                    4002);
            // markFirstExtraItem below recomputes this flag, so 4002 stays highlighted only when
            // 4001 is absent.
            item.highlighted = true;
            menuItems.put(4002, item);
            final MenuItem.DropdownItem item2 = new MenuItem.DropdownItem(2131232277,
                    AppContext2.getString(2131833856),
                    4003);
            menuItems.put(4003, item2);

        } else {
            menuItems.remove(4002);
        }
        markFirstExtraItem();
        return this;
    }

    /**
     * true adds item 4001 and false removes it; the flag is stored for later enableMenuItems
     * calls. Because 4001 sorts lowest, adding it moves the highlight onto it.
     */
    public MenuController setFavoriteEnabled(boolean enable) {
        favoriteEnabled = enable;
        if (enable) {
            final MenuItem.DropdownItem item = new MenuItem.DropdownItem(2131232280,
                    AppContext2.getString(2131832094),
                    4001);
            menuItems.put(4001, item);
        } else {
            menuItems.remove(4001);
        }
        markFirstExtraItem();
        return this;
    }

    /**
     * Takes effect at the next buildMenu, where it removes item 2003.
     */
    public void setHideForward(boolean hide) {
        this.hideForward = hide;
    }

    /**
     * Reports the count first, then opens the compose screen with the given link message.
     */
    public void sendToMoments(WwRichmessage.LinkMessage linkMessage) {
        // 发给客户朋友圈
        SS.reportCount(SS.EmCountReportItem.STAFF_MOMENTS_H5_CUSTOMER_MOMENTS, 1);

        MomentsComposeActivity_Params.Param param = new MomentsComposeActivity_Params.Param();
        param.setLinkMessage(linkMessage);
        AppContext2.startActivity(mContext, IMoments.get().obtainIntent_MomentsComposeActivity(mContext, param));
    }

    /**
     * Does nothing unless the host activity is a JsWebActivity. Education-industry corps go to the
     * class notice sender, and all others go to the customer service group send screen, each after
     * its own count report.
     */
    public void startMassSend(WwRichmessage.LinkMessage linkMessage) {
        if (mContext instanceof JsWebActivity) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                SS.reportCount(SS.EmCountReportItem.SEND_WEB_PAGE_BY_THREE_DOTS, 1);
                IHomeSchool.get().startHomeSchoolClassNoticeSendActivityWithLinkMsg(mContext, linkMessage);
            } else {
                // 点击群发按钮
                SS.reportCount(SS.EmCountReportItem.CLICK_MASS_SEND_IN_H5, 1);
                ICustomerService.get().startCustomerServiceCreatePersonalGroupSendMsgActivity(mContext, linkMessage, true, 0);
            }
        }
    }

    public boolean isDelayDone() {
        // Stays false until 2000 ms after scheduleDelayDone, and false if it was never called.
        return delayDone;
    }

    private boolean delayDone;
}

package com.tencent.wework.launch.api;

import android.app.Activity;
import android.content.Context;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.common.controller.SuperActivity;


/** The app's launch: its main screen, its processes and the schemes it opens. */
public interface ILaunch extends Service {

    /**
     * Each call asks MK for the implementation, and the interface holds no instance.
     */
    static ILaunch get() {
        return MK.service(ILaunch.class);
    }

    /** Shows the remote file (its name, url and size) for preview, fetched from the download url with the referer. */
    void startFilePreview(Context context, String name, String url, long size, String downloadUrl, String referer);

    /**
     * Finishes the open screens whose class has that simple name: all but the given one with exclude, all of
     * them without.
     */
    void finishTargetTypeActivityExculde(String activityName, Activity activity, boolean exclude);
    /** Whether this is one of the app's background processes (not its main one). */
    boolean isBackProcess();
    /** The activity is the app's main screen. */
    boolean instanceofWwMainActivity(Activity activity);

    /** The phone's system is too old for the mini-programs. */
    boolean isSystemVersionNotSupport();

    /** Whether the file transfer helper is listed while the enterprise's financial mode is on. */
    boolean isFileAssistConversationVisibleInFinancialMode();


    /** The context is the app's main screen. */
    default boolean instanceofWwMainActivity(android.content.Context context) {
        // Any context that is not an Activity, null included, answers false without reaching the
        // Activity overload.
        return context instanceof Activity && instanceofWwMainActivity((Activity) context);
    }

    /** The contact item is selected in the main screen's contact list. */
    boolean isContactItemSelected_WwMainActivity(android.content.Context context, Object item);

    /** The items selected in the main screen's contact list. */
    java.util.List<?> getSelectedList_WwMainActivity(android.content.Context context);

    /** Opens the app's own action link (its "wxwork" scheme) in the app's screen for it; true when one opened it. */
    boolean handleUrlAction(SuperActivity activity, String url);

    /** Opens the conversation that the link names; true when one was opened. */
    boolean handleConvScheme(String url);

    /** Ties the screen to the message it shows (its id and sub id): the screen closes when the message is revoked. */
    void setRelativeMessageID(SuperActivity activity, long messageId, int subId);

    /** Keeps the message another app shares, with that app's name and package, for the share screen; false for none. */
    boolean updateShareItemFromIntent(com.tencent.wework.api.model.WWMediaMessage message, String appName, String appPkg);

    /** The kept message may be saved to the cloud disk too: the disk is on and it is a file. */
    boolean canShareToCloudDisk(com.tencent.wework.api.model.WWMediaMessage message, String appName, String appPkg);

    /** Sends the kept file to the chosen conversations, and to each chosen user in the single chat with them. */
    void sendShareItem(Context context, com.tencent.wework.contact.api.IContactItem[] conversations);

    /** Whether this build runs mini-programs (see AppBrandLaunchConfig). */
    default boolean isAppbrandSupport() {
        // Unless an implementation overrides this, it answers AppBrandLaunchConfig's constant,
        // which is false.
        return com.tencent.wework.launch.core.AppBrandLaunchConfig.isAppbrandSupport();
    }
}

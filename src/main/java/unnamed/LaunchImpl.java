/*
 * Implements the launch service interface with app-wide helpers that mostly read or act on
 * AppContext2: opening a file url, finishing open screens by class name, telling the main process
 * from others, an API level check, and a setting read through ServerStore. Links are routed by
 * scheme to the app's own screens. A screen tied to a message closes when that message is revoked,
 * through an event-center subscription that is dropped on revoke, finish or destroy. Sharing keeps
 * one static shareItem, so updateShareItemFromIntent must run before sendShareItem, which sends
 * the stored file to each chosen conversation or user.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.launch.api.ILaunch;

import android.os.Build;

/** The service of the app's launch (main screen, processes, schemes), registered at the start. */
public class LaunchImpl implements ILaunch {

    @Override
    public void startFilePreview(Context context, String name, String url, long size, String downloadUrl,
                                 String referer) {
        // A given download url is opened in place of url, and the file's name goes along as the
        // view intent's title.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl == null ? url : downloadUrl));
        intent.putExtra(Intent.EXTRA_TITLE, name);
        AppContext2.startActivitySafely(context, intent);
    }

    @Override
    public void finishTargetTypeActivityExculde(String activityName, Activity activity, boolean exclude) {
        for (Activity open : AppContext2.getOpenActivities()) {
            // Matching is by simple class name, so same-named classes in other packages match too;
            // with exclude set only the passed activity survives, and without it every match, that
            // one included, is finished.
            if (open.getClass().getSimpleName().equals(activityName) && !(exclude && open == activity)) {
                open.finish();
            }
        }
    }

    @Override
    public boolean isBackProcess() {
        String process = AppContext2.getProcessName();
        // Any process whose name differs from the package name counts as a background one, e.g.
        // "pkg:push" against "pkg" gives true; an unknown (null) name gives false.
        return process != null && !process.equals(AppContext2.context.getPackageName());
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean instanceofWwMainActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override
    public boolean isSystemVersionNotSupport() {
        // True below API 21 (Lollipop).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Setting (kind {@link serverstub.ServerStore#SETTING}) hiding the file transfer helper in financial mode (Boolean). */
    public static final String FILE_ASSIST_HIDDEN_IN_FINANCIAL_MODE = "fileAssistHiddenInFinancialMode";

    @Override
    public boolean isFileAssistConversationVisibleInFinancialMode() {
        // Only a stored Boolean.TRUE hides it; an absent setting, false, or a value of another
        // type keeps the conversation visible.
        return !Boolean.TRUE.equals(serverstub.ServerStore.get(serverstub.ServerStore.SETTING,
                FILE_ASSIST_HIDDEN_IN_FINANCIAL_MODE));
    }

    /** The main screen (the launcher) lists no contacts, so it selects none. */
    @Override
    public boolean isContactItemSelected_WwMainActivity(android.content.Context context, Object item) {
        return false;
    }

    @Override
    public java.util.List<?> getSelectedList_WwMainActivity(android.content.Context context) {
        return java.util.Collections.emptyList();
    }

    /** The app's links are handed to the app's own screens that take them; none here takes the link: false. */
    @Override
    public boolean handleUrlAction(SuperActivity activity, String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        // A null url, or any scheme other than the one checked here, is left to the caller by
        // returning false.
        if (uri == null || !"wxwork".equals(uri.getScheme())) {
            return false;
        }
        // The intent is bound to this package, so only the app's own screens can take it; if none
        // resolves, false is returned and nothing starts.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /** The app has no conversation screen, so no link opens one. */
    @Override
    public boolean handleConvScheme(String url) {
        return false;
    }

    private static final String[] REVOKE_TOPICS = {"topic_message_list_message_revoke"};

    @Override
    public void setRelativeMessageID(final SuperActivity activity, final long messageId, int subId) {
        // Ids of zero or below tie no message, so no listener is set up.
        if (messageId <= 0) {
            return;
        }
        final TpfEventListener listener = new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int event, int arg2, int arg3, Object data) {
                // Every event on the topic reaches here; only event 104 carrying a
                // MessageRevokeEvent for this very id counts as the revoke.
                boolean revoked = event == 104 && data instanceof MessageRevokeEvent
                        && ((MessageRevokeEvent) data).getMessageId() == messageId;
                // The listener also drops itself on the first event after the screen starts
                // finishing, so it does not keep a finished screen subscribed.
                if (revoked || activity.isFinishing()) {
                    AppContext2.getEventCenter().unsubscribe(REVOKE_TOPICS, this);
                }
                if (revoked) {
                    activity.finish();
                }
            }
        };
        AppContext2.getEventCenter().subscribe(listener, REVOKE_TOPICS);
        // The destroy of this activity removes the listener and then this callback itself, so
        // neither outlives the screen even when no event ever arrives.
        activity.getApplication().registerActivityLifecycleCallbacks(
                new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    AppContext2.getEventCenter().unsubscribe(REVOKE_TOPICS, listener);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    private static com.tencent.wework.api.model.WWMediaMessage shareItem;

    @Override
    public boolean updateShareItemFromIntent(com.tencent.wework.api.model.WWMediaMessage message, String appName,
                                             String appPkg) {
        // One static field is shared by all instances; a later call replaces the message, and null
        // clears it and returns false.
        shareItem = message;
        return message != null;
    }

    @Override
    public boolean canShareToCloudDisk(com.tencent.wework.api.model.WWMediaMessage message, String appName,
                                       String appPkg) {
        return message instanceof com.tencent.wework.api.model.WWMediaFile
                && com.tencent.wework.clouddisk.api.ICloudDisk.get().isCloudDiskAppEnabled();
    }

    @Override
    public void sendShareItem(Context context, com.tencent.wework.contact.api.IContactItem[] conversations) {
        // Only a WWMediaFile is sent; any other message, or none stored, sends nothing.
        if (!(shareItem instanceof com.tencent.wework.api.model.WWMediaFile)) {
            return;
        }
        for (com.tencent.wework.contact.api.IContactItem conversation : conversations) {
            // Type 3 items are sent to at once by their item id; type 1 items go through the
            // conversation lookup below; null entries and other types are skipped.
            if (conversation != null && conversation.getType() == 3) {
                com.tencent.wework.msg.api.IMsg.get().sendFileMessage(context, conversation.getItemId(),
                        ((com.tencent.wework.api.model.WWMediaFile) shareItem).filePath, false, null);
            } else if (conversation != null && conversation.getType() == 1) {
                // a user's item: that user's single chat, found or opened as forwarding to users does
                com.tencent.wework.msg.api.IConversation.get().createConversation(
                        new com.tencent.wework.foundation.model.User[]{conversation.getUser()}, (errorCode, chat, text) -> {
                            // The file is sent only on error code 0; a failed lookup sends nothing
                            // and reports nothing.
                            if (errorCode == 0) {
                                com.tencent.wework.msg.api.IMsg.get().sendFileMessage(context,
                                        com.tencent.wework.msg.api.IConversation.get().getConvsationId(chat),
                                        ((com.tencent.wework.api.model.WWMediaFile) shareItem).filePath, false, null);
                            }
                        });
            }
        }
    }
}

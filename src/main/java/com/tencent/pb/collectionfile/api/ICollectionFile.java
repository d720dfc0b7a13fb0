package com.tencent.pb.collectionfile.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.Callback3;
import unnamed.ChatMessageItem;
import unnamed.CollectionItem;
import unnamed.ObjectCallback;

/**
 * The favourites (collected messages and files) service.
 */
public interface ICollectionFile {

    /**
     * Static, so it is called on the interface as ICollectionFile.get(). It looks the service up
     * through MK.service on every call, and the interface holds no instance of its own.
     */
    static ICollectionFile get() {
        return MK.service(ICollectionFile.class);
    }

    /** Adds the message to the favourites; the callback, when given, gets the error code (0 on success). */
    void addSingleFavoriteItem(ChatMessageItem item, Context context, Callback3<Integer> callback);

    /** The flag that marks a forward selection as coming from the favourites. */
    long get_COLLECTION_FORWARD_FLAG();

    /** The drawable resource of the file-type icon for the file name. */
    int getPopFileTypeImageResource(String fileName);

    /** The favourite item the user last chose on the favourites selection screen, or null. */
    CollectionItem getSelectedMessageEntity();

    /**
     * The intent of the favourites screen in selection mode: the favourites of the content types (file ids) to list,
     * its texts and title, whether several may be chosen and the largest file; the callback is told each chosen
     * item's id. The chosen item is then {@link #getSelectedMessageEntity()}.
     */
    Intent obtainIntent_MyFavoriteActivity(Context context, int[] fileIds, String tip, String emptyText,
            boolean allowMultiSelect, long maxSize, String title, String confirmText, int reportScene, int flag,
            boolean fromOpenApi, long conversationId, ObjectCallback callback);

    /** Adds the favourite item (a message of the favourites' detail) to the favourites, as of the type (0 or 1). */
    void addSingleFavoriteItem(CollectionItem item, int type, Activity activity);

    /** Adds the message of the conversation (its local id and sub id) to the favourites. */
    void addSingleFavoriteItem(long conversationId, long messageId, int subId, Activity activity);

    /**
     * Keyed by the favourite's int local id, not by the long conversation and message ids that the
     * third addSingleFavoriteItem takes.
     */
    void cancelFavoriteByLocalId(int localId);

    /** Whether the message that the favourites preview shows is a favourite. */
    boolean checkSelectMessageFavoriteState(long messageId);

    /** The favourites screen. */
    Class<? extends Activity> getMyFavoriteActivityClass();

    /** The picture that the favourites' picture preview shows, or null. */
    ChatMessageItem getSelectedImageItem();

    /**
     * Counterpart of getSelectedImageItem: the picture that the favourites' picture preview shows.
     */
    void setSelectedImageItem(ChatMessageItem item);

    /**
     * Asks whether to send the link to the users (its card in the confirm dialog); the listener hears the button
     * (BUTTON_POSITIVE to send). False when the dialog can't be shown.
     */
    boolean showCollectionSendConfirmDialogUtilDialogFromOpenApi(Context context, User[] users,
            WwRichmessage.LinkMessage message, DialogInterface.OnClickListener listener);
}

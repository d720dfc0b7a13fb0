package com.tencent.pb.collectionfile.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;

import unnamed.Callback3;
import unnamed.ChatMessageItem;
import unnamed.CollectionItem;
import unnamed.ObjectCallback;

/**
 * The favourites (collected messages and files) service.
 */
public interface ICollectionFile {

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
}

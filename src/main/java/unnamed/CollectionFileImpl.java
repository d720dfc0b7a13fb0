/*
 * Implements the favourites service by forwarding most calls to the shared CollectionFileEngine,
 * looked up afresh on each call. A few calls go instead to CollectionFileModel, MyFavoriteActivity
 * and CollectionSendDialogUtil. Message ids are turned into message items through IMsg before they
 * reach the engine. The selected image item is set by one call and read back by another, so those
 * two share the engine's state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;


/** The favourites service over {@link CollectionFileEngine}. */
public class CollectionFileImpl implements ICollectionFile, Service {

    /** The flag of a forward selection made from the favourites (their fromType 3). */
    public static final long COLLECTION_FORWARD_FLAG = 3L;

    private static CollectionFileEngine engine() {
        return CollectionFileEngine.getInstance();
    }

    /** The result is told 0 when the message was kept; a context that is no Activity shows no dialogs. */
    @Override
    public void addSingleFavoriteItem(ChatMessageItem item, Context context, Callback3<Integer> callback) {
        engine().addSingleFavoriteItem(item, context instanceof Activity ? (Activity) context : null, callback);
    }

    @Override
    public void addSingleFavoriteItem(CollectionItem item, int type, Activity activity) {
        // The cast requires the item to be a CollectionFileModel; any other CollectionItem throws
        // ClassCastException here.
        engine().addCollectionEntity((CollectionFileModel) item, type, activity);
    }

    @Override
    public void addSingleFavoriteItem(long conversationId, long messageId, int subId, Activity activity) {
        // Resolves the message item from its conversation, message and sub id before the engine
        // adds it.
        engine().addSingleFavoriteItem(IMsg.get().getMessageItem(conversationId, 0L, messageId, subId), 0, activity);
    }

    @Override
    public void cancelFavoriteByLocalId(int localId) {
        engine().cancelFavoriteByLocalId(localId);
    }

    @Override
    public boolean checkSelectMessageFavoriteState(long messageId) {
        return engine().checkSelectMessageFavoriteState(messageId);
    }

    @Override
    public long get_COLLECTION_FORWARD_FLAG() {
        return COLLECTION_FORWARD_FLAG;
    }

    @Override
    public int getPopFileTypeImageResource(String fileName) {
        return CollectionFileModel.getPopFileTypeImageResource(fileName);
    }

    /** The item chosen last on the favourites screen (its preview entity). */
    @Override
    public CollectionItem getSelectedMessageEntity() {
        return engine().getPreviewEntity();
    }

    @Override
    public Intent obtainIntent_MyFavoriteActivity(Context context, int[] fileIds, String tip, String emptyText,
            boolean allowMultiSelect, long maxSize, String title, String confirmText, int reportScene, int flag,
            boolean fromOpenApi, long conversationId, ObjectCallback callback) {
        // Only the context, file ids, empty text, max size, title and callback reach the select
        // intent; the other arguments have no effect here.
        return MyFavoriteActivity.obtainSelectIntent(context, fileIds, emptyText, maxSize, title, callback);
    }

    @Override
    public Class<? extends Activity> getMyFavoriteActivityClass() {
        return MyFavoriteActivity.class;
    }

    @Override
    public ChatMessageItem getSelectedImageItem() {
        return engine().getSelectedImageItem();
    }

    @Override
    public void setSelectedImageItem(ChatMessageItem item) {
        engine().setSelectedImageItem(item);
    }

    /** The link as a favourite's card in the send confirm dialog; the listener hears which button was tapped. */
    @Override
    public boolean showCollectionSendConfirmDialogUtilDialogFromOpenApi(Context context, User[] users,
            WwRichmessage.LinkMessage message, final DialogInterface.OnClickListener listener) {
        // Wraps the link in a message item built for favourites, so the dialog can show it as a
        // favourite's card.
        CollectionFileModel model = new CollectionFileModel(IMsg.get().buildMessageItemForCollection(0L, message), 0);
        return CollectionSendDialogUtil.showCollectionSendDialog(model, new ConfirmCallback() {
            @Override
            public void onResult(boolean confirmed, InputMessageResult result) {
                // Maps the dialog's yes or no to the standard button constants. The listener
                // receives null as its dialog, so it must not rely on that argument.
                listener.onClick(null, confirmed ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            }
        }, context, null, null, null);
    }
}

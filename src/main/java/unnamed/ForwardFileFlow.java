/*
 * Forwards a local file into chat conversations. dispatch checks that the file exists and an
 * activity is set, registers a ForwardActivityResultListener and opens the forward picker; the
 * listener later calls handleSelectResult with the picker's intent. A selected conversation gets
 * the file directly through forwardToConversation, while selected users first get conversations
 * created, whose callbacks then call forwardToConversation. The activityListener field holds the
 * listener from the latest dispatch until its result is handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

class ForwardFileFlow implements ActionExecutor<ForwardFileController.ForwardFileParams, Void> {
    final ForwardFileController controller;
    /**
     * Replaced on every dispatch; the listener clears it only while it still points to that same
     * listener.
     */
    ActivityResultCallback activityListener;

    ForwardFileFlow(ForwardFileController controller) {
        this.controller = controller;
        activityListener = null;
    }

     final void handleSelectResult(int resultCode, Intent data,
                                                      ForwardFileController.ForwardFileParams params, final ResultCallback<Void> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        IContactItem[] selectedItems = ISelectFactory.get().getSelectedResultFromIntent(data);
        int opType = ISelectFactory.get().getForwardOpTypeFromIntent(data);

        if (selectedItems == null || selectedItems.length < 1) {
            Logger3.log("SendToConversationBuilder", new Object[]{"doForward null or empty items"});
            callback.onCancel();
            return;
        }
        List<User> items = new ArrayList<>();
        long conversationId = 0;
        // Type 1 items are collected as users; each type 3 item overwrites conversationId, so with
        // several such items the last one wins. Other types are skipped.
        for (IContactItem item : selectedItems) {
            switch (item.getType()) {
                case 1: {
                    items.add(item.getUser());
                    break;
                }
                case 3: {
                    conversationId = item.getItemId();
                    break;
                }
            }
        }

        // A non-zero conversation id takes priority, and any users selected along with it are
        // ignored.
        if (0 != conversationId) { // 群
            forwardToConversation(conversationId, params, callback);

        } else if (!AppContext.isEmpty(items)) {
            // Any opType other than 0 and -1 creates one conversation per user with the silent
            // callback, so three users give three createConversation calls and up to three sends;
            // 0 or -1 creates one conversation holding all users.
            if (opType != 0 && opType != -1) { // 逐个转发
                for (User user : items) {
                    ForwardConvCreateSilentCallback o = new ForwardConvCreateSilentCallback(this, params, callback);
                    IConversation.get().createConversation(new User[]{user}, o);
                }
            } else {// 合并转发
                User[] users = items.toArray(new User[items.size()]);

                ForwardConvCreateCallback o = new ForwardConvCreateCallback(this, params, callback);
                IConversation.get().createConversation(users, o);
            }
        } else {
            // Reached when items were selected but none was type 1 and no type 3 item gave a
            // non-zero id.
            callback.onError(4, null);
        }

    }

     /**
      * Sends params.path as a file message and maps the boolean result to onComplete or error 4;
      * an id of 0 is refused before anything is sent.
      */
     void forwardToConversation(long convId, ForwardFileController.ForwardFileParams params, ResultCallback<Void> callback) {
        if (0 == convId) {
            callback.onError(4, null);
            return;
        }
        boolean success = IMsg.get().sendFileMessage(null, convId, params.path, false, null);

        if (success) {
            callback.onComplete(null);
        } else {
            callback.onError(4, null);
        }
    }

    @Override
    public void dispatch(final ForwardFileController.ForwardFileParams params, final ResultCallback<Void> callback) {
        try {
            // The file is checked before any UI opens, so a missing path ends with error 404 and
            // no picker.
            if (!FileUtil.isFileExist(params.path)) {
                callback.onError(404, new FileNotFoundException(params.path));
                return;
            }
            SuperActivity activity = params.activityRef.get();
            if (activity == null) {
                callback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
                return;
            }

            // The listener is registered before the picker opens so its result can be routed back;
            // onStart fires only after both checks have passed.
            activityListener = new ForwardActivityResultListener(this, params, callback);
            activity.addActivityCallbacks(activityListener); //onActivityResult
            callback.onStart();

            ISelectFactory.get().openSelectForMsgForward(activity, params.requestCode, 0L,
                    ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);

        } catch (Exception ex) {
            // Any exception thrown while checking, registering or opening the picker is passed on
            // as error 1 together with the exception.
            callback.onError(1, ex);
        }
    }
}

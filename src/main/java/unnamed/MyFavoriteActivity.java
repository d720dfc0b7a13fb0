package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites screen: the favourites as FavoriteListAdapter's rows (from CollectionFileEngine's cache, filled
 * from the server); a tap opens the favourite's messages (ChatRecordDetailActivity). Opened for selection
 * (obtainSelectIntent), it lists the favourites of the asked content types, and a tap chooses one: the engine keeps
 * it as its preview (the service's selected item), the callback hears its local id, and the screen closes with
 * RESULT_OK.
 */
public class MyFavoriteActivity extends Activity {

    private static final String EXTRA_SELECT = "favorite_select";
    private static final String EXTRA_CONTENT_TYPES = "favorite_content_types";
    private static final String EXTRA_MAX_SIZE = "favorite_max_size";
    private static final String EXTRA_TITLE = "favorite_title";
    private static final String EXTRA_EMPTY_TEXT = "favorite_empty_text";
    /**
     * The source the favourite's messages are shown from: the favourites' holders' own (FavoriteItemViewHolder's
     * fromType), whose menus offer forward.
     */
    private static final int FROM_FAVORITES = 7;

    /** Told the local id of the item chosen on the selection screen now open. */
    private static ObjectCallback pendingCallback;

    private FavoriteListAdapter adapter;

    /** The selection screen for favourites of the content types (all when none), up to the size (0: any). */
    public static Intent obtainSelectIntent(Context context, int[] contentTypes, String emptyText, long maxSize,
            String title, ObjectCallback callback) {
        // The callback is kept in a static field, not in the intent, so a later obtainSelectIntent
        // replaces it. A tap reports to whichever callback was set last.
        pendingCallback = callback;
        return new Intent(context, MyFavoriteActivity.class).putExtra(EXTRA_SELECT, true)
                .putExtra(EXTRA_CONTENT_TYPES, contentTypes).putExtra(EXTRA_MAX_SIZE, maxSize)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_EMPTY_TEXT, emptyText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_favorite_activity);
        // The title and the empty text keep the layout's own values when their extras are absent.
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        TextView empty = findViewById(R.id.my_favorite_empty);
        if (getIntent().getStringExtra(EXTRA_EMPTY_TEXT) != null) {
            empty.setText(getIntent().getStringExtra(EXTRA_EMPTY_TEXT));
        }
        ListView list = findViewById(R.id.my_favorite_list);
        // The empty view shows whenever the adapter has no rows: before the first answer, and when
        // the filter leaves none.
        list.setEmptyView(empty);
        adapter = new FavoriteListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFavoriteClick((CollectionFileModel) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on every resume, so returning from a favourite's messages shows
        // the current favourites.
        refresh();
    }

    /** Reads the favourites again into the engine's cache and shows them. */
    private void refresh() {
        // The search gets no keyword. Which favourites are shown is decided here by isListed, not
        // by the search.
        CollectionFileEngine.getCollectionProtocol().SearchFavoriteDataByKeyword("", new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(int errorCode, boolean cached, byte[] response) {
                List<CollectionFileModel> models = new ArrayList<>();
                // A non-zero error code, or no items parsed, gives an empty list. That empty list
                // still replaces the cache, so old rows disappear.
                WwCollection.WWCollectionItem[] items = errorCode == 0 ? EmojiCustomCollectGroup.parseCollectionItems(response) : null;
                for (WwCollection.WWCollectionItem item : items == null ? new WwCollection.WWCollectionItem[0] : items) {
                    CollectionFileModel model = new CollectionFileModel(item, true);
                    if (isListed(model)) {
                        models.add(model);
                    }
                }
                // The adapter is fed from the engine's cache that was just set, not from the local
                // list.
                CollectionFileEngine.getInstance().setFavoriteCache(models);
                adapter.setItems(CollectionFileEngine.getInstance().getFavoriteEntities());
            }
        });
    }

    /** Whether the favourite is one that the screen lists: on the selection screen, of the asked types and size. */
    private boolean isListed(CollectionFileModel model) {
        if (!getIntent().getBooleanExtra(EXTRA_SELECT, false)) {
            return true;
        }
        int[] types = getIntent().getIntArrayExtra(EXTRA_CONTENT_TYPES);
        long maxSize = getIntent().getLongExtra(EXTRA_MAX_SIZE, 0L);
        if (model.firstItem == null || (maxSize > 0 && model.mFileTotalSize > maxSize)) {
            return false;
        }
        if (types == null || types.length == 0) {
            return true;
        }
        for (int type : types) {
            if (type == model.firstItem.getContentType()) {
                return true;
            }
        }
        return false;
    }

    private void onFavoriteClick(CollectionFileModel model) {
        // The preview is set on every tap in both modes, so the engine's preview is always the
        // last favourite tapped.
        CollectionFileEngine.getInstance().setPreviewEntity(model);
        if (!getIntent().getBooleanExtra(EXTRA_SELECT, false)) {
            WwRichmessage.ForwardMessages messages = getForwardMessages(model);
            // A favourite with no messages opens nothing; the tap then only sets the preview.
            if (messages != null) {
                startActivity(ChatRecordDetailActivity.obtainIntent(this, messages, FROM_FAVORITES));
            }
            return;
        }
        if (pendingCallback != null) {
            // The local id arrives boxed as a Long, so the callback must cast its result to Long.
            pendingCallback.onResult((long) model.localId);
        }
        // No data intent is set: the choice reaches the caller through the callback and the
        // engine's preview.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The favourite's messages: a merged forward's own, or the favourite's messages packed as one merged forward
     * (as a favourite of several selected messages is); null when it has none.
     */
    private static WwRichmessage.ForwardMessages getForwardMessages(CollectionFileModel model) {
        // A merged-forward favourite already carries its messages as one ForwardMessages.
        if (model.firstItem != null && IMsg.get().isInstanceOfForwardMessage(model.firstItem)) {
            return IMsg.get().getForwardMessages(model.firstItem);
        }
        if (model.messageList == null || model.messageList.isEmpty()) {
            return null;
        }
        // The message list is packed as a record favourite. Its first content entry is parsed as
        // the packed message, and buildTemp turns it into a merged forward.
        CollectionFileModel record = new CollectionFileModel(model.messageList, model.conversationId);
        try {
            return IMsg.get().getForwardMessages(IMsg.get().buildTemp(
                    new Message(WwMessage.Message.parseFrom(record.content.contentList[0]))));
        } catch (InvalidProtocolBufferNanoException e) {
            // A first entry that does not parse as a message counts as having no messages.
            return null;
        }
    }
}

/*
 * Builds its whole screen in code: a multiple-choice list above an OK button. Rows come from the
 * store's messages of kind MsgImpl.MESSAGE whose conversation id equals the extra. The items list
 * and the rows list grow together, so list position i always stands for items.get(i). Leaving
 * without OK sets no result, so the caller sees the default cancelled result.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Message;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The message picker that MsgImpl.startMessageListSelectActivity opens: lists the messages of the chat of
 * "extra_conversation_id", oldest first, each by its summary. OK leaves the checked ones, in order, to
 * IMsg.getSelectMessageItemList_MessageListSelectActivity and returns RESULT_OK.
 */
public class MessageListSelectActivity extends SuperActivity {

    private final List<ChatMessageItem> items = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and then only messages whose conversation id is 0 are listed.
        long conversationId = getIntent().getLongExtra("extra_conversation_id", 0);
        List<String> rows = new ArrayList<>();
        for (Message message : ServerStore.<Message>list(MsgImpl.MESSAGE)) {
            // Messages without info are skipped, so they never take a row.
            if (message.getInfo() != null && message.getInfo().conversationId == conversationId) {
                ChatMessageItem item = new ChatMessageItem(message);
                items.add(item);
                // String.valueOf turns a null summary into the text "null" rather than failing.
                rows.add(String.valueOf(item.getSummary()));
            }
        }
        list = new ListView(this);
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // Checked positions are row positions, which match indexes into items because both
            // lists were filled in one loop.
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < items.size(); i++) {
                if (checked.get(i)) {
                    // Appends to MsgImpl's static list; MsgImpl.startMessageListSelectActivity
                    // clears it before opening this screen, so it holds only this pick.
                    MsgImpl.selectedMessages.add(items.get(i));
                }
            }
            setResult(RESULT_OK);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the list take all the height the button leaves.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Arrays;

/**
 * The messages of a merged forward (a chat record, or a favourite's messages), one FavoriteDetailListAdapter row
 * each, its title as the screen's.
 */
public class ChatRecordDetailActivity extends Activity {

    private static final String EXTRA_MESSAGES = "chat_record_messages";
    private static final String EXTRA_FROM_TYPE = "chat_record_from_type";

    /** Where the rows come from: a chat record opened from another (its holders nest records in their rows). */
    public static final int FROM_RECORD_DETAIL = 8;

    private FavoriteDetailListAdapter adapter;

    public static Intent obtainIntent(Context context, WwRichmessage.ForwardMessages messages) {
        return obtainIntent(context, messages, FROM_RECORD_DETAIL);
    }

    /** The screen of the messages, their rows' holders made for the source (fromType). */
    public static Intent obtainIntent(Context context, WwRichmessage.ForwardMessages messages, int fromType) {
        // The messages travel as serialized bytes and are parsed again in onCreate.
        return new Intent(context, ChatRecordDetailActivity.class)
                .putExtra(EXTRA_MESSAGES, MessageNano.toByteArray(messages)).putExtra(EXTRA_FROM_TYPE, fromType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // The adapter is attached before parsing, so an early finish leaves an empty list.
        adapter = new FavoriteDetailListAdapter(this);
        list.setAdapter(adapter);
        WwRichmessage.ForwardMessages messages;
        try {
            // Missing bytes (the NullPointerException) and bytes that do not parse both close the
            // screen before anything is listed.
            messages = WwRichmessage.ForwardMessages.parseFrom(getIntent().getByteArrayExtra(EXTRA_MESSAGES));
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            finish();
            return;
        }
        setTitle(StringUtil.asString(messages.messageTitle));
        // An intent without a source type is treated as a record opened from another record.
        adapter.setForwardMessages(Arrays.asList(messages.messages),
                getIntent().getIntExtra(EXTRA_FROM_TYPE, FROM_RECORD_DETAIL));
    }
}

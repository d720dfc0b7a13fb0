/*
 * Shows a file's contents as plain monospaced text that scrolls. createIntent puts the
 * serializable entry under a private key. onCreate reads the entry back, titles the screen, and
 * reads the whole file at fileUrl into one TextView. Of the entry's fields, onCreate reads only
 * fileUrl and fileName; the rest are carried in the entry but not used here.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;

import java.io.Serializable;

/**
 * The viewer of code and text files: shows the file of its entry as plain monospaced text, under the file's name.
 */
public class ShowHighLightCodeActivity extends SuperActivity {

    private static final String EXTRA_ENTRY = "highlight_code_entry";

    /** The file to show and the message it came from. */
    public static class HighLightCodeEntry implements Serializable {
        public String fileUrl;
        public String fileId;
        public String fileName;
        public long fileSize;
        public int fileTypeResource;
        public long convId;
        public long messageId;
        public long remoteMessageId;
        public int subId;
        public int fromType;
    }

    public static Intent createIntent(Context context, HighLightCodeEntry entry) {
        return new Intent(context, ShowHighLightCodeActivity.class).putExtra(EXTRA_ENTRY, entry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HighLightCodeEntry entry = (HighLightCodeEntry) getIntent().getSerializableExtra(EXTRA_ENTRY);
        // When fileName is null or empty, the title falls back to the name that
        // FileUtil.getFileName derives from fileUrl.
        setTitle(TextUtils.isEmpty(entry.fileName) ? FileUtil.getFileName(entry.fileUrl) : entry.fileName);
        TextView text = new TextView(this);
        text.setTypeface(Typeface.MONOSPACE);
        // The file is read whole, before the screen is shown, and set as a single string with no
        // colouring.
        text.setText(FileUtil.readFileToString(entry.fileUrl));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

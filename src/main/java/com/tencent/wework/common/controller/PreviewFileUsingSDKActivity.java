package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;

import java.io.Serializable;

/**
 * The screen that previews a document in the web engine's file reader. That reader is outside code and not here:
 * the screen shows the file's name. One is open at a time ({@link #activeInstance}).
 */
public class PreviewFileUsingSDKActivity extends SuperActivity {

    private static final String EXTRA_PARAM = "preview_file_param";

    /** The screen that is open, or null. */
    public static PreviewFileUsingSDKActivity activeInstance;

    /** The file to preview and the message it came from. */
    public static class Param implements Serializable {
        public String filePath;
        public long messageId;
        public int fileType;
        public long conversationId;
        public boolean showFileName;
        public boolean showTopBar;
    }

    public static Intent createIntent(Context context, Param param) {
        return new Intent(context, PreviewFileUsingSDKActivity.class).putExtra(EXTRA_PARAM, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The newest screen replaces any older one here. onDestroy clears the field only if it
        // still points to this screen.
        activeInstance = this;
        Param param = (Param) getIntent().getSerializableExtra(EXTRA_PARAM);
        TextView name = new TextView(this);
        // param is read without a null check, so the extra must be present.
        name.setText(FileUtil.getFileName(param.filePath));
        setContentView(name);
    }

    @Override
    protected void onDestroy() {
        // An older screen destroyed after a newer one opened must not clear the newer screen's
        // reference.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }
}

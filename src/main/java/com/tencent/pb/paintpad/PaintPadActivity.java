package com.tencent.pb.paintpad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.Logger3;
import unnamed.PaintFactory;
import unnamed.R;
import unnamed.ToolbarController;
import unnamed.UndoHistory;

/**
 * The image edit screen: annotates the picture at the intent's image_path (a blank page when none
 * is given) and, on Save, writes the result as a PNG and returns its path as image_path.
 */
public class PaintPadActivity extends Activity implements ToolbarController.ToolListener {
    public static final String EXTRA_IMAGE_PATH = "image_path";
    private PaintPadView paintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaintFactory.resetDefaults();
        UndoHistory.reset();
        setContentView(R.layout.paint_pad);
        PaintFactory.inputField = (PaintPadEditText) findViewById(R.id.paint_pad_input);
        paintView = (PaintPadView) findViewById(R.id.paint_pad_view);
        paintView.setPicture(loadPicture(getIntent().getStringExtra(EXTRA_IMAGE_PATH)));

        PaintPadToolView tools = (PaintPadToolView) findViewById(R.id.paint_pad_tools);
        ToolbarController controller = tools.getController();
        controller.setCallback(this);
        View undo = findViewById(R.id.paint_pad_undo);
        View redo = findViewById(R.id.paint_pad_redo);
        controller.bindUndoRedo(undo, redo);
        // The pad's own undo and redo also close an open text and redraw, so they take the taps
        // from the controller.
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.undo();
            }
        });
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.redo();
            }
        });
        controller.setExtraButton(findViewById(R.id.paint_pad_save));
    }

    @Override
    protected void onDestroy() {
        // The text elements reach the editor through this static; the screen's views go with it.
        PaintFactory.inputField = null;
        super.onDestroy();
    }

    private Bitmap loadPicture(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            bitmap = Bitmap.createBitmap(Math.max(1, dm.widthPixels), Math.max(1, dm.heightPixels), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
        }
        return bitmap;
    }

    @Override
    public int getCurrentElementTool() {
        return paintView.getTool();
    }

    /** 1 to 8 pick a ShapeFactory tool, 15 and 16 a colour and a size, 11 saves. */
    @Override
    public void onToolChanged(int tool) {
        if (tool >= 1 && tool <= 8) {
            paintView.setTool(tool);
        } else if (tool == 15 || tool == 16) {
            paintView.applyStyle(tool);
        } else if (tool == 11) {
            save();
        }
    }

    private void save() {
        File file = new File(getCacheDir(), "paintpad/" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            paintView.render().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger3.e("PaintPadActivity", "save", e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, file.getPath()));
        finish();
    }
}

/*
 * Shows an app's introduction as three text lines stacked by addLine in the order they are
 * created: the label on top, then the text, then the picture urls.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/** The app's introduction: its label, text and the urls of its pictures. */
public class AppInfoDetailView extends AppRowView {

    final TextView label;
    final TextView intro;
    final TextView images;

    public AppInfoDetailView(Context context) {
        super(context);
        label = addLine();
        intro = addLine();
        images = addLine();
    }

    public void setIntroLabel(String text) {
        label.setText(text);
    }

    public void setIntro(String text) {
        intro.setText(text);
    }

    public void setImageList(List<String> urls) {
        // A null list clears the line; otherwise each url gets its own line, so two urls show as
        // two lines and an empty list shows nothing.
        images.setText(urls == null ? "" : TextUtils.join("\n", urls));
    }
}

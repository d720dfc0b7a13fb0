/*
 * Shows the first item's content of a CollectionFileModel as highlighted code in a CodeView.
 * onViewInflated finds the view and configures it once; bindMessage then sets the text. If
 * bindMessage runs first, codeView is still null and nothing is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.tencent.wework.common.views.codeview.CodeView;
import com.tencent.wework.common.views.codeview.CodeView.OnHighlightListener;
import com.tencent.wework.common.views.codeview.Language;
import com.tencent.wework.common.views.codeview.Theme;

public class CodeViewHolder extends BaseMessageView implements OnLongClickListener, OnHighlightListener {
    private CodeView codeView = null;

    public CodeViewHolder(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so it can still be handled elsewhere.
        return false;
    }

    public void onStartCodeHighlight() {
    }

    public void onFinishCodeHighlight() {
    }

    public void onLineClicked(int lineNumber, String content) {
    }

    public void onLanguageChanged(Language language, int lineSize) {
    }

    public void onFontSizeChanged(int size) {
    }

    @Override
    public void onViewInflated(View view) {
        if (view != null) {
            this.codeView = (CodeView) view.findViewById(2131297837);
            // Passing this as highlight listener routes highlight, line-click, language and
            // font-size events to the empty callbacks above. Each setter returns the view, so they
            // chain.
            this.codeView.setHighlightListener(this).setTheme(Theme.XCODE).setLanguage(Language.AUTO).setWrapLine(true).setFontSize(14.0f).setZoomEnabled(true).setShowLineNumber(true).setStartLineNumber(1);
            this.codeView.setOnLongClickListener(this);
        }
    }

    @Override
    public void bindMessage(CollectionFileModel model) {
        if (model != null && this.codeView != null) {
            // A null model or an uninflated view skips binding.
            this.codeView.setCode(model.firstItem.getContent().toString()).apply();
        }
    }
}

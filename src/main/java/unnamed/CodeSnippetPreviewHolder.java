/*
 * Shows a favorites-list entry as a syntax-highlighted code preview. The constructor inflates the
 * layout and finds the editor. setData then takes the first item's content from a
 * CollectionFileModel, cuts it to five lines and shows it with a height cap of 180.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.codeview.SyntaxHighlightEditor;

public class CodeSnippetPreviewHolder extends FavoriteListHolder{

	private SyntaxHighlightEditor codeEditor = null;
	
	public CodeSnippetPreviewHolder(Context context, int type,
			RelativeLayout layout) {
		super(context, type, layout);
		inflateLayout(type);
	}
	
	@Override
	public void setData(Object data) {
		final CollectionFileModel fileItem = (CollectionFileModel)data;
		final String content = fileItem.firstItem.getContent().toString();
		
		// Only these five lines reach the editor, and the holder does not keep the full content.
		String preview = StringUtils.limitLines(content, 5);
		
		codeEditor.setMaxHeight(180);
		codeEditor.setVisibility(View.VISIBLE);
		codeEditor.setCode(preview);
	}

	@Override
	public int getType() {
		return 0;
	}
	
	@Override
	protected View inflateLayout(int type) {
		final View view = super.inflateLayout(type);
		
		codeEditor = (SyntaxHighlightEditor)layout.findViewById(R.id.dbp);
		codeEditor.postSetText = true;
		
        // Storing the holder as the layout's tag lets anything that has the view reach this holder
        // through getTag.
        layout.setTag(this);
		
		return view;
	}

}

/*
 * Shows a single TextView whose text size and color, and the adapter's top and bottom padding,
 * come from a style resource. On bind, four attributes are read from the style into a TypedArray,
 * and each one the style defines is routed through a chain of handlers that apply it. The applied
 * style is tagged on the view, so rebinding with the same style only updates the text.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.primitives.Ints;

import java.util.Arrays;

public class StyledTextAdapter extends PaddedAdapter
{
	/**
	 * Every constructor sorts this array in place, giving [16842901, 16842904, 16843000,
	 * 16843002]. Binding needs an instance, so the array is already sorted by the time
	 * obtainStyledAttributes or indexOf reads it.
	 */
	private static final int[] styleAttrs;
	private static final int styleTagKey = 2131304289;
	public int style;
	public CharSequence text;
	
	static {
		styleAttrs = new int[] { 16843000, 16843002, 16842901, 16842904 };
	}
	
	public StyledTextAdapter() {
		Arrays.sort(StyledTextAdapter.styleAttrs);
	}
	
	@Override
	protected void bindViewHolder(final ViewHolderBase holder) {
		final TextView textView = (TextView) holder.view(2131304342);
		textView.setText(this.text);
		final Integer tagKey = (Integer) textView.getTag(StyledTextAdapter.styleTagKey);
		// The style work is skipped when the view's tag already equals this style, and the padding
		// is then left as it is.
		if (tagKey == null || (int) tagKey != this.style) {
		    textView.setTag(StyledTextAdapter.styleTagKey, this.style);
		    final TypedArray typedArray = textView.getContext().obtainStyledAttributes(this.style, StyledTextAdapter.styleAttrs);
		    final ResultDispatcher dispatcher = new ResultDispatcher<>().on(16843000).then(new StyleAttrHandler() {
	            @Override
	            protected void applyAttr(final int index) {
	                final int value = typedArray.getDimensionPixelSize(index, 0);
	                // Zero is treated as unset, so a style cannot bring padding down to 0.
	                if (0 != value) {
	                    StyledTextAdapter.this.padding.top = value;
	                }
	            }
	        }).on(16843002).then(new StyleAttrHandler() {
	            @Override
	            protected void applyAttr(final int index) {
	                final int value = typedArray.getDimensionPixelSize(index, 0);
	                if (0 != value) {
	                    StyledTextAdapter.this.padding.bottom = value;
	                }
	            }
	        }).on(16842901).then(new StyleAttrHandler() {
	            @Override
	            protected void applyAttr(final int index) {
	                final float value = typedArray.getDimensionPixelSize(index, 0);
	                if (value != 0.0f) {
	                    // In pixels, matching the pixel size that was read.
	                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
	                }
	            }
	        }).on(16842904).then(new StyleAttrHandler() {
	            @Override
	            protected void applyAttr(final int index) {
	                final ColorStateList colors = typedArray.getColorStateList(index);
	                if (null != colors) {
	                    textView.setTextColor(colors);
	                }
	            }
	        });
		    // The loop covers only attributes the style defines. getIndex gives a position in
		    // styleAttrs, which is turned back into an attribute id for dispatch; dispatchAttr
		    // then maps that id to a position again.
		    for (int indexCount = typedArray.getIndexCount(), i = 0; i < indexCount; ++i) {
		        try {
		            dispatcher.dispatch(StyledTextAdapter.styleAttrs[typedArray.getIndex(i)]);
		        }
		        catch (IndexOutOfBoundsException ex) {}
		    }
		    // Recycled once every handler has run; the handlers must not use typedArray after this
		    // point.
		    typedArray.recycle();
		}
	}

	@Override
	protected ViewHolderBase createViewHolder(final ViewGroup parent) {
		return new ViewHolderBase(LayoutInflater.from(parent.getContext()).inflate(2131494102, parent, false));
	}
	
	abstract static class StyleAttrHandler extends ResultDispatcher.Handler2
	{
	    private StyleAttrHandler() {
	    }

	    @Override
	    protected void onValue(final Object value) {
	        this.dispatchAttr((Integer) value);
	    }
	    
	    protected abstract void applyAttr(final int index);
	    
	    protected final void dispatchAttr(final Integer value) {
	        // An id that is not in styleAttrs gives -1 and is ignored.
	        final int index = Ints.indexOf(StyledTextAdapter.styleAttrs, value);
	        if (index >= 0) {
	            this.applyAttr(index);
	        }
	    }
	}
}

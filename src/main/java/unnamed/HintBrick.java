/*
 * Row of type HINT with no content of its own: binding only gives the item view full width and a
 * fixed height taken from a dimension resource.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.toybrick.brick.VerticalToyBrick;
import com.tencent.toybrick.brick.VerticalToyBrick.Type;

public class HintBrick extends VerticalToyBrick<HintBrick, BrickHolder> {

    public static final int LAYOUT_ID = 2131495764;

    private int hintHeight;

    @Override
    public void bindHolder(BrickHolder holder) {
        // Zero means not yet read, so the resource is looked up once per brick and then cached.
        if (hintHeight == 0) {
            hintHeight = (int) getContext().getResources().getDimension(2131165281);
        }
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, hintHeight));
    }

    @Override
    public Type getType() {
        return Type.HINT;
    }

    @Override
    public BrickHolder createHolder(View inflate) {
        return new BrickHolder(inflate);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT_ID;
    }
}

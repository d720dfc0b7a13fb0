/*
 * RecyclerView holder that remembers the brick bound to it; AsyncLoader checks that brick's hash
 * before applying results.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BrickHolder extends RecyclerView.ViewHolder {

    private Brick model;

    public BrickHolder(View itemView) {
        super(itemView);
    }

    public Brick getModel() {
        return model;
    }

    public void setModel(Brick model) {
        this.model = model;
    }
}

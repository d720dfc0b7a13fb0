/*
 * Holds one screen's brick list, its background drawable and whether hint handling is on, built
 * from the screen's resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.toybrick.brick.VerticalToyBrick;
import com.tencent.toybrick.ui.BaseToyUI;

import java.util.LinkedList;

public class BrickContainer {
    private BrickState state;
    private BaseToyUI toyUi;

    public BrickContainer(BaseToyUI toyUi) {
        this.toyUi = toyUi;
        // The screen is passed as the Context, so its resources resolve the background color.
        this.state = new BrickState(toyUi);

    }

    public BrickState getState() {
        return state;
    }

    public class BrickState {
        public LinkedList<VerticalToyBrick> bricks = new LinkedList<>();
        public Drawable background;
        /**
         * On by default; BrickDiffer reads it to decide whether dividers around hint bricks are
         * hidden.
         */
        public boolean hintEnabled = true;

        public BrickState(Context context) {
            background = new ColorDrawable(context.getResources().getColor(2131101165));
        }
    }

}

/*
 * Layout params for a contact list row that also record its view type, given with width and height
 * at construction.
 */
package unnamed;

import android.view.ViewGroup;

/**
 *  当前类的描述：RecyclerView条目的布局属性
 */
public class ContactItemLayoutParams extends ViewGroup.LayoutParams {

    public int viewType;

    public ContactItemLayoutParams(int viewType, int with, int height) {
       super(with, height);
       this.viewType = viewType;
    }
}

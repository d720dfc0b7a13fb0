/*
 * PagerAdapter that pages through a caller-supplied list of ready-made views. instantiateItem adds
 * the view at a position to the container and returns that view as the page key, isViewFromObject
 * compares by identity, and destroyItem removes the view again. setViewList copies the given list
 * into the adapter's own list and notifies the pager.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollImageViewAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> viewList;

    public HorizontalScrollImageViewAdapter(Context context) {
        this.mContext = context;
        viewList = new ArrayList<View>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger3.d("HorizontalScrollImageViewAdapter", "destroyItem", "position", position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return AppContext2.sizeOf(viewList);
    }

    public View getView(int position) {
        return viewList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger3.d("HorizontalScrollImageViewAdapter", "instantiateItem", "position", position);
        View view = viewList.get(position);
        // A view can have only one parent, so each page view must have been removed by destroyItem
        // before it is instantiated again; otherwise addView throws an IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The incoming list is copied into the internal list, so later changes to the caller's list do
     * not reach the pager until setViewList is called again.
     */
    public void setViewList(List<View> viewList) {
        this.viewList.clear();
        this.viewList.addAll(viewList);
        notifyDataSetChanged();
    }
}

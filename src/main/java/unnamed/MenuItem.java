/*
 * A dropdown menu made of a DropdownView placed in a focusable PopupWindow and anchored below a
 * view. Touching the content or pressing back closes it. On an item click the popup closes first,
 * then the item's own Runnable runs, or the external listener runs if the item has none.
 * setDataDistinct orders the items and removes duplicates by id before handing them to the
 * DropdownView.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.tencent.wework.common.views.dropdown.DropdownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuItem implements OnItemClickListener {
    /**
     * 菜单对话框
     */
    private DropdownView dropdownView = null;
    /**
     * Owns the popup; every show, dismiss and isShowing call goes through it.
     */
    private PopupWindow mPopupWindow = null;
    private OnItemClickListener itemClickListener = null;

    public MenuItem(Context context) {
        // The default width comes from a dimension resource.
        this(context, AppContext2.getDimensionPixelSize(R.dimen.common_popwindow_width));
    }

    public MenuItem(Context context, int width) {
        this.dropdownView = new DropdownView(context);
        // The final true makes the window focusable; the WRAP_CONTENT width is replaced by
        // setWidth below.
        this.mPopupWindow = new PopupWindow(dropdownView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mPopupWindow.setOutsideTouchable(true);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setWidth(width);

        // Any touch on the content closes the popup; returning false lets the touch still reach
        // the list, so item clicks keep working.
        this.mPopupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MenuItem.this.isShowing()) {
                    MenuItem.this.dismiss();
                }

                return false;
            }
        });

        // The back key is acted on only on ACTION_DOWN, and it goes through onBackClick so
        // subclasses can change it; returning false does not consume the event.
        this.mPopupWindow.getContentView().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    MenuItem.this.onBackClick();
                }

                return false;
            }
        });

        // Lets the content view take focus, which it needs in order to receive the back key
        // handled above.
        this.mPopupWindow.getContentView().setFocusableInTouchMode(true);
        this.mPopupWindow.update();
    }

    public MenuItem(Context context, int width, int background, int itemRes, int itemTextRes) {
        this(context, width);
        dropdownView.setCustomedBackground(background);

        dropdownView.setCustomedItemRes(itemRes, itemTextRes);
    }

    /**
     * Ids listed in order come first in that order, unlisted ids follow in first-seen order, and
     * ordered ids with no item are dropped. A duplicate id keeps the last item at the first id's
     * position. For example, order [3,1] with items 1:A, 2:B, 1:C gives [C, B].
     */
    public void setDataDistinct(Collection<DropdownItem> list, int[] order) {
        LinkedHashMap<Integer, DropdownItem> collection = new LinkedHashMap<Integer, DropdownItem>();

        for (int i = 0; i < order.length; i++) {
            int idx = order[i];
            collection.put(idx, null);
        }

        for (DropdownItem item : list) {
            collection.put(item.id, item);
        }

        ArrayList<DropdownItem> results = new ArrayList<DropdownItem>();
        for (DropdownItem item: collection.values()) {
            if (item == null) {
                continue;
            }

            results.add(item);
        }

        setData(results);
    }

    /**
     * A null anchor is ignored; otherwise the popup opens directly below it with no offset.
     */
    public void showAt(View container) {
        if(container == null) {
            return;
        }

        this.mPopupWindow.showAsDropDown(container, 0, 0);
    }

    public void dismiss() {
        if (this.isShowing()) {
            this.mPopupWindow.dismiss();
        }
    }

    public int getDataCount() {
        return this.dropdownView.getDataCount();
    }

    public boolean isShowing() {
        return this.mPopupWindow.isShowing();
    }

    /**
     * A hook for the back key; by default it only closes the popup.
     */
    protected void onBackClick() {
        this.dismiss();
    }

    // 区分item点击, 如果条目带有Runnable, 则执行它, 否则执行自定义的监听器
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
        // The popup closes before either action runs, in both branches.
        this.dismiss();

        DropdownItem item = dropdownView.getItemAt(position);

        if ((item == null) || (item.mRunnable == null)) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, i);
            }
        } else {
            item.mRunnable.run();
        }
    }

    public void setData(List<DropdownItem> list) {
        this.dropdownView.setData(list);
    }

    /**
     * Only this call hooks onItemClick to the view, so item Runnables work only after it; passing
     * null still hooks it, leaving only the Runnables active.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        this.dropdownView.setOnItemClickListener(this);
    }

    /**
     * A plain mutable row model. Fields that a constructor does not take keep their defaults, such
     * as no Runnable, no right icon and no refresh animation.
     */
    public static class DropdownItem {
        public int id = 0;
        public String text = null;
        public int iconRes = 0;
        public boolean highlighted;
        public int rightIconRes = 0;
        public boolean mNeedRefresh = false;
        /**
         * Stays -1 unless the four-argument constructor or a direct write sets it.
         */
        public int redPointCount = -1;
        public Runnable mRunnable;

        public DropdownItem(int iconRes, String text, int id) {
            super();
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
        }

        public DropdownItem(int iconRes, String text, int id, int pointRedCount) {
            super();
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
            this.redPointCount = pointRedCount;
        }

        public DropdownItem(int iconRes, String text, int id, int rightIconRes, Runnable runnable) {
            super();
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
            this.rightIconRes = rightIconRes;
            this.mRunnable = runnable;
        }

        public DropdownItem(int iconRes, String text, int id, Runnable runnable) {
            super();
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
            this.mRunnable = runnable;
        }

        public DropdownItem(int iconRes, String text, int id, int rightIconRes, boolean needRefresh, Runnable r) {
            super();
            this.iconRes = iconRes;
            this.text = text;
            this.id = id;
            this.rightIconRes = rightIconRes;
            this.mRunnable = r;
            this.mNeedRefresh = needRefresh;
        }

    }
}

/*
 * Shows a dialog anchored to the bottom of the screen, holding an optional title, a RecyclerView
 * list of menu entries and an optional button. showMenuDialog turns a MenuConfig into one list row
 * per item and marks at most one row selected. It builds the dialog through createDialog and
 * sizeDialog, then routes row and button clicks to a MenuListener, passing the dialog along.
 * MenuAdapter creates a holder only for row type 1, which is the type every MenuItemData carries.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuDialogHelper {
    /**
     * The content view is set before sizing, and the returned dialog is not yet shown.
     */
    public static Dialog createDialog(Context context, View dialogview) {
        Dialog dialog2 = new Dialog(context, 2131887128);
        dialog2.setContentView(dialogview);
        dialog2.getWindow().setGravity(Gravity.BOTTOM);
        sizeDialog(context, dialog2, dialogview);
        dialog2.setCanceledOnTouchOutside(true);
        return dialog2;
    }

    /**
     * Rows are built in the same order as config.items, so a row's position equals its MenuItem's
     * index. Example: with selectable true, selectedIndex 2 and four items, only the third row is
     * marked; an index outside 0..3 marks none, and selectable false marks none. A null item list
     * gives an empty list.
     */
    private static List<ListItem> buildMenuItems(MenuConfig config) {
        List<ListItem> items = new ArrayList<>();
        if (config.items != null) {
            int i = 0;
            for (MenuItem obj : config.items) {
                MenuItemData menuItemData = new MenuItemData(obj.title);
                if (config.selectable) {
                    boolean z = false;
                    if (i == config.selectedIndex) {
                        z = true;
                    }
                    menuItemData.setSelected(z);
                } else {
                    menuItemData.setSelected(false);
                }
                items.add(menuItemData);
                i++;
            }
        }
        return items;
    }

    public static void sizeDialog(Context context, Dialog dialog2, View dialogview) {
        if (dialog2 == null || dialogview == null) {
            return;
        }
        final WindowManager.LayoutParams attributes = dialog2.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        // Measuring with zero specs, which are unspecified, gives the view's natural height; that
        // height becomes the window height.
        dialogview.measure(0, 0);
        attributes.height = dialogview.getMeasuredHeight();
        attributes.alpha = 9.0f;
        dialog2.getWindow().setAttributes(attributes);
    }

    public interface MenuListener {
        void onButtonClick(Dialog dialog2);

        void onItemClick2(int i, Dialog dialog2, MenuItem menuItem);
    }

    public static class MenuConfig {
        public String buttonText = null;
        public List<MenuItem> items = null;
        public boolean selectable = false;
        public int selectedIndex = 0;
        public String title = null;
    }

    public static class MenuAdapter extends ItemAdapter {
        @Override
        public BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Only type 1 gets a holder; any other type yields null.
            if (i != 1) {
                return null;
            }
            return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131495833, viewGroup, false), this, i);
        }

        static class MenuViewHolder extends BaseViewHolder2 {
            public MenuViewHolder(View view, ItemAdapter itemAdapter, int i) {
                super(view, itemAdapter, i);
                // Views are registered only for type 1, the type that setData fills.
                if (i == 1) {
                    installView(2131304581);
                    installView(2131304582, false);
                    installView(2131297666, false);
                }
            }

            @Override
            protected void setData(ListItem<?> listItem, ListItem<?> listItem2, ListItem<?> listItem3) {
                super.setData(listItem, listItem2, listItem3);
                // For type 1 the data is the title string. The check mark is VISIBLE when
                // selected and GONE otherwise.
                if (listItem2.type == 1) {
                    ((TextView) getView(2131304582)).setText((String) listItem2.getData());
                    ((ImageView) getView(2131297666)).setVisibility(listItem2.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Row data holding only a title; the constructor fixes the type to 1 so that MenuAdapter can
     * create its holder.
     */
    static class MenuItemData extends ListItem<String> {
        public MenuItemData(String str) {
            super(str);
            this.type = 1;
        }
    }

    /**
     * Every config field is read here, so the config must not be null. The dialog is shown before
     * this method returns.
     */
    public static void showMenuDialog(Context context, MenuConfig menuConfig, MenuListener menuListener) {
        LinearLayout dialogview = (LinearLayout) LayoutInflater.from(context).inflate(2131495834, null);
        RecyclerView recycleview = (RecyclerView) dialogview.findViewById(2131300982);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        MenuAdapter adapter = new MenuAdapter();
        recycleview.setAdapter(adapter);
        adapter.bindData(buildMenuItems(menuConfig));
        adapter.notifyDataSetChanged();
        TextView title = (TextView) dialogview.findViewById(2131304482);
        // A null or empty title hides the title view; the button below follows the same rule.
        if (TextUtils.isEmpty(menuConfig.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(menuConfig.title);
        }
        TextView mButton = (TextView) dialogview.findViewById(2131297184);
        if (TextUtils.isEmpty(menuConfig.buttonText)) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(menuConfig.buttonText);
        }
        // Created after the views are filled, so that sizeDialog measures their final content.
        Dialog dialog = createDialog(context, dialogview);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener may be null, in which case clicks do nothing.
                MenuListener listener = menuListener;
                if (listener != null) {
                    listener.onButtonClick(dialog);
                }
            }
        });

        adapter.setListener(new OnCommonItemClickListener() {
            public void onItemClick(int i, int action, View view, View childview, BaseViewHolder2 holder) {
                MenuListener listener = menuListener;
                if (listener != null) {
                    // Position i indexes config.items directly, which holds because buildMenuItems
                    // keeps one row per item, in order.
                    listener.onItemClick2(i, dialog, menuConfig.items.get(i));
                }
            }

            public boolean onItemLongClick(int i, int action, View view, View childview, BaseViewHolder2 holder) {
                // Long presses are not consumed.
                return false;
            }
        });
        dialog.show();
    }

    /**
     * One menu entry. Its data is not displayed, but it is returned to the listener with the
     * clicked item.
     */
    public static class MenuItem {
        public Object data = null;
        public String title = "";

        public MenuItem(String str, Object obj) {
            this.title = str;
            this.data = obj;
        }
    }
}

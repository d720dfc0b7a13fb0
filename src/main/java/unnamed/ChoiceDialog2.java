/*
 * Shows a single-choice list as a dialog pinned to the bottom of the screen, as wide as the screen
 * and as tall as its measured content. showDialog turns the ChoiceData entries into OptionItem
 * rows through buildOptionItems and binds them to an OptionAdapter. It also installs a click
 * listener that shares the same optionItems list: a tap moves the selected flag to the tapped row,
 * redraws the list, reports the index and dismisses the dialog. Type 1 is the only row type that
 * OptionAdapter and OptionViewHolder build and bind.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog2 {

    /**
     * Row type 1 is the only type for which the adapter creates a holder.
     */
    static class OptionItem extends ListItem<ChoiceEntry> {
        public OptionItem(ChoiceEntry data) {
            this.type = 1; this.data = data;
        }
    }

    public interface OnSelectListener {
        void onOptionSelected(int index);
    }

    /**
     * selectedIndex is matched against positions in items to mark the row that starts selected; a
     * value outside the list marks no row.
     */
    public static class ChoiceData {
        public String title = "";
        public List<ChoiceEntry> items;

        public int selectedIndex = 0;
    }

    /**
     * maxLines caps only the description's lines; the two-argument constructor leaves it at 1.
     */
    public static class ChoiceEntry {
        public String title = ""; public String desc = "";
        public int maxLines = 1;
        public ChoiceEntry(String t, String d) { this.title = t; this.desc = d; }
        public ChoiceEntry(String t, String d, int maxLines) { this.title = t; this.desc = d; this.maxLines = maxLines; }
    }

    public static void showDialog(final Context context, final ChoiceData choiceData, final OnSelectListener onSelectListener) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout actionLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);

        RecyclerView rv = (RecyclerView)actionLayout.findViewById(R.id.rv_content);
        rv.setLayoutManager(new LinearLayoutManager(context));

        TextView tv_title = (TextView)actionLayout.findViewById(R.id.tv_title);
        tv_title.setText(choiceData.title);

        final OptionAdapter adapter = new OptionAdapter();
        // The list is built before the null check below, and it is the same instance that the
        // click listener later changes.
        final List<ListItem> optionItems = buildOptionItems(choiceData.items, choiceData.selectedIndex);
        if (choiceData != null) {
            adapter.bindData(optionItems);
            adapter.notifyDataSetChanged();
        }

        // The clicked position i indexes optionItems, which leaves out null entries of items, so i
        // matches the entry's index in items only when items holds no nulls.
        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int i, int viewType, View view, View childView, BaseViewHolder2 holder) {
                // Exactly one row ends up selected, and the list is redrawn before the dialog is
                // dismissed.
                for (int index = 0; index < optionItems.size(); ++index) {
                    optionItems.get(index).setSelected(index == i);
                }
                adapter.notifyDataSetChanged();

                if (onSelectListener !=null) { onSelectListener.onOptionSelected(i); }
                dialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(int i, int viewType, View view, View childView, BaseViewHolder2 baseViewHolder) {
                return false;
            }
        });
        rv.setAdapter(adapter);

        dialog.setContentView(actionLayout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; lp.y = 0;
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural height, and
        // that height becomes the window height.
        lp.width = dm.widthPixels;  actionLayout.measure(0, 0); lp.height = actionLayout.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        // Cancelling by an outside touch does not go through the item listener, so
        // onOptionSelected fires only when a row is tapped.
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Returns an empty list for null input and skips null entries, so each skipped entry shifts
     * the later rows up by one position.
     */
    private static List<ListItem> buildOptionItems(List<ChoiceEntry> itemDataList, int selectedIndex) {
        List<ListItem> optionItems = new ArrayList<>();
        if (itemDataList != null) {
            for (int index = 0; index < itemDataList.size(); ++index) {
                if (itemDataList.get(index) != null) {
                    OptionItem oi = new OptionItem(itemDataList.get(index));
                    oi.setSelected(selectedIndex == index);
                    optionItems.add(oi);
                }
            }
        }
        return optionItems;
    }

    static class OptionAdapter extends ItemAdapter {
        private OptionAdapter() { }

        @Override
        public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any viewType other than 1 gets a null holder.
            OptionViewHolder oh = null;
            switch (viewType) {
                case 1:
                    oh = new OptionViewHolder(inflate(parent, R.layout.dialog_choice_item), this, viewType);
                    break;
                default: break;
            }
            return oh;
        }

        public static class OptionViewHolder extends BaseViewHolder2 {
            public OptionViewHolder(View itemView, ItemAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);
                switch (viewType) {
                    case 1:
                        installView(R.id.cl_content);
                        installView(R.id.tv_title, false);
                        installView(R.id.tv_desc, false);
                        installView(R.id.iv_icon, false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void setData(ListItem<?> preItem, ListItem<?> item, ListItem<?> nxtItem) {
                super.setData(preItem, item, nxtItem);
                switch (item.type) {
                    case 1: {
                        TextView tv_title = (TextView)getView(R.id.tv_title); TextView tv_desc = (TextView)getView(R.id.tv_desc);
                        ImageView iv_icon = (ImageView)getView(R.id.iv_icon);

                        ChoiceEntry itemData = (ChoiceEntry)item.getData();
                        tv_title.setText(itemData.title); tv_desc.setText( itemData.desc );
                        tv_desc.setMaxLines(itemData.maxLines);

                        iv_icon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                    } break;
                    default: break;
                }
            }
        }
    }
}

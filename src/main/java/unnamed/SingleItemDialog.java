package unnamed;

import android.content.Context;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceDialog.ItemClickCallback;

/**
 * Shows a list dialog with one entry labelled by R.string.save_text; picking it calls the given
 * view click listener, if any.
 */
public class SingleItemDialog {
    public static void show(Context context, final OnClickListener clickListener) {
        List<LabelItem2> items = new ArrayList<LabelItem2>();
        items.add(new LabelItem2(AppContext.getString(R.string.save_text)));
        DialogUtil.showListDialog(context, (String)null, items, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 labelItem) {
                if (clickListener != null) {
                    // The listener receives a null View, so handlers passed here must not rely on
                    // their view argument.
                    clickListener.onClick(null);
                }
            }
        });
    }
}

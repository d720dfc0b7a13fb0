/*
 * Recycler adapter that builds and fills three row kinds for a contact selection list.
 * onCreateViewHolder picks the row view by view type: 1 is a check item view, 2 a
 * title-with-descriptions check view, and 3 an inflated layout. ItemViewHolder then prepares child
 * views for its type, and setData casts each ListItem to CheckItem, MultiDescItem or TitleItem by
 * its type, whose constructors fix those same numbers. The casts succeed only while the type
 * numbers in these three places stay aligned.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.views.CommonCheckItemView;
import com.tencent.wework.contact.views.CommonOneTitleMultiDescCheckView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectAdapter extends ItemAdapter {

    /**
     * The Activity this adapter was created with; each adapter holds only its own.
     */
    public Activity mContext;

    public ContactSelectAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 vh = null;
        switch (viewType) {
            case 1:
                vh = new ItemViewHolder(new CommonCheckItemView(mContext), this, viewType);
                break;
            case 2:
                vh = new ItemViewHolder(new CommonOneTitleMultiDescCheckView(mContext), this, viewType);
                break;
            case 3:
                vh = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.logout_item, parent, false), this, viewType);
                break;
            // An unknown view type yields a null holder.
            default:
                vh = null;
                break;
        }

        return vh;
    }

    static class ItemViewHolder extends BaseViewHolder2 {

        public ItemViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);
            // Types 1 and 3 call installView with a child view id, and type 3's id is the one
            // setData later reads its TextView from. Type 2 binds through the root view instead.
            switch (viewType) {
                case 1:
                    installView(2131297888);
                    break;
                case 3:
                    installView(2131304530, false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void setData(ListItem prevData, ListItem currentData, ListItem nextData) {
            // The type alone decides the cast, so an item whose type does not match its class
            // throws ClassCastException.
            switch (currentData.type) {
                case 3:
                    TitleItem titleItem = (TitleItem) currentData;
                    TextView itemTextView = (TextView) getView(2131304530);
                    itemTextView.setText(titleItem.title);
                    break;
                case 1:
                    CheckItem checkItem = (CheckItem) currentData;
                    CommonCheckItemView checkItemView = (CommonCheckItemView) itemView;
                    checkItemView.setTitle(checkItem.title);
                    checkItemView.setContent(checkItem.content);
                    checkItemView.setSelected(checkItem.selected);
                    break;
                case 2:
                    MultiDescItem multiDescItem = (MultiDescItem) currentData;
                    CommonOneTitleMultiDescCheckView multiDescCheckView = (CommonOneTitleMultiDescCheckView) itemView;
                    // Type 2 rows take a fixed string resource as their title in a fixed grey, not
                    // anything from the item. Only the descriptions come from MultiDescItem, and
                    // the cast to ArrayList requires the list given to its constructor to be an
                    // ArrayList.
                    multiDescCheckView.setTitle(AppContext2.getString(2131830867));
                    multiDescCheckView.setTitleTextColor(ColorUtil.parseColorSafe("#9B9B9B"));
                    multiDescCheckView.setDescList((ArrayList<String>) multiDescItem.descriptions, AppContext2.getColor(2131100024));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row data for a type 1 row: a title, content and a selection flag that setSelected updates
     * and setData copies onto the view.
     */
    public static class CheckItem extends ListItem {

        public String content;
        public boolean selected;
        public int displayOrder;
        String title;

        public CheckItem(String title, String content, boolean isSelected, int displayOrder) {
            super(1);

            this.title = title;
            this.content = content;
            this.selected = isSelected;
            this.displayOrder = displayOrder;
        }

        @Override
        public void setSelected(boolean isSelected) {
            selected = isSelected;
        }
    }

    /**
     * Row data for a type 2 row; its descriptions list is handed to the view as given.
     */
    public static class MultiDescItem extends ListItem {
        List<String> descriptions;
        int displayOrder;

        public MultiDescItem(List<String> descriptions, int displayOrder) {
            super(2);

            this.descriptions = descriptions;
            this.displayOrder = displayOrder;
        }
    }

    /**
     * Row data for a type 3 row, holding only the text shown in the inflated layout.
     */
    public static class TitleItem extends ListItem {

        String title;

        public TitleItem(String title) {
            super(3);

            this.title = title;
        }
    }
}

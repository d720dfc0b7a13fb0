/*
 * Feeds a list view from a replaceable list of DeviceGroupItem rows and inflates a fresh view for
 * every position, because needsNewView always returns true. createItemView picks a layout from
 * each item's type and attaches a DeviceItemViewHolder only to type 1 rows. bindItemView then
 * fills only those rows with the group name, the selection state, a header shown at position 2 and
 * a divider whose left inset depends on whether the row is last. setItems swaps the list and calls
 * notifyDataSetChanged, so getCount and getItem read the new entries.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.Contactgroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  设备选择页面的listView显示数据适配器
 */
public class AttendanceDeviceSelectAdapter extends BaseListAdapter {
    /**
     * Starts empty, so getCount returns 0 before setItems is called; setItems stores the caller's
     * list itself, not a copy.
     */
    private List<DeviceGroupItem> groupItems;

    public AttendanceDeviceSelectAdapter(Context context) {
        super(context);
        this.groupItems = new ArrayList<>();
    }

    @Override
    protected String logTag() {
        return "AttendanceRuleSettingSelectDeviceAdapter";
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        View view;

        // getItem returns null at or past the end of the list, so such a position yields a null
        // view instead of an exception.
        DeviceGroupItem item = (DeviceGroupItem) getItem(position);
        if (item == null) {
            return null;
        }

        // Type 1 and unknown types share one layout, but only type 1 gets a holder tag; types 2
        // and 3 get layouts of their own with no holder, and bindItemView leaves every row other
        // than type 1 untouched.
        switch (item.type) {
            case 1:
                view = LayoutInflater.from(this.mContext).inflate(2131493929, null);
                view.setTag(new DeviceItemViewHolder(view));
                break;
            case 3:
                view = LayoutInflater.from(this.mContext).inflate(2131493928, null);

                break;
            case 2:
                view = LayoutInflater.from(this.mContext).inflate(2131493930, null);

                break;
            default:
                view = LayoutInflater.from(this.mContext).inflate(2131493929, null);
                break;
        }

        return view;
    }

    @Override
    protected boolean needsNewView(int position, View convertView, int viewType) {
        // Always true, so no convert view is reused and each row is inflated again; a row of one
        // type therefore never receives a view built for another type.
        return true;
    }

    public void setItems(List<DeviceGroupItem> items) {
        this.groupItems = items;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groupItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (groupItems.size()>position) {
            return groupItems.get(position);
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        DeviceGroupItem item = (DeviceGroupItem)this.getItem(position);
        if (item == null) {
            return;
        }

        switch (item.type){
            case 1:
                // A type 1 row whose tag is not a DeviceItemViewHolder is logged and left unbound.
                if (!(view.getTag() instanceof DeviceItemViewHolder)) {
                    Logger3.warn("AttendanceRuleSettingSelectDeviceAdapter", "bindView", "invalid view Tag");
                    return;
                } else {

                    DeviceItemViewHolder holder = (DeviceItemViewHolder)view.getTag();
                    //重置保证正确
                    holder.reset();

                    Contactgroup.ContactGroupInfo groupInfo = item.groupInfo;

                    // The header shows only at adapter position 2, whatever item sits there.
                    holder.headerView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

                    holder.nameText.setText(StringUtil.toDisplayText(groupInfo.contactGroupName));
                    holder.selectIcon.setSelected(item.isSelected);

                    RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams)holder.dividerView.getLayoutParams();
                    //判断是不是最后一个item，如果是，分割线从item的最左边开始，否则左边留出边距
                    dividerParams.leftMargin = position == groupItems.size()-1?  0: 48;
                    holder.dividerView.setLayoutParams(dividerParams);
                }
                break;
            default:
                break;

        }

    }


    /**
     * Row model in which type selects the layout and the binding path; groupInfo and isSelected
     * are read only for type 1 rows.
     */
    public static class DeviceGroupItem {
        public Contactgroup.ContactGroupInfo groupInfo;

        public boolean isSelected;
        public int type;

        /**
         * Builds a row with no groupInfo, so it suits rows that bindItemView does not fill;
         * isSelected starts false.
         */
        public DeviceGroupItem(int type) {
            this.isSelected = false;
            this.type = 1;

            this.type = type;

        }

        public DeviceGroupItem(Contactgroup.ContactGroupInfo info, boolean isSelected, int type) {
            this.groupInfo = info;

            this.isSelected = isSelected;
            this.type = type;

        }


        @Override
        public boolean equals(Object o) {
            if (o instanceof DeviceGroupItem) {
                DeviceGroupItem model = (DeviceGroupItem)o;
                return this.groupInfo.contactGroupId == model.groupInfo.contactGroupId;
            }
            return super.equals(o);
        }
    }

    /**
     * Holds the four views looked up once per inflated type 1 row, so binding does not search the
     * view tree again.
     */
    class DeviceItemViewHolder {
        public ConfigurableTextView nameText;

        public ImageView selectIcon;
        public View headerView;
        public View dividerView;


        public DeviceItemViewHolder(View view) {
            this.nameText = view.findViewById(2131300098);
            this.selectIcon = view.findViewById(2131297676);
            this.headerView = view.findViewById(2131304688);
            this.dividerView =  view.findViewById(2131297244);
        }

        /**
         * 重置保证每次不默认使用回收的view值
         */
        public void reset() {
            this.nameText.setText("");
            this.selectIcon.setSelected(false);
        }
    }

}

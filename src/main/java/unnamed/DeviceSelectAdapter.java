/*
 * Backs a list of attendance devices from which the user picks one or more. Each row shows a
 * device name, a user count for devices of type 0, and a check icon whose selected state follows
 * the item's flag. createItemView inflates a row and stores a DeviceViewHolder in the view's tag.
 * bindItemView reads that tag back, clears the holder, and fills it from the DeviceItem at the
 * position. setItems replaces the whole item list and asks the list to refresh its rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends BaseListAdapter {

    /**
     * Starts empty, so getCount returns 0 before setItems is called. setItems keeps the caller's
     * list object rather than copying it, so later changes the caller makes show up at the next
     * refresh.
     */
    private List<DeviceItem> items = new ArrayList<>();

    public DeviceSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected String logTag() {
        return "AttendanceRuleSettingSelectDeviceAdapter";
    }

    @Override
    protected View createItemView(int type, ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(2131493578, null);
        itemView.setTag(new DeviceViewHolder(itemView));
        return itemView;
    }

    public void setItems(List<DeviceItem> items) {
        this.items = items;
        // Makes the list ask again for the count and the rows, so the new items are drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        // Returns null for an index at or past the end, for example index 3 with 3 items.
        // bindItemView treats that null as an empty row.
        if (items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    public long getItemId(int index) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    protected void bindItemView(View itemView, int position, int viewType) {

        // A view whose tag is not a DeviceViewHolder is logged and left as it is.
        if (!(itemView.getTag() instanceof DeviceViewHolder)) {
            Logger3.log("AttendanceRuleSettingSelectDeviceAdapter", "bindView", "invalid view Tag");
            return;
        }
        DeviceViewHolder viewHolder = (DeviceViewHolder) (itemView.getTag());
        // Clears the text and check state first, so values from the row this view showed before do
        // not stay if the item lookup returns null.
        viewHolder.reset();

        Object itemObj = getItem(position);
        if (itemObj == null) {
            return;
        }

        DeviceItem deviceItem = (DeviceItem) itemObj;
        WwAttendanceModel.OpenDeviceInfo deviceInfo = deviceItem.deviceInfo;
        // Only the row at position 0 shows the top divider. The divider is set on every bind
        // because reset does not touch it.
        viewHolder.firstDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.nameText.setText(StringUtil.ensureNotNull(deviceInfo.deviceName));
        // Rows of deviceType 0 show a label string followed by used/max, for example userCnt 3 and
        // maxUserCnt 10 give the label plus "3/10". Other types empty and hide the count view.
        if (deviceInfo.deviceType == 0) {
            viewHolder.userCountText.setText(AppContext2.getString(2131822465) + deviceInfo.userCnt + "/" + deviceInfo.maxUserCnt);
            viewHolder.userCountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.userCountText.setText("");
            viewHolder.userCountText.setVisibility(View.GONE);
        }
        viewHolder.checkIcon.setSelected(deviceItem.isSelected);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.container.getLayoutParams();
        // The last row's container gets no left margin and every other row an inset of 135 pixels.
        // With 4 items, only position 3 spans the full width. The cast requires the container to
        // sit in a RelativeLayout.
        layoutParams.leftMargin = position == (items.size() - 1) ? 0 : 135;
        viewHolder.container.setLayoutParams(layoutParams);

    }

    /**
     * Looks up the five child views once per inflated row, so binding needs no repeated
     * findViewById.
     */
    class DeviceViewHolder {
        public ConfigurableTextView nameText;
        public ConfigurableTextView userCountText;
        public ImageView checkIcon;
        public View container;
        public View firstDivider;

        public DeviceViewHolder(View itemView) {
            nameText = (ConfigurableTextView) itemView.findViewById(R.id.bo7);
            userCountText = (ConfigurableTextView) itemView.findViewById(R.id.bo5);
            checkIcon = (ImageView) itemView.findViewById(R.id.by6);
            container = itemView.findViewById(R.id.bye);
            firstDivider = itemView.findViewById(R.id.ecz);
        }

        public void reset() {
            nameText.setText("");
            userCountText.setText("");
            checkIcon.setSelected(false);
        }
    }

    /**
     * Pairs a device record with its selection state. equals compares only deviceid, so two items
     * for the same device with different isSelected values are equal, for example in List.contains
     * or indexOf.
     */
    public static class DeviceItem {
        public WwAttendanceModel.OpenDeviceInfo deviceInfo;
        public boolean isSelected = false;

        public DeviceItem(WwAttendanceModel.OpenDeviceInfo deviceInfo, boolean isSelected) {
            this.deviceInfo = deviceInfo;
            this.isSelected = isSelected;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DeviceItem) {
                DeviceItem deviceItem = (DeviceItem) obj;
                return this.deviceInfo.deviceid == deviceItem.deviceInfo.deviceid;
            } else {
                return super.equals(obj);
            }

        }
    }
}

/*
 * Shows a collected location's name and address in a list row, using the location item that IMsg
 * extracts from the model's first message. Each text view is filled and made visible only when its
 * value is non-empty. reset clears both texts and hides the address view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;

public class FavoriteVideoListHolder extends FavoriteListHolder {
    private TextView nameView = null;
    private TextView addressView = null;

    public FavoriteVideoListHolder(Context c, int aid, RelativeLayout parent) {
        super(c, aid, parent);
        inflateLayout(aid);
    }

    /**
     * A null or empty value leaves that view as it was, so old text from a reused row is cleared
     * only by reset.
     */
    public void setNameAndAddress(CharSequence nameText, CharSequence addressText) {
        if (nameText != null && nameText.length() > 0) {
            this.nameView.setText(nameText);
            this.nameView.setVisibility(View.VISIBLE);
        }
        if (addressText != null && addressText.length() > 0) {
            this.addressView.setText(addressText);
            this.addressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // The argument must be a CollectionFileModel; when IMsg finds no location item, only the
        // base setData has any effect.
        LocationDataItem locationDataItem = IMsg.get().getLocationDataItem(((CollectionFileModel) data).firstItem);
        if (locationDataItem != null) {
            setNameAndAddress(locationDataItem.getName(), locationDataItem.getAddress());
        }
    }

    @Override
    public int getType() {
        // Fixed type code for location rows.
        return 7;
    }

    @Override
    protected View inflateLayout(int aid) {
        View result = super.inflateLayout(aid);
        this.nameView = (TextView) this.layout.findViewById(2131304865);
        this.addressView = (TextView) this.layout.findViewById(2131304866);
        // Tags the row view with this holder, so code holding only the view can get back to it.
        this.layout.setTag(this);
        return result;
    }

    @Override
    public void reset() {
        this.nameView.setText((CharSequence) null);
        this.addressView.setText((CharSequence) null);
        this.addressView.setVisibility(View.GONE);
    }
}

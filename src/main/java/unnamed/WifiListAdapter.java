/*
 * Feeds a RecyclerView with Wi-Fi entries. Each item carries a type, and type 0 items (WifiItem)
 * are inflated from one layout, get five child views registered by resource id, and are bound from
 * their WifiSpot. The item count, view type and binding all read the list that setData stores, by
 * position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class WifiListAdapter extends ItemAdapter {

  private List<WifiListItem> mData = null;

  public static class WifiItem extends WifiListItem {

    public WifiSpot wifiSpot = null;
    /**
     * New items start as connected, which selects the connected icon in bindWifi.
     */
    public boolean connected = true;
    public boolean showBssid = false;

    public WifiItem(WifiSpot _wifi, boolean _showBssid) {
      super(0);

      this.wifiSpot = _wifi;
      this.showBssid = _showBssid;
    }
  }

  public static abstract class WifiListItem {

    public int type = 0;

    public WifiListItem(int _type) {
      this.type = _type;
    }
  }

  static class WifiViewHolder extends BaseViewHolder2 {
    public WifiViewHolder(View itemView, ItemAdapter adapter, int viewType) {
      super(itemView, adapter);

      // Views are registered only for type 0, the only type that bind handles.
      if (viewType == 0) {
        // Wi-Fi 条目视图
        installView(2131303461);
        installView(2131301986);
        installView(2131297283);
        installView(2131303201);
        installView(2131298354);
      }
    }

    private void bindWifi(WifiItem item) {
      ImageView stateIv = (ImageView) getView(2131303461);
      if (item.connected) {
        stateIv.setImageResource(2131230880);
      } else {
        stateIv.setImageResource(2131230879);
      }

      TextView nameTv = (TextView) getView(2131301986);
      nameTv.setText(item.wifiSpot.getName());

      View bssidTitle = getView(2131298354);
      // showBssid controls only the title view; the BSSID text is filled either way.
      if (item.showBssid) {
        bssidTitle.setVisibility(View.VISIBLE);
      } else {
        bssidTitle.setVisibility(View.GONE);
      }

      TextView bssidTv = (TextView) getView(2131297283);
      // The BSSID is placed into a formatted string resource rather than shown as it is.
      bssidTv.setText(AppContext2.getString(2131822630, item.wifiSpot.getBSSID()));
    }


    public void bind(WifiListItem item) {
      if (item.type == 0) {
        bindWifi((WifiItem) item);
      }
    }
  }

  @Override
  public int getItemCount() {
    // A null list reports zero items, so the RecyclerView requests no positions before setData is
    // called.
    return this.mData == null ? 0 : this.mData.size();
  }

  @Override
  public int getItemViewType(int pos) {
    return this.mData.get(pos).type;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder2 holder, int pos) {
    ((WifiViewHolder) holder).bind(this.mData.get(pos));
  }

  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type) {
    View layout = null;

    if (type == 0) {
      layout = LayoutInflater.from(parent.getContext()).inflate(2131493592, parent, false);
    }

    return new WifiViewHolder(layout, this, type);
  }

  /**
   * Stores the list reference without copying; nothing here tells the RecyclerView to redraw.
   */
  public void setData(List<WifiListItem> datas) {
    this.mData = datas;
  }
}

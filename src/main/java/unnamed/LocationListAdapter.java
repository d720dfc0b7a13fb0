/*
 * Shows a list of locations. onCreateViewHolder builds a LocationViewHolder only for view type 1.
 * onBindViewHolder takes the item at the position from the inherited mList and hands it to
 * bindItem, which fills in a name, an address, and a mark that is visible only for the selected
 * item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LocationListAdapter extends ItemAdapter {

    class LocationViewHolder extends BaseViewHolder2 {
        public LocationViewHolder(View itemView, ItemAdapter connecter, int type) {
            super(itemView, connecter);
            // Ids are registered only for type 1, the one type this adapter creates. bindItem
            // later looks up these same ids through getView.
            if (type == 1) {
                installView(R.id.ett);
                installView(R.id.f7i);
                installView(R.id.eyc);
                installView(R.id.exn);
            }
        }

        public void bindItem(ListItem item) {
            // Items of any other type are left unbound, and the cast to LocationItem relies on
            // type 1 meaning a LocationItem.
            if (item.type == 1) {
                LocationItem locationItem = (LocationItem) item;
                TextView nameTv = (TextView) getView(R.id.f7i);
                nameTv.setText(locationItem.getData().getName());
                TextView addrTv  = (TextView) getView(R.id.eyc);
                addrTv.setText(locationItem.getData().getAddress());
                // The mark is set to visible or gone on every bind, so a recycled holder does not
                // keep the previous item's state.
                if (locationItem.isSelected) {
                    getView(R.id.exn).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.exn).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((LocationViewHolder) holder).bindItem(mList.get(position));
    }



    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131494966, null);
                viewHolder = new LocationViewHolder(view, this, viewType);
                break;
            }
        }
        return viewHolder;
    }

}

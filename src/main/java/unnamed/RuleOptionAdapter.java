/*
 * Lists rule options in three row kinds. Type 1 shows a name and MAC address from a WifiItem, type
 * 2 shows a fixed string that dims when its ToggleItem2 is disabled, and type 3 shows tip text
 * from the item's data. onCreateViewHolder inflates one layout per type, and the holder's
 * constructor registers that layout's child ids. onBindViewHolder passes both the previous and the
 * current item from mList, so a row can tell whether it is first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RuleOptionAdapter extends ItemAdapter{

    class OptionViewHolder extends BaseViewHolder2 {
        public OptionViewHolder(View itemView, ItemAdapter connecter, int type) {
            super(itemView, connecter);
            // Each case registers exactly the ids that the matching case in bindItems reads. An
            // unknown type registers none.
            switch (type) {
                case 1:
                    installView(R.id.ett);
                    installView(R.id.emz);
                    installView(R.id.wifi_manual_image);
                    installView(R.id.ev2);
                    break;
                case 2:
                    installView(R.id.ett);
                    installView(R.id.esr);
                    installView(R.id.ev2);
                    installView(R.id.eri);
                    break;
                case 3:
                    installView(R.id.ss);
                    break;
            }
        }

        /**
         * prev is null only for position 0, which is how the first row is told apart from the
         * rest.
         */
        public void bindItems(ListItem prev, ListItem curr) {
            switch (curr.type) {
                case 1: {
                    WifiItem item = (WifiItem) curr;
                    TextView nameTv = (TextView) getView(R.id.emz);
                    nameTv.setText(item.getName());
                    TextView addrTv  = (TextView) getView(R.id.wifi_manual_image);
                    addrTv.setText(item.getMacAddress());
                    // The ev2 view is visible only on the first row. Elsewhere type 1 uses
                    // INVISIBLE, which keeps its space, while type 2 uses GONE, which drops it.
                    if (prev == null) {
                        getView(R.id.ev2).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.ev2).setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case 2: {
                    TextView nameTv = (TextView) getView(R.id.esr);
                    nameTv.setText(2131821953);
                    if (prev == null) {
                        getView(R.id.ev2).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.ev2).setVisibility(View.GONE);
                    }
                    ToggleItem2 toggleItem = (ToggleItem2) curr;
                    // Disabled toggles draw the label and the eri view at alpha 0.5 instead of
                    // 1.0. Both branches set alpha, so a recycled row does not keep an earlier
                    // dimming.
                    if (toggleItem.enable) {
                        nameTv.setAlpha(1.0f);
                        getView(R.id.eri).setAlpha(1.0f);
                    } else {
                        nameTv.setAlpha(0.5f);
                        getView(R.id.eri).setAlpha(0.5f);
                    }
                    break;
                }
                case 3: {
                    TextView tipTv = (TextView) getView(R.id.ss);
                    // The cast requires the tip item's data to be a String.
                    tipTv.setText((String) curr.getData());
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        ((OptionViewHolder)holder).bindItems(position == 0 ? null : mList.get(position - 1), mList.get(position));
    }



    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                // Inflating against parent with attachToRoot false applies the parent's layout
                // params without adding the view, leaving the attach step to the list.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131494699, parent, false);
                viewHolder = new OptionViewHolder(view, this, viewType);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131494690, parent, false);
                viewHolder = new OptionViewHolder(view, this, viewType);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131493839, parent, false);
                viewHolder = new OptionViewHolder(view, this, viewType);
                break;
            }
        }
        return viewHolder;
    }

}

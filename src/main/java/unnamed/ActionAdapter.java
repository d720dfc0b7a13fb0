/*
 * Binds a list of action entries, each with an icon, a title and a tap handler. onCreateViewHolder
 * inflates layout ku only for viewType 1, which is the type every ActionItem passes to its
 * superclass. ActionViewHolder registers that layout's views so setData can fetch them by id.
 * setData wires the tap to the item's Runnable and sets the top and right lines from the item id.
 * onBindViewHolder then restyles the last one or two rows according to the item count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActionAdapter extends ItemAdapter {
    private Context mContext;

    public ActionAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // The base binding runs first, so the visibility and background changes below are applied
        // after it within this call.
        super.onBindViewHolder(holder, position);

        View bottomLine = holder.getView(2131297206);
        View itemRoot = holder.getView(R.id.bar);

        // With no items there is nothing to style, and the position arithmetic below assumes at
        // least one item.
        if ((getItemCount() <= 0)) {
            return;
        }

        try {
            // With an even count, the last two rows both hide 2131297206. For 4 items, positions 2
            // and 3 do this, with position 3 taking background a0o and position 2 taking a0s. With
            // an odd count, only the last row does this (position 4 for 5 items), and it takes
            // a0s.
            if ((getItemCount() & 0x01) == 0) {
                if (((position == (getItemCount() - 1))) ||
                        ((position == (getItemCount() - 2)))) {
                    bottomLine.setVisibility(View.INVISIBLE);
                    if (position == (getItemCount() - 1)) {
                        itemRoot.setBackgroundResource(R.drawable.a0o);
                    } else {
                        itemRoot.setBackgroundResource(R.drawable.a0s);
                    }
                }
            } else if (position == getItemCount() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
                itemRoot.setBackgroundResource(R.drawable.a0s);
            }

            // With a single item, its cqs view is also hidden, on top of the odd-count styling
            // applied to position 0.
            if ((getItemCount() == 1)) {
                View rightLine =  holder.getView(R.id.cqs);
                rightLine.setVisibility(View.INVISIBLE);
            }
        } catch(Throwable e) {
        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only viewType 1 has a layout here, matching the 1 that ActionItem passes to its
        // superclass.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ku, parent, false);
        }

        return new ActionViewHolder(mContext, view, this, viewType);
    }

    public static class ActionViewHolder extends BaseViewHolder2 {
        private Context mContext;

        public ActionViewHolder(Context context,
                                View view,
                                ItemAdapter mAdapter,
                                int mViewType) {
            super(view, mAdapter, mViewType);

            mContext = context;

            if (mViewType == 1) {
                installView(R.id.cqs, false);
                installView(R.id.bar, false);
                installView(R.id.dcu, false);
                installView(2131297206, false);
                installView(R.id.bar, false);
                installView(R.id.dmb, false);
                installView(R.id.e1q, false);
            }
        }

        @Override
        protected void setData(ListItem<?> pPrev, ListItem<?> pCurr, ListItem<?> pNext) {
            if (pCurr.type == 1) {
                final ActionItem item = (ActionItem)pCurr;
                final ViewGroup itemLayout = (ViewGroup)getView(R.id.bar);
                // The listener is replaced on every bind, so a tap runs the Runnable of the item
                // currently shown.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.action.run();
                    }
                });

                ImageView icon = (ImageView)getView(R.id.dmb);
                icon.setImageResource(item.resId);

                TextView title = (TextView)getView(R.id.e1q);
                title.setText(item.title);
                // Icon a0j gets a 3dp gap before the title; every other icon gets 10dp.
                if (item.resId == R.drawable.a0j) {
                    ((RelativeLayout.LayoutParams)title.getLayoutParams()).leftMargin =
                            AppContext2.dip2px(3);
                } else {
                    ((RelativeLayout.LayoutParams)title.getLayoutParams()).leftMargin =
                        AppContext2.dip2px(10);
                }

                View topLine = getView(R.id.cqs);
                // Only ids 1 and 2 show the top line. For example, id 1 and id 2 show it, and id 3
                // hides it.
                if (item.id == 1 ||
                        item.id == 2) {
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.INVISIBLE);
                }

                View rightLine = getView(R.id.dcu);
                // Odd ids show the right line: id 1 and id 3 show it, id 2 hides it. A negative
                // odd id gives a remainder of -1 and so hides it.
                if (item.id % 2 == 1) {
                    rightLine.setVisibility(View.VISIBLE);
                } else {
                    rightLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static class ActionItem extends ListItem {
        public int resId;
        public String title;
        public Runnable action;

        public int id;

        /**
         * super(1) gives every ActionItem type 1, the only type the adapter inflates and setData
         * handles.
         */
        public ActionItem(int resId, String title, Runnable action, int id) {
            super(1);

            this.resId = resId;
            this.title = title;
            this.action = action;
            this.id = id;
        }
    }
}

/*
 * RecyclerView adapter for a list of service groups. Rows of type 1 and 2 share one layout, and
 * type 2 rows can be indented and show an expand arrow. The adapter does not change expansion
 * itself: it reads it from expandTokens, which map an indent level to a group id and are given by
 * the caller. Taps on a row or on its arrow reach onClick through the FindViewHolder stored as the
 * view tag and are reported to OnItemActionListener. An arrow tap also spins the arrow and then
 * refreshes every row, so binding picks the arrow icon from the current tokens.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroupAdapter extends RecyclerView.Adapter<FindViewHolder> implements View.OnClickListener {
    /**
     * Holds the list passed to setItems by reference; it can be null after setItems(null), which
     * getItemCount and getItemViewType allow for.
     */
    private List<ServiceGroupItem> mArray = new ArrayList();
    private Context mContext;
    /**
     * Rows whose groupId equals this value show the selected mark; the default is 0.
     */
    private long selectedGroupId = 0;
    /**
     * At most one expanded group per indent level: the key is the indent level and the value is
     * the expanded group id.
     */
    private SparseLongArray expandTokens = new SparseLongArray();
    private final LayoutInflater mLayoutInflater;
    protected OnItemActionListener actionListener = null;

    /**
     * Row model read by onBindViewHolder; mViewType 1 or 2 picks how the row is bound, and other
     * values get no view.
     */
    public static class ServiceGroupItem {
        public String title;
        public long groupId;
        public WwCustomer.ServiceGroupData serviceGroupData;
        public int mViewType = 0;
        public boolean isSelected = false;
        public boolean showArrow = false;
        public boolean isOpened = false;
        public boolean showSubTitle = false;
        public String subTitle;
        public int indentLevel = 0;
        public int defaultIconRes = 2131231385;
        public int iconRes = 0;
    }

    public interface OnItemActionListener {
        void onItemClick(int i, int position, boolean isArrowClicked, View view, ServiceGroupItem item);
    }

    public ServiceGroupAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    private boolean isExpanded(int i, long j) {
        // A level missing from the tokens yields 0, so a group with id 0 counts as expanded at any
        // level that has no entry.
        return expandTokens.get(i, 0L) == j;
    }

    /**
     * Rotates the arrow 0→180° about its centre over 500 ms. At the end the rotation is cleared
     * and the full refresh rebinds the arrow with the icon for the new expand state.
     */
    private void rotateArrow(final ImageView imgArrow){
        if(imgArrow == null) return;

        RotateAnimation ra = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);
        //动画结束后保持旋转后的状态
        ra.setFillAfter(true);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgArrow.clearAnimation();
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //启动动画
        imgArrow.startAnimation(ra);

    }

    /**
     * Kept by reference, so changes the caller makes to the array show up at the next bind.
     */
    public void setExpandTokens(SparseLongArray expandTokens) {
        this.expandTokens = expandTokens;
    }

    public void setActionListener(OnItemActionListener onItemActionListener) {
        this.actionListener = onItemActionListener;
    }

    public void setSelectedGroupId(long selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getItemCount() {
        return this.mArray == null ? 0 : this.mArray.size();
    }

    @Override
    public int getItemViewType(int i) {
        return this.mArray == null ? 0 : this.mArray.get(i).mViewType;
    }

    @Override
    public void onBindViewHolder(FindViewHolder findViewHolder, final int i) {
        ServiceGroupItem serviceGroupItem = this.mArray.get(i);
        // Both types bind subtitle, selected mark, icon and title the same way. Type 1 sets a
        // fixed image on the arrow view with no click listener; type 2 adds the arrow state and
        // the indentation.
        switch (serviceGroupItem.mViewType) {
            case 1: {
                TextView textView = (TextView) findViewHolder.findView(2131300702);
                if (serviceGroupItem.showSubTitle) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(serviceGroupItem.subTitle);
                } else {
                    textView.setVisibility(View.GONE);
                }
                ImageView selectedMark = (ImageView) findViewHolder.findView(2131300913);
                selectedMark.setImageResource(2131231385);
                if (serviceGroupItem.groupId == this.selectedGroupId) {
                    selectedMark.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned
                    // whether or not a row is selected.
                    selectedMark.setVisibility(View.INVISIBLE);
                }
                ImageView iconView = (ImageView) findViewHolder.findView(2131297026);
                iconView.setImageResource(serviceGroupItem.iconRes);
                // 8 and 0 are View.GONE and View.VISIBLE, so the icon is shown only when iconRes
                // is a positive resource id.
                int iconVisibility = 8;
                if (serviceGroupItem.iconRes > 0) {
                    iconVisibility = 0;
                }
                iconView.setVisibility(iconVisibility);
                ((TextView) findViewHolder.findView(2131304534)).setText(serviceGroupItem.title);
                ImageView imageView = (ImageView) findViewHolder.findView(2131303145);
                imageView.setImageResource(2131236469);
                break;
            }
            case 2: {
                TextView textView = (TextView) findViewHolder.findView(2131300702);
                if (serviceGroupItem.showSubTitle) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(serviceGroupItem.subTitle);
                } else {
                    textView.setVisibility(View.GONE);
                }

                ImageView selectedMark = (ImageView) findViewHolder.findView(2131300913);
                selectedMark.setImageResource(2131231385);
                if (serviceGroupItem.groupId == this.selectedGroupId) {
                    selectedMark.setVisibility(View.VISIBLE);
                } else {
                    selectedMark.setVisibility(View.INVISIBLE);
                }
                ImageView iconView = (ImageView) findViewHolder.findView(2131297026);
                iconView.setImageResource(serviceGroupItem.iconRes);
                int iconVisibility = 8;
                if (serviceGroupItem.iconRes > 0) {
                    iconVisibility = 0;
                }
                iconView.setVisibility(iconVisibility);
                ((TextView) findViewHolder.findView(2131304534)).setText(serviceGroupItem.title);
                ImageView imageView = (ImageView) findViewHolder.findView(2131303145);
                if (serviceGroupItem.showArrow) {
                    imageView.setVisibility(View.VISIBLE);
                    // The arrow icon reflects whether this group is the expanded one at its own
                    // indent level.
                    imageView.setImageResource(isExpanded(serviceGroupItem.indentLevel, serviceGroupItem.groupId) ? 2131234507 : 2131234457);
                    // The holder is stored as the tag so onClick can find the row's current
                    // adapter position.
                    imageView.setTag(findViewHolder);
                    imageView.setOnClickListener(this);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                View indentView = findViewHolder.findView(2131298184);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indentView.getLayoutParams();
                // Left margin is indentLevel times a dimension resource: level 0 gives no indent
                // and level 2 gives twice the dimension. It is set on every bind because holders
                // are recycled.
                marginLayoutParams.leftMargin = serviceGroupItem.indentLevel * AppContext2.getDimensionPixelSize(2131166099);
                indentView.setLayoutParams(marginLayoutParams);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof FindViewHolder)) {
            FindViewHolder findViewHolder = (FindViewHolder) tag;
            // The position is -1 while the row has no valid adapter position, and the listener is
            // skipped in that case.
            int adapterPosition = findViewHolder.getAdapterPosition();
            // Row and arrow share this handler, so the view id tells them apart.
            boolean isArrowClicked = view.getId() == 2131303145;
            if (this.actionListener != null && adapterPosition >= 0) {
                this.actionListener.onItemClick(this.mArray.get(adapterPosition).mViewType, adapterPosition, isArrowClicked, view, this.mArray.get(adapterPosition));
            }

            // The spin runs even when no listener is set or the position is invalid.
            if(isArrowClicked){
                rotateArrow((ImageView) findViewHolder.findView(2131303145));
            }
        }
    }

    @Override
    public FindViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        FindViewHolder findViewHolder = null;
        switch (i) {
            case 1:
                // Both types inflate the same layout, sized to match_parent width (-1) and
                // wrap_content height (-2); any other type returns a null holder.
                inflate = this.mLayoutInflater.inflate(2131493990, null);
                ViewUtil.setLayoutParams(viewGroup, inflate, -1, -2);
                break;
            case 2:
                inflate = this.mLayoutInflater.inflate(2131493990, null);
                ViewUtil.setLayoutParams(viewGroup, inflate, -1, -2);
                break;
            default:
                inflate = null;
                break;
        }
        if (inflate != null) {
            findViewHolder = new FindViewHolder(inflate);
            // The whole row reports through the same onClick, with isArrowClicked false.
            inflate.setTag(findViewHolder);
            inflate.setOnClickListener(this);
        }
        return findViewHolder;
    }

    public void setItems(List<ServiceGroupItem> list, boolean z) {
        this.mArray = list;
        // When the flag is false the list is swapped without a refresh, so the caller must notify
        // the adapter itself.
        if (z) {
            notifyDataSetChanged();
        }
    }
}

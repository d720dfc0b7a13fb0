/*
 * Drives a grid of member cells plus add, delete and ellipsis cells, each picked by the integer
 * type on a MemberItem. setItems copies the list, caches its size and notifies. createItemView
 * builds a view for a position, choosing the attendance subclass when attendanceMode is set, and
 * attaches click handlers and any configured sizes. bindItemView then writes member data and the
 * view's own type. Clicks are routed to OnMemberActionListener by that bound type. Mode and size
 * setters only affect views created after they are called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.enterprise.attendance.view.AttendanceStatisticsGridItemView;
import com.tencent.wework.msg.views.CommonMemberGridItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Face Grid Adapter
 * GridView Adapter
 * add some member item views to grid view
 */
public class FaceGridAdapter extends BaseListAdapter {

    /**
     * One grid entry: a member built with the three-argument constructor, or a special cell built
     * from a type code alone.
     */
    public static class MemberItem {

        // types 0..3: member, add, delete, ellipsis
        public static int VIEW_TYPE_COUNT = 4;

        public MemberItem(long memberId, String avatarUrl, String memberName) {
            this.memberId = Long.valueOf(memberId);
            this.avatarUrl = avatarUrl;
            this.memberName = memberName;
            mType = 0;
        }

        /**
         * Leaves memberId null. Only use codes other than 0 here, because bindItemView unboxes
         * memberId for type 0.
         */
        public MemberItem(int type) {
            mType = type;
        }

        public String avatarUrl = null;
        public String memberName = null;
        public Long memberId = null;

        public int mType = 0;
    }

    /**
     * Replaced wholesale by setItems rather than edited in place.
     */
    private List<FaceGridAdapter.MemberItem> items;

    @Override
    protected String logTag() {
        return "FaceGridAdapter";
    }

    public FaceGridAdapter(Context context) {
        super(context);
        loaded = false;
        items = new ArrayList<FaceGridAdapter.MemberItem>(4);
    }

    private boolean loaded = false;
    private float itemHeight = 0; // 每个 item 的高
    private float itemWidth = 0;  // 每个 item 的宽

    private float photoHeight = 0;
    private float photoWidth = 0;//头像的宽和高，有可能头像的宽和高与item的宽和高不一样。

    /**
     * Read only in createItemView, so views that already exist keep their class when this changes.
     */
    private boolean attendanceMode = false;

    @Override
    protected View createItemView(int position, ViewGroup parent, int convertViewRes) {
        // Both view classes extend CommonMemberGridItemView, so the type setup, listeners and
        // sizing below are shared.
        MemberItem item = items.get(position);
        CommonMemberGridItemView view = null;
        if(attendanceMode){
            view = new AttendanceStatisticsGridItemView(mContext);
        }else{
            view = new CommonMemberGridItemView(mContext);
        }

        switch (item.mType) {
            case 1: {
                view.setAddMemberItem();
                break;
            }
            case 2: {
                view.setDelMemberItem();
                break;
            }
            case 0: {
                // The delete button reports the member id stored in the clicked ImageView's tag,
                // and only when a listener is set.
                view.setDeleteButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null && view instanceof ImageView) {
                            listener.onDeleteClick(view, (Long) view.getTag());
                        }
                    }
                });
                break;
            }
            case 3: {
                view.setEllipsisItem();
                break;
            }
            default: {
            }
        }
        // Dispatches on the view's own type, set in bindItemView, not on item.mType. Type 3 and
        // unknown types reach default and fire no callback.
        view.setItemViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof CommonMemberGridItemView) {
                    CommonMemberGridItemView actionView = (CommonMemberGridItemView) view;
                    int type = actionView.getType();
                    switch (type) {
                        case 1: {
                            ToastUtil.show("ADD", 1);
                            if (listener != null) {
                                listener.onAddClick(view, type, actionView.getMemberID());
                            }
                            break;
                        }
                        case 2: {
                            ToastUtil.show("DEL", 1);
                            if (listener != null) {
                                listener.onDelClick(view, type, actionView.getMemberID());
                            }
                            break;
                        }
                        case 0: {
                            ToastUtil.show("member" + actionView.getMemberID(), 1);
                            if (listener != null) {
                                listener.onItemClick(view, type, actionView.getMemberID());
                            }
                            break;
                        }
                        default:{

                        }
                    }
                }
            }
        });
        // The default of zero leaves the view's own size. The photo size is applied only when both
        // sides are positive.
        if (itemHeight > 0)
            view.setItemViewHeight(itemHeight);
        if (itemWidth > 0)
            view.setItemViewWidth(itemWidth);
        if (photoWidth > 0 && photoHeight > 0)
            view.setPhotoWidthAndHeight(photoWidth, photoHeight);
        return view;
    }

    /**
     * Copies the entries into a new list so later edits to the caller's list don't change the
     * grid. For example, null gives an empty list and a count of 0.
     */
    public void setItems(List<FaceGridAdapter.MemberItem> items) {
        List<FaceGridAdapter.MemberItem> newItems = new ArrayList<FaceGridAdapter.MemberItem>();
        if (items != null) {
            for (FaceGridAdapter.MemberItem cell : items) {
                newItems.add(cell);
            }
        }
        this.items.clear();
        this.items = newItems;
        // getCount returns this cached size, so it is set before notifyDataSetChanged triggers a
        // redraw.
        mCount = newItems.size();
        notifyDataSetChanged();
    }

    private int mCount = 0;

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes at or above VIEW_TYPE_COUNT fall back to 0. For example, mType 5 gives 5 >= 4, so
        // type 0, and the entry shares recycled member views.
        FaceGridAdapter.MemberItem item = items.get(position);
        if (item.mType >= MemberItem.VIEW_TYPE_COUNT)
            return 0;
        return item.mType;
    }

    @Override
    public int getViewTypeCount() {
        return MemberItem.VIEW_TYPE_COUNT;
    }

    @Override
    protected void bindItemView(View convertView, int position, int type) {
        // Views of any other class are left untouched.
        if (!(convertView instanceof CommonMemberGridItemView))
            return;
        FaceGridAdapter.MemberItem item = items.get(position);
        CommonMemberGridItemView view = (CommonMemberGridItemView) convertView;
        // Type 3 and unknown types are not rebound here, so the view keeps what createItemView
        // gave it.
        switch (item.mType) {
            case 1: {
                view.setType(1);
                break;
            }
            case 2: {
                view.setType(2);
                break;
            }
            case 0: {
                view.setMemberName(item.memberName);
                view.setMemberAvatar(item.avatarUrl, 0);
                // Unboxes memberId, so a type-0 item needs a non-null id. The same id is also
                // stored as the view's tag.
                view.setMemberID(Long.valueOf(item.memberId.longValue()));
                view.setTag(item.memberId);
                view.setType(0);
                break;
            }
            default: {
            }
        }
    }

    public void setAttendanceMode(boolean attendanceMode){
        this.attendanceMode = attendanceMode;
    }

    public void setItemViewHeight(float f) {
        itemHeight = f;
    }

    public void setItemViewWidth(float f) {
        itemWidth = f;
    }

    /**
     * Takes width first, unlike the field order.
     */
    public void setPhotoWidthAndHeight(float width, float height) {
        photoHeight = height;
        photoWidth = width;
    }

    /**
     * The first three methods come from item clicks and carry the view's bound type. onDeleteClick
     * comes from the delete button.
     */
    public interface OnMemberActionListener {

        void onAddClick(View v, int type, long memberID);

        void onDelClick(View v, int type, long memberID);

        void onItemClick(View v, int type, long memberID);

        void onDeleteClick(View v, long memberID);

    }

    /**
     * Each click handler checks this for null, so clicks before it is set fire no callback.
     */
    private OnMemberActionListener listener = null;

    public void setOnMemberActionListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

}

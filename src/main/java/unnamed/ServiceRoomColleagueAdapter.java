/*
 * RecyclerView adapter that shows one card per ServiceRoomColleagueTrendItem. ColleagueItem holds
 * the trend data and, when asked, fetches the colleague's User to fill in the name and avatar.
 * ColleagueViewHolder binds the card: it sets edge margins by position, fills in the room and
 * member counts, and starts that fetch while no user is cached yet. The holder remembers its bound
 * item, so a late fetch result is dropped if the card now shows another item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

public class ServiceRoomColleagueAdapter extends ItemAdapter {
    /**
     * Kept so it can be passed to every view holder this adapter creates.
     */
    private Context mContext;

    public ServiceRoomColleagueAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only viewType 1 inflates a layout, and 1 is the type ColleagueItem passes to its parent
        // constructor.
        switch (viewType) {
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_rooms_trends_colleague_items, parent, false);
            }
        }
        return new ColleagueViewHolder(mContext, view, this, viewType);
    }

    /**
     * userName and headUrl stay null until loadUser succeeds. A non-null mUser marks that the
     * fetch has already completed.
     */
    public static class ColleagueItem extends ListItem {
        public String userName;
        public String headUrl;
        WwCrmRoom.ServiceRoomColleagueTrendItem trendItem;
        User mUser;

        public ColleagueItem(WwCrmRoom.ServiceRoomColleagueTrendItem trendItem) {
            super(1);
            this.trendItem = trendItem;
        }

        /**
         * Does nothing when there is no trend item. The caller's callback fires only on success:
         * result 0, a non-null user, and a remote id equal to servicerVid. Any other reply leaves
         * the fields unchanged and never calls back.
         */
        public void loadUser(IGetUserCallback loadCallback) {
            if (trendItem == null) {
                return;
            }
            IUserManager.get().getUserByIdWithScene(trendItem.servicerVid, 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int i, User user) {
                    if (i == 0 && user != null && user.getRemoteId() == trendItem.servicerVid) {
                        // The fields are stored before the caller is notified, so the holder's
                        // callback and later binds read the new name and avatar.
                        mUser = user;
                        userName = user.getDisplayName();
                        headUrl = user.getHeadUrl();
                        if (loadCallback != null) {
                            loadCallback.onResult(0, user);
                        }
                    }
                }
            });

        }
    }

    public static class ColleagueViewHolder extends BaseViewHolder2 {
        private Context mContext;
        private ColleagueItem mBoundItem;

        public ColleagueViewHolder(Context context, View view, ItemAdapter adapter, int viewType) {
            super(view, adapter, viewType);
            mContext = context;

            // Child views are installed only for viewType 1, the one type that setData binds.
            if (viewType == 1) {
                installView(R.id.colleague_info_container, false);
                installView(R.id.dismiss_colleague, false);
                installView(R.id.serve_colleague_name, false);
                installView(R.id.serve_colleague_mem_count, false);
                installView(R.id.serve_colleague_room_count, false);
            }

        }

        private static void ignoreClick(final View view) {

        }

        @Override
        protected void setData(ListItem prev, ListItem item, ListItem next) {
            if (item.type == 1) {
                final ColleagueItem colleagueItem = (ColleagueItem) item;
                mBoundItem = colleagueItem;
                ViewGroup linearLayout = (ViewGroup) getView(R.id.colleague_info_container);
                // Setting a listener makes the container clickable, so it takes the taps, while
                // ignoreClick has an empty body.
                linearLayout.setOnClickListener(view -> ignoreClick(view));
                // The first card gets 12dp left and 5dp right, the last card gets 5dp left and
                // 12dp right, and any other card gets 5dp on each side. With a single card, prev
                // and next are both null, so the first branch wins and gives 12dp left and 5dp
                // right.
                if (prev == null) {
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).leftMargin = AppContext2.dipToPx(12.0F);
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).rightMargin = AppContext2.dipToPx(5.0F);
                } else if (next == null) {
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).leftMargin = AppContext2.dipToPx(5.0F);
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).rightMargin = AppContext2.dipToPx(12.0F);
                } else {
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).leftMargin = AppContext2.dipToPx(5.0F);
                    ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).rightMargin = AppContext2.dipToPx(5.0F);
                }
                PhotoImageView avatar = (PhotoImageView) getView(R.id.dismiss_colleague);
                TextView nameView = (TextView) getView(R.id.serve_colleague_name);
                TextView memTotalityView = (TextView) getView(R.id.serve_colleague_mem_count);
                TextView serviceRoomCountView = (TextView) getView(R.id.serve_colleague_room_count);
                // Shows the cached name and avatar, which may still be null, then requests the
                // user. Every bind made while mUser is null starts another request.
                if (colleagueItem.mUser == null) {
                    nameView.setText(colleagueItem.userName);
                    avatar.setContact(colleagueItem.headUrl);
                    colleagueItem.loadUser(new IGetUserCallback() {
                        @Override
                        public void onResult(int i, User user) {
                            // The holder may be rebound to a different item before the result
                            // arrives. Updating the views then would put this colleague's name and
                            // avatar on another card.
                            if (mBoundItem != colleagueItem) {
                                return;
                            }
                            nameView.setText(colleagueItem.userName);
                            avatar.setContact(colleagueItem.headUrl);
                        }
                    });
                } else {
                    nameView.setText(colleagueItem.userName);
                    avatar.setContact(colleagueItem.headUrl);
                }

                // The counts become decimal strings passed as arguments to the string resources;
                // for example, serviceRoomCount 3 is passed as "3".
                serviceRoomCountView.setText(AppContext2.getString(R.string.waterflow_trends_room_count, String.valueOf(colleagueItem.trendItem.serviceRoomCount)));
                memTotalityView.setText(AppContext2.getString(R.string.waterflow_trends_mem_total_count, String.valueOf(colleagueItem.trendItem.roomMemTotality)));
            }
        }
    }
}

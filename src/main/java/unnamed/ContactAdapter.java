/*
 * Shows a row of contact cards, each with the user's head image, display name and a count
 * formatted into a string resource. onCreateViewHolder inflates layout kp only for viewType 1,
 * which is the type ContactItem2 passes to its superclass. ContactViewHolder registers the card
 * views. setData fills them from the item and picks side margins by whether a previous or next
 * item exists.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

public class ContactAdapter extends ItemAdapter {
    private Context mContext;

    public ContactAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kp, parent, false);
        }

        return new ContactViewHolder(mContext, view, this, viewType);
    }

    public static class ContactViewHolder extends BaseViewHolder2 {
        private Context mContext;

        public ContactViewHolder(Context context,
                                 View view,
                                 ItemAdapter mAdapter,
                                 int mViewType) {
            super(view, mAdapter, mViewType);

            mContext = context;

            if (mViewType == 1) {
                installView(R.id.bar, false);
                installView(R.id.fx, false);
                installView(R.id.cqi, false);
                installView(R.id.dej, false);
            }
        }

        @Override
        protected void setData(ListItem<?> pPrev, ListItem<?> pCurr, ListItem<?> pNext) {
            if (pCurr.type == 1) {
                final ContactItem2 contactItem = (ContactItem2)pCurr;
                final ViewGroup bar = (ViewGroup)getView(R.id.bar);

                bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The first item gets 12dp left and 5dp right, the last item gets 5dp and 12dp,
                // and every other item gets 5dp on both sides, so neighbouring cards sit 10dp
                // apart. A single item has no previous item, so it takes the first-item margins
                // because that check comes first.
                if (pPrev == null) {
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).leftMargin =
                        AppContext2.dip2px(12);
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).rightMargin =
                        AppContext2.dip2px(5);
                } else if (pNext == null) {
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).leftMargin =
                        AppContext2.dip2px(5);
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).rightMargin =
                        AppContext2.dip2px(12);
                } else {
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).leftMargin =
                        AppContext2.dip2px(5);
                    ((RecyclerView.LayoutParams)bar.getLayoutParams()).rightMargin =
                        AppContext2.dip2px(5);
                }

                PhotoImageView headIcon = (PhotoImageView)getView(R.id.fx);
                headIcon.setContact(contactItem.user.getHeadUrl());

                TextView name = (TextView)getView(R.id.cqi);
                name.setText(contactItem.getName());

                TextView count = (TextView)getView(R.id.dej);
                // The count is passed as the format argument of string bi4.
                count.setText(AppContext2.getString(R.string.bi4, contactItem.count));
            }
        }
    }

    public static class ContactItem2 extends ListItem {
        public User user;
        public WwCustomer.CustomerRelationInfo relationInfo;
        int count;

        /**
         * super(1) gives the item view type 1, matching the only type this adapter inflates and
         * binds.
         */
        public ContactItem2(User u, int count, WwCustomer.CustomerRelationInfo cri) {
            super(1);

            user = u;
            this.count = count;
            this.relationInfo = cri;
        }

        /**
         * Returns an empty string when user is null; otherwise returns the user's display name.
         */
        public String getName() {
            return (user != null) ? user.getDisplayName() : "";
        }
    }
}

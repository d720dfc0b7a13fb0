/*
 * List adapter that shows one row per DisplayText member, each with an avatar and a display name.
 * setMembers stores the list, caches its size as the count and asks for a redraw. The base adapter
 * then uses createItemView to inflate a row carrying a MemberViewHolder in its tag, and
 * bindItemView to fill that holder from the member at the row's position. Each member supplies its
 * own name, photo URL and fallback image through DisplayText.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

public class DisplayableItem extends BaseListAdapter<Item> {

    private List<DisplayText> mMemberList = null;
    /**
     * Cached size of mMemberList, 0 when the list is null; getCount returns it, so it has to be
     * refreshed whenever the list is replaced.
     */
    private int mCount = 0;

    private String corpId;

    public DisplayableItem(Context context) {
        super(context);
    }

    @Override
    protected String logTag() {
        return "CloudDiskMemberAdapter";
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int orientation) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_row_member, null);
        v.setTag(new MemberViewHolder(v));
        return v;
    }

    public void setMembers(List<DisplayText> members) {
        mMemberList = members;
        mCount = mMemberList == null ? 0 : mMemberList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected void bindItemView(View v, int position, int orientation) {
        // Rows whose tag is not a MemberViewHolder are logged and left as they are.
        if (!(v.getTag() instanceof MemberViewHolder)) {
            Logger3.log("CloudDiskMemberAdapter", "bindView", "invalid view Tag");
            return;
        }

        MemberViewHolder holder = (MemberViewHolder) v.getTag();
        // Clears the name first so a reused row does not keep the previous member's name when this
        // member is null.
        holder.reset();

        DisplayText member = mMemberList.get(position);
        // A null entry leaves the row with an empty name and whatever avatar it already showed.
        if (member == null) return;

        holder.setMemberAvatar(member.getPhotoUrl(), member.getDefaultPhotoRes());
        holder.setMemberName(member.getDisplayName(corpId));
    }

    public static class MemberViewHolder {
        public PhotoImageView avatarView = null;
        public TextView nameView = null;

        public MemberViewHolder(View root) {
            avatarView = (PhotoImageView) root.findViewById(R.id.member_avatar_iv);
            nameView = (TextView) root.findViewById(R.id.member_name_tv);
        }

        public void reset() {
            nameView.setText("");
        }

        public void setMemberAvatar(String srcUrl, int defRes) {
            if (avatarView == null) return;
            avatarView.setContact(srcUrl, defRes);
        }

        public void setMemberName(String name) {
            if (nameView == null) return;
            nameView.setText(name);
        }
    }

    public interface DisplayText {

        String getDisplayName(String corpId);

        String getPhotoUrl();

        int getDefaultPhotoRes();
    }

}

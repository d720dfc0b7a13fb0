/*
 * Binds ContactListEntry rows into checkable CommonListItemView rows with a single avatar and a
 * detail line. When an entry lacks an avatar or description, getAvatarUrl and getDescriptionText
 * fall back to the Wx info record that ContactManager holds for the entry id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.pb.Contact;

import java.util.Arrays;

public class ContactNonactivatedListAdapter extends BaseListAdapter<ContactListEntry> {
    public ContactNonactivatedListAdapter(Context context) {
        super(context);
    }

    /**
     * A null item returns an empty string. An empty description is replaced by the formatted
     * nickname only when the record has a non-empty one; otherwise the original null or empty
     * description is returned.
     */
    private CharSequence getDescriptionText(ContactListEntry item) {
        if (item == null) {
            return "";
        }
        CharSequence desc = item.getDescription();
        if (desc == null || desc.length() <= 0) {
            Contact.VidWxInfoItem wxinfo = getWxInfoByVid(item.getId());
            if (!(wxinfo == null || wxinfo.wxinfo == null)) {
                if (!StringUtils.isEmpty(wxinfo.wxinfo.nickname)) {
                    desc = AppContext.getString(2131832803, new Object[]{wxinfo.wxinfo.nickname});
                } else {
                    return desc;
                }
            }
        }
        return desc;
    }

    /**
     * An empty image URL falls back to the record's avatar as it is, even if that is empty too.
     */
    private String getAvatarUrl(ContactListEntry item) {
        if (item == null) {
            return "";
        }
        String avatarUrl = item.getImage();
        if (StringUtils.isEmpty(avatarUrl)) {
            Contact.VidWxInfoItem wxinfo = getWxInfoByVid(item.getId());
            if (!(wxinfo == null || wxinfo.wxinfo == null)) {
                return wxinfo.wxinfo.avatar;
            }
        }
        return avatarUrl;
    }

    /**
     * Only positive ids are looked up; zero or negative ids give null, which disables both
     * fallbacks.
     */
    private Contact.VidWxInfoItem getWxInfoByVid(long vid) {
        if (vid > 0) {
            return ContactManager.getInstance().getWxInfoByVid(vid);
        }
        return null;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonListItemView(getContext());
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        ContactListEntry item = getItemAt(position);
        if (item == null) {
            return;
        }
        CommonListItemView itemView = (CommonListItemView) view;
        // The top divider follows the header, and the bottom divider drops its margin when a
        // footer exists. Every row is checkable, with its checked state taken from isSelected.
        itemView.setHeaderText(item.getHeader());
        itemView.setTopDividerVisible(!TextUtils.isEmpty(item.getHeader()));
        itemView.setBottomDividerNoMargin(!TextUtils.isEmpty(item.getFooter()));
        itemView.setItemCheckEnable(true);
        itemView.setItemChecked(isSelected(item));
        itemView.setPhotoList(Arrays.asList(new String[]{getAvatarUrl(item)}), item.getImageType(), false, -1);
        itemView.setArrowVisible(false);
        itemView.setMainInfo(item.getTitle());
        itemView.setDetailInfo(getDescriptionText(item));
        itemView.setBodyDividerShortStyleEnabled(true, false);
    }

    @Override
    protected String logTag() {
        return "ContactNonactivatedListAdapter";
    }
}

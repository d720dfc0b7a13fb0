package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/** Told of the current enterprise's creator and admins (IEnterpriseMgr.GetCorpCreatorAndAdminList), or of the error. */
public interface AdminListCallback {

    /** The creator (null when unknown) and the admins, as contacts. */
    void onAdminListLoaded(IContactItem creator, List<IContactItem> admins);

    /**
     * Told the error code when the creator and admins could not be loaded.
     */
    void onError(int errorCode);
}

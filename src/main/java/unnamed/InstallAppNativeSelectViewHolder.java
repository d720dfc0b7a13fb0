/*
 * Native variant of the selection row: with nothing selected a tap opens the contact selector,
 * otherwise the visual-range screen started with request code 101, and either result is turned
 * into Data entries. Contact results are wrapped as ContactItemData, while visual-range results
 * come back through onActivityResult after the holder registers itself on the activity. Each path
 * snapshots the old selection, replaces it through setSelectedData and then tells the listener
 * with the old and new arrays.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.IEnterprise;

import java.util.ArrayList;
import java.util.List;

public class InstallAppNativeSelectViewHolder extends InstallAppSelectViewHolder implements ActivityResultCallback {
    InstallAppNativeSelectViewHolder(View view) {
        super(view);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for any other request code to signal the result was not consumed; returns
        // true once handled, even when the user cancelled.
        if (101 != requestCode) {
            return false;
        }
        handleVisualRangeResult(resultCode, data);
        return true;
    }

    private void handleVisualRangeResult(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled or failed screen leaves the current selection
        // untouched.
        if (-1 != resultCode) {
            return;
        }
        OpenApiEngineKey.VisualRange visualRange = data.getParcelableExtra("extra_key_js_visual_range");
        // The old selection is copied to an array before setSelectedData swaps in a new list, so
        // the listener receives both the before and after states.
        InstallAppSelectViewAbstract.Data[] oldValues = (InstallAppSelectViewAbstract.Data[]) this.data.toArray(new InstallAppSelectViewAbstract.Data[this.data.size()]);
        setSelectedData(AppStoreWebSelectViewHolder.VisualRangeData.fromVisualRange(visualRange));
        if (this.listener == null) {
            return;
        }
        this.listener.onSelectChanged(this, oldValues, (InstallAppSelectViewAbstract.Data[]) this.data.toArray(new InstallAppSelectViewAbstract.Data[this.data.size()]));
    }

    /**
     * Adapts a contact item to the Data interface used by the selection views; it counts as a
     * department entry when the contact has a department, otherwise as a user.
     */
    static class ContactItemData implements InstallAppSelectViewAbstract.Data {
        public final IContactItem contactItem;

        public int getDefaultPhotoRes() {
            return this.contactItem.getDefaultAvatarRes();
        }

        @Override
        public String getDisplayName(String unifiedMemo) {
            // Any NullPointerException while reading the name yields an empty string instead of
            // failing the row.
            try {
                return this.contactItem.getDisplayName(false).toString();
            } catch (NullPointerException e) {
                return "";
            }
        }

        @Override
        public String getPhotoUrl() {
            return this.contactItem.getAvatarUrl();
        }

        @Override
        public long getId() {
            return this.contactItem.getItemId();
        }

        @Override
        public InstallAppSelectViewAbstract.Data.Type getType() {
            if (this.contactItem.getDepartment() != null) {
                return InstallAppSelectViewAbstract.Data.Type.DEPARTMENT_TYPE;
            }
            return InstallAppSelectViewAbstract.Data.Type.USER_TYPE;
        }

        /**
         * Builds the array from IContact with one slot per entry; only ContactItemData entries
         * fill their slot, others keep whatever initContactItems put there, and a null list gives
         * the zero-sized array.
         */
        public static IContactItem[] toContactItems(List<InstallAppSelectViewAbstract.Data> datas) {
            if (datas == null) {
                return IContact.get().initContactItems(0);
            }
            IContactItem[] contactItems = IContact.get().initContactItems(datas.size());
            for (int i = 0; i < contactItems.length; i++) {
                InstallAppSelectViewAbstract.Data o = datas.get(i);
                if (o != null && (o instanceof ContactItemData)) {
                    contactItems[i] = ((ContactItemData) o).contactItem;
                }
            }
            return contactItems;
        }

        public ContactItemData(IContactItem contactItem2) {
            this.contactItem = contactItem2;
        }

        /**
         * Wraps each item in order, including null elements; a null array gives an empty list.
         */
        public static List<ContactItemData> fromContactItems(IContactItem[] contactItems) {
            if (contactItems == null) {
                return new ArrayList<>();
            }
            List<ContactItemData> datas = new ArrayList<>();
            for (int i = 0; i < contactItems.length; i++) {
                datas.add(new ContactItemData(contactItems[i]));
            }
            return datas;
        }
    }

    @Override
    protected void onSelectClick(View v) {
        try {
            // The context must be a SuperActivity so this holder can register for the result; any
            // failure here, such as a failed cast, is logged and the tap is dropped.
            SuperActivity activity = (SuperActivity) v.getContext();
            activity.addActivityCallbacks(this);
            IEnterprise.get().startEnterpriseAppManagerVisualRangeActivity(activity, true, true, AppStoreWebSelectViewHolder.VisualRangeData.toVisualRange(this.data), this.jsSource, 101);
        } catch (Throwable th) {
            Logger3.error("InstallAppNativeSelectViewHolder", "onSelectClick err:", th);
        }
    }

    @Override
    protected void onAddClick(View v) {
        IContactItem[] contactItems = ContactItemData.toContactItems(this.data);
        // Passes the current contacts as the preselection; a cancel leaves both the data and the
        // listener untouched.
        ISelectFactory.get().openAppStoreInstallAppSelect((Activity) v.getContext(), contactItems, new SelectFactoryConstant.OnSelectResultListener() {
            @Override
            public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] contactItems) {
                if (isCancel) {
                    return;
                }
                InstallAppSelectViewAbstract.Data[] oldValues = (InstallAppSelectViewAbstract.Data[]) InstallAppNativeSelectViewHolder.this.data.toArray(new InstallAppSelectViewAbstract.Data[InstallAppNativeSelectViewHolder.this.data.size()]);
                InstallAppNativeSelectViewHolder.this.setSelectedData(ContactItemData.fromContactItems(contactItems));
                if (InstallAppNativeSelectViewHolder.this.listener != null) {
                    InstallAppNativeSelectViewHolder.this.listener.onSelectChanged(InstallAppNativeSelectViewHolder.this, oldValues, (InstallAppSelectViewAbstract.Data[]) InstallAppNativeSelectViewHolder.this.data.toArray(new InstallAppSelectViewAbstract.Data[InstallAppNativeSelectViewHolder.this.data.size()]));
                }
            }
        });
    }
}

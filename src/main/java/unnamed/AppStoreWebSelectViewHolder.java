/*
 * Select view holder that edits a visible range of users, departments, tags and superiors through
 * external picker screens. A click registers this holder as the hosting activity's result callback
 * and launches a picker. The add picker uses request code 100 and the select picker uses 101. When
 * the result comes back, the returned range is turned into VisualRangeData items, the selection is
 * replaced and the listener gets the before and after arrays. VisualRangeData converts in both
 * directions between these items and the picker's InternalData records.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract.Data;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStoreWebSelectViewHolder extends InstallAppSelectViewHolder implements ActivityResultCallback {
    /**
     * Held weakly so the holder does not keep the activity alive. It is set on each click and
     * cleared once a result has been handled.
     */
    private WeakReference<SuperActivity> activityRef;

    AppStoreWebSelectViewHolder(View view) {
        super(view);
    }

    private void onAddResult(int result, Intent data) {
        setResult(result, data);
    }

    private void onSelectResult(int result, Intent data) {
        setResult(result, data);
    }

    /**
     * Only resultCode -1 (Activity.RESULT_OK) changes anything, so a cancelled picker leaves the
     * selection as it was. On success the intent is expected to be non-null.
     */
    private void setResult(int result, Intent data) {
        if (result != -1) {
            return;
        }
        OpenApiEngineKey.VisualRange range = (OpenApiEngineKey.VisualRange) data.getParcelableExtra("extra_key_js_visual_range");
        // Taken before the replacement, so the listener can compare the old selection with the new
        // one.
        Data[] before = (Data[]) this.data.toArray(new Data[this.data.size()]);
        // fromVisualRange returns an empty list when the range extra is missing, so such a result
        // clears the selection.
        setSelectedData(VisualRangeData.fromVisualRange(range));
        if (this.listener != null) {
            this.listener.onSelectChanged(this, before, (Data[]) this.data.toArray(new Data[this.data.size()]));
        }
    }

    @Override
    protected void onSelectClick(View view) {
        try {
            // The context must be a SuperActivity. Any other context throws inside the try, is
            // logged, and no picker is launched.
            SuperActivity activity = (SuperActivity) view.getContext();
            this.activityRef = new WeakReference<>(activity);
            // Registration happens before launch so that the picker's result reaches
            // onActivityResult.
            activity.addActivityCallbacks(this);
            IEnterprise.get().startEnterpriseAppManagerVisualRangeActivity(activity, false, true, VisualRangeData.toVisualRange(this.data), this.jsSource, 101);
        } catch (Throwable t) {
            Logger3.t("InstallAppH5SelectViewHolder", "onSelectClick err:", t);
        }
    }

    @Override
    protected void onAddClick(View view) {
        try {
            SuperActivity activity = (SuperActivity) view.getContext();
            this.activityRef = new WeakReference<>(activity);
            activity.addActivityCallbacks(this);
            OpenApiEngineKey.AppInfo params = new OpenApiEngineKey.AppInfo();
            params.appFlag = -1;
            IOpenApi.get().selectContactAndDepartmentFromH5(activity, 100, VisualRangeData.toVisualRange(this.data), params);
        } catch (Throwable t) {
            Logger3.t("InstallAppH5SelectViewHolder", "onAddClick err:", t);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than 100 and 101 change no data, but they still unregister the
        // holder below.
        switch (requestCode) {
            case 100:
                onAddResult(resultCode, data);
                break;
            case 101:
                onSelectResult(resultCode, data);
                break;
        }
        // Returns true only while the activity is still alive; it then unregisters this holder and
        // forgets the activity. If the activity is gone, it returns false.
        if (this.activityRef == null || this.activityRef.get() == null) {
            return false;
        }
        this.activityRef.get().removeActivityCallbacks(this);
        this.activityRef = null;
        return true;
    }

    static class VisualRangeData implements Data {
        /**
         * Maps item types to InternalData type strings. UNKNOWN has no entry, so it converts to a
         * null type.
         */
        private static Map<Data.Type, String> typeNames = new HashMap();
        private OpenApiEngineKey.VisualRange.InternalData data;
        private final Data.Type type;

        /**
         * A VisualRangeData returns its own wrapped record, the same object rather than a copy.
         * Any other Data gets a new record built from its id, name, photo URL and mapped type
         * string.
         */
        public static OpenApiEngineKey.VisualRange.InternalData toInternalData(Data data) {
            if (data instanceof VisualRangeData) {
                return ((VisualRangeData) data).data;
            }
            OpenApiEngineKey.VisualRange.InternalData d = new OpenApiEngineKey.VisualRange.InternalData();
            d.id = data.getId();
            d.name = data.getDisplayName("");
            d.avatar = data.getPhotoUrl();
            d.type = typeNames.get(data.getType());
            return d;
        }

        /**
         * An exception, such as a null range or null selectList, ends the loop and returns
         * whatever was added so far.
         */
        public static List<VisualRangeData> fromVisualRange(OpenApiEngineKey.VisualRange range) {
            List<VisualRangeData> list = new ArrayList<>();
            try {
                for (OpenApiEngineKey.VisualRange.InternalData d : range.selectList) {
                    list.add(new VisualRangeData(d));
                }
            } catch (Exception e) {
            }
            return list;
        }

        /**
         * Produces an array with the same length and order as the list; an empty list gives a
         * zero-length array.
         */
        public static OpenApiEngineKey.VisualRange toVisualRange(List<Data> datas) {
            OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
            int len = datas.size();
            range.selectList = new OpenApiEngineKey.VisualRange.InternalData[len];
            for (int i = 0; i < len; i++) {
                Data data = datas.get(i);
                range.selectList[i] = toInternalData(data);
            }
            return range;
        }

        static {
            typeNames.put(Data.Type.USER_TYPE, "contact");
            typeNames.put(Data.Type.DEPARTMENT_TYPE, "party");
            typeNames.put(Data.Type.TAG_TYPE, "tag");
            typeNames.put(Data.Type.SUPERIOR_TYPE, "superior");
        }

        /**
         * Parses the type string. A department record with id 0 is then rewritten in place to the
         * root department id and a fixed name, which changes the caller's record too.
         */
        public VisualRangeData(OpenApiEngineKey.VisualRange.InternalData data) {
            this.data = data;
            this.type = parseType(data.type);
            // a department entry without id stands for the whole company
            if (this.type == Data.Type.DEPARTMENT_TYPE && data.id == 0) {
                IAccount account = MK.service(IAccount.class);
                data.id = account.getRootDepartmentId();
                data.name = AppContext2.getString(2131825966);
            }
        }

        /**
         * Both "party" and "all" parse as DEPARTMENT_TYPE. A null or unrecognised string gives
         * UNKNOWN.
         */
        public static final Data.Type parseType(String info) {
            if ("contact".equals(info)) {
                return Data.Type.USER_TYPE;
            }
            if ("party".equals(info)) {
                return Data.Type.DEPARTMENT_TYPE;
            }
            if ("tag".equals(info)) {
                return Data.Type.TAG_TYPE;
            }
            if (StringUtil2.isEqual("all", info)) {
                return Data.Type.DEPARTMENT_TYPE;
            }
            if ("superior".equals(info)) {
                return Data.Type.SUPERIOR_TYPE;
            }
            return Data.Type.UNKNOWN;
        }

        @Override
        public Data.Type getType() {
            return this.type;
        }

        public int getDefaultPhotoRes() {
            // Departments and tags have their own placeholder images. Users, superiors and unknown
            // types share one image.
            switch (this.type) {
                case USER_TYPE:
                    return 2131231918;
                case DEPARTMENT_TYPE:
                    return 2131231920;
                case TAG_TYPE:
                    return 2131231947;
                case SUPERIOR_TYPE:
                    return 2131231918;
                default:
                    return 2131231918;
            }
        }

        @Override
        public String getDisplayName(String nameFrom) {
            return this.data.name;
        }

        @Override
        public String getPhotoUrl() {
            return this.data.avatar;
        }

        @Override
        public long getId() {
            return this.data.id;
        }
    }
}

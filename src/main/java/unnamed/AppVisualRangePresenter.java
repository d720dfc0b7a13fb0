/*
 * Lets the user edit a visual range through the contact selector and hands the result back to the
 * calling activity. openSelector sorts the previous range's entries by type and preselects its
 * departments and users. On confirmation it rebuilds a range from the new picks plus the previous
 * tags and reporting lines, and only displays it. saveResult is the separate step that puts a
 * range into the activity's result intent with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppVisualRangePresenter implements VisualRangeContract.Presenter {

    protected final SuperActivity activity;
    protected final EnterpriseAppManagerVisualRangeActivity_Param param;
    protected final VisualRangeContract.VisualRangeView view;

    public AppVisualRangePresenter(SuperActivity activity, EnterpriseAppManagerVisualRangeActivity_Param param, VisualRangeContract.VisualRangeView view) {
        this.activity = activity;
        this.param = param;
        this.view = view;
    }

    @Override
    public void saveResult(OpenApiEngineKey.VisualRange result) {
        // A fresh intent carries only the range extra, and setResult replaces any result set
        // earlier on this activity.
        final Intent intent = new Intent();
        intent.putExtra("extra_key_js_visual_range", result);
        activity.setResult(Activity.RESULT_OK, intent);
        view.refreshView();
    }

    @Override
    public void openSelector(OpenApiEngineKey.VisualRange lastRange) {
        // The sets drop duplicate department and user ids. Entries whose type is none of the four
        // strings are dropped and never reach the rebuilt range.
        final Set<Long> pIdList = new HashSet<>();
        final Set<Long> contactIdlist = new HashSet<>();
        final List<String> reportLineList = new ArrayList<>();
        final List<Pair<Long, String>> tagIdList = new ArrayList<>();

        // lastRange itself must be non-null; only a null selectList is tolerated, and it gives an
        // empty preselection.
        if (lastRange.selectList != null) {
            for (OpenApiEngineKey.VisualRange.InternalData data : lastRange.selectList) {
                if ("party".equals(data.type)) {
                    pIdList.add(data.id);
                } else if("contact".equals(data.type)) {
                    contactIdlist.add(data.id);
                } else if ("superior".equals(data.type)) {
                    reportLineList.add(data.name);
                } else if ("tag".equals(data.type)) {
                    tagIdList.add(new Pair<Long, String>(data.id, data.name));
                }
            }
        }

        // HashSet order is unspecified, so the id arrays have no set order. Example: party 5,
        // contact 7 and tag (9, "x") give department ids [5] and user ids [7].
        final long[] selectedDeptIds = Longs.toArray(pIdList);
        final long[] selectedUserIds = Longs.toArray(contactIdlist);

        ISelectFactory.get().openAppStoreInstallAppSelect(activity, selectedDeptIds, selectedUserIds, param.selectOption, param.selectScope, param.selectMode, param.selectExtra, new SelectFactoryConstant.SelectCallback() {

            @Override
            public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] results) {
                // Cancelling leaves the view and the previous range untouched.
                if (cancel) {
                   return;
                }

                final OpenApiEngineKey.VisualRange visualRange = new OpenApiEngineKey.VisualRange();
                final List<OpenApiEngineKey.VisualRange.InternalData> selectDataList = new ArrayList<>();
                for (int i = 0; i < results.length; i++) {
                    final OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
                    data.id = results[i].getItemId();
                    data.name = results[i].getDisplayName(false) == null ? "": results[i].getDisplayName(false).toString();
                    data.avatar = results[i].getAvatarUrl();
                    // An item with a department becomes a party and any other item becomes a
                    // contact. Continuing the example, picking contact 7 and party 8 gives the
                    // selector's items first, then tag (9, "x").
                    data.type = results[i].getDepartment() != null ? "party" : "contact";

                    selectDataList.add(data);
                }

                // tags and reporting lines are not offered by the selector, so the previous ones are kept
                for (int i =0; i < tagIdList.size(); i++) {
                    final OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
                    data.id = tagIdList.get(i).first;
                    data.name = tagIdList.get(i).second;
                    data.type = "tag";

                    selectDataList.add(data);
                }

                for (int i =0; i < reportLineList.size(); i++) {
                    final OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
                    // Reporting-line entries are rebuilt from their names alone, with no id or
                    // avatar.
                    data.name = reportLineList.get(i);
                    data.type = "superior";

                    selectDataList.add(data);
                }


                visualRange.selectList = selectDataList.toArray(new OpenApiEngineKey.VisualRange.InternalData[selectDataList.size()]);

                // The rebuilt range is only shown; the caller receives it only if saveResult is
                // later called with it.
                view.showSelectedRange(visualRange);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void updateData() {
        view.refreshView();
    }
}

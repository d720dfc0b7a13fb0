/*
 * Loads the people and departments a moments scope chooser starts from, and enforces who may be
 * picked. loadIds3 takes the ids from the given service group when it has a positive group id;
 * otherwise it reads the permit list from the timeline database asynchronously and parses the
 * protobuf reply into vid and department arrays. When excludeSelf is set, checkItemSelectable
 * blocks the current user and excluded ids with a dialog. Item clicks route through that check,
 * while pre-selection is never intercepted.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈可见范围选人基类
 */
public abstract class MomentScopeChooseDataProvider extends ContactChooseDataProvider {
    /**
     * 是否要排除“本人”，默认是false
     */
    private boolean excludeSelf = false;
    /**
     * When this is non-null with a positive groupId, its service people replace the database
     * lookup in loadIds3.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;

    public MomentScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params,
                                       int selectLimit,
                                       WwCustomer.ServiceGroupData serviceGroupData,
                                       boolean excludeSelf) {
        super(activity, params, selectLimit, null, null, null);
        this.serviceGroupData = serviceGroupData;
        this.excludeSelf = excludeSelf;
    }

    @Override
    protected void loadIds3(IdsCallback idsCallback) {
        // The group branch answers synchronously and passes null as the middle array. The database
        // branch answers later from its callback, with an empty middle array.
        if (serviceGroupData != null && serviceGroupData.groupId > 0) {
            if (idsCallback != null) {
                idsCallback.onIdsLoaded(serviceGroupData.servicePeople.vids, null, serviceGroupData.servicePeople.partyIds);
            }
        } else {
            WxTimelineService.getWxTimelineService().GetSnsPermitFromDB(new ICommonPbDataCallback() {
                @Override
                public void onResult(int errCode, String errMsg, byte[] data) {
                    LogUtil.d("MomentScopeChooseDataProvider", "loadIds GetSnsPermitFromDB onResult", errCode, errMsg);
                    // On a nonzero errCode or a parse failure idsCallback receives empty arrays.
                    if (errCode == 0) {
                        try {
                            // parseFrom can throw on bad bytes; the catch below turns that into
                            // three empty arrays.
                            Wxtimeline.GetSnsPermitRsp getSnsPermitRsp = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
                            if (getSnsPermitRsp != null) {
                                LogUtil.d("MomentScopeChooseDataProvider", "loadIds()-->GetSnsPermitFromDB():",
                                        AppContext2.lengthOf(getSnsPermitRsp.vid),
                                        AppContext2.lengthOf(getSnsPermitRsp.partyid));
                                // The repeated id fields are copied into lists and converted to
                                // long arrays, and an empty field gives an empty array. For
                                // example, vid [5, 7] with an empty partyid yields {5, 7}, {} and
                                // {}.
                                List<Long> vids = new ArrayList<>();
                                if (AppContext2.lengthOf(getSnsPermitRsp.vid) > 0) {
                                    for (Long id : getSnsPermitRsp.vid) {
                                        vids.add(id);
                                    }
                                }
                                List<Long> departmentIds = new ArrayList<>();
                                if (AppContext2.lengthOf(getSnsPermitRsp.partyid) > 0) {
                                    for (Long id : getSnsPermitRsp.partyid) {
                                        departmentIds.add(id);
                                    }
                                }
                                idsCallback.onIdsLoaded(AppContext2.toLongArray(vids), new long[]{}, AppContext2.toLongArray(departmentIds));
                            }
                        } catch (Throwable t) {
                            LogUtil.d("MomentScopeChooseDataProvider", "loadIds GetSnsPermitFromDB onResult", t);
                            idsCallback.onIdsLoaded(new long[0], new long[0], new long[0]);
                        }
                    } else {
                        idsCallback.onIdsLoaded(new long[0], new long[0], new long[0]);
                    }
                }
            });
        }
    }

    @Override
    public boolean checkItemSelectable(Activity activity, ChooseDataItem item) {
        // Both checks run only when excludeSelf is set, and each shows a dialog and returns true
        // so the click is blocked. The current user is matched by vid first, then any vid in
        // chooseParams.excludedIds.
        if (excludeSelf) {
            //选择本人是不允许的
            if (item != null && item.getVid() == IAccount.get().getCurrentVid()) {
                DialogUtil.showDialog(activity, null, AppContext2.getString(R.string.moment_not_allow_selected_myself),
                        AppContext2.getString(R.string.sns_i_know), null);
                return true;
            }
            if (item != null && AppContext2.contains(chooseParams.excludedIds, item.getVid())) {
                DialogUtil.showDialog(activity, null, AppContext2.getString(R.string.moment_not_allow_selected_videochannel),
                        AppContext2.getString(R.string.sns_i_know), null);
                return true;
            }
        }
        // Items that pass both checks go to the base rule.
        return super.checkItemSelectable(activity, item);
    }

    @Override
    public boolean canSelectMultiple(Activity activity, ChooseDataItem item, boolean isCheck, List<ChooseDataItem> intentData) {
        // Always false, so onPreItemSelected never stops a pre-selection.
        return false;
    }

    @Override
    public boolean onInterruptItemClick(Activity activity, SelectableItem item) {
        // A true result swallows the click after the dialog has been shown.
        return checkItemSelectable(activity, (ChooseDataItem) item);
    }

    @Override
    public boolean onPreItemSelected(Activity activity, SelectableItem item, boolean isCheck, List intentData) {
        return canSelectMultiple(activity, (ChooseDataItem) item, isCheck, intentData);
    }
}

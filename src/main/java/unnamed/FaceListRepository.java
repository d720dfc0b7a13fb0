/*
 * Answers face-collection list requests with a FaceListResp of InternalData items built from a
 * check-in range. requestData picks the path: with no range it loads the admin's range and
 * re-enters; with the expand flag it turns party IDs (via expandDepartments) or else tag IDs (via
 * expandTags) into per-user "contact" items and, for departments, child "party" items; otherwise
 * it converts the range through Attendances.RangeUtils and RangeCallbackAdapter. Users that
 * isDeletedUser flags are dropped on both expansion paths. Every path answers through the success
 * callback, and loadMore does nothing.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRulePersonInChargeActivity;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.wwchromium.base.Callback;

/**
 *  人脸采集 数据仓库
 *  统一数据请求接口
 */
@Keep
public final class FaceListRepository extends DataSource<FaceListParam, FaceListResp> {
    private final String TAG = "FaceListRepository";

    /**
     * 是否为移除用户
     */
    private final boolean isDeletedUser(User user) {
        // A null user or a user whose info is null counts as not removed; otherwise the answer is
        // AppContext2.hasFlag on info.attr with the value 4.
        return (user != null ? user.getInfo() : null) == null ? false : AppContext2.hasFlag(user.getInfo().attr, 4);
    }

    /**
     * 展开部门
     */
    private final void expandDepartments(long[] departIds, final Function1<? super FaceListResp, Unit> callback) {
        Log.i(this.TAG, "expandDepart,departIds:" + Arrays.toString(departIds));
        // The error code is only logged; what happens next depends solely on whether the returned
        // department array is empty.
        DepartmentService.getDepartmentService().getDepartmentsByIds(departIds, new IGetChildDepartmentsCallback() {
            public final void onResult(int errorCode, Department[] departments) {
                Log.i(TAG, "getDepartmentsByIds,errorCode:" + errorCode + ",size:" + (departments != null ? Integer.valueOf(departments.length) : null));
                // A null or empty array answers with an empty list, as the tag path does.
                if (departments == null || departments.length == 0) {
                    List empty = CollectionUtils.emptyList();
                    callback.invoke(new FaceListResp(empty));
                    return;
                }
                if (!(departments.length == 0)) {
                    // Every department returned is expanded; the answers are gathered and the callback
                    // fires once, when the last department has answered.
                    final List contacts = new ArrayList();
                    final List parties = new ArrayList();
                    // Shared by every department callback and keyed by remote ID, so duplicates
                    // are caught across departments, not just within one answer.
                    final Set<Long> seenUsers = new HashSet<>();
                    // A one-element array rather than an int, because the anonymous callbacks can
                    // only capture effectively final locals, yet each must decrement the count.
                    final int[] pending = {departments.length};
                    for (Department expanded : departments) {
                    // Each lookup answers with that department's child departments and users;
                    // childErrorCode is not checked, so a failed lookup still counts down and adds
                    // whatever arrays it got.
                    DepartmentService.getDepartmentService().GetChildDepartmentsAndUsers(expanded, new IGetChildDepartmentsAndUsersCallback() {
                        public final void onResult(int childErrorCode, Department[] childDepartments, User[] users) {
                            Collection items;
                            List<User> validUsers;
                            if (users != null) {
                                Collection filtered = new ArrayList();
                                for (User user : users) {
                                    boolean isDeletedUser = FaceListRepository.this.isDeletedUser(user);
                                    if (isDeletedUser) {
                                        Log.i(TAG, "expandTags,filterDeleteUser:" + user);
                                    }
                                    // A member of several of the departments is listed once.
                                    if (!isDeletedUser && seenUsers.add(user.getRemoteId())) {
                                        filtered.add(user);
                                    }
                                }
                                validUsers = (List) filtered;
                            } else {
                                validUsers = null;
                            }
                            if (validUsers != null) {
                                Collection userData = new ArrayList(CollectionUtils.sizeOrDefault(validUsers, 10));
                                for (User validUser : validUsers) {
                                    // Each kept user becomes a "contact" item carrying remote ID,
                                    // display name and head URL as avatar.
                                    OpenApiEngineKey.VisualRange.InternalData userItem = new OpenApiEngineKey.VisualRange.InternalData();
                                    userItem.id = validUser.getRemoteId();
                                    userItem.name = validUser.getDisplayName();
                                    userItem.type = "contact";
                                    userItem.avatar = validUser.getHeadUrl();
                                    userData.add(userItem);
                                }
                                items = (List) userData;
                            } else {
                                items = CollectionUtils.emptyList();
                            }
                            contacts.addAll(items);
                            if (childDepartments != null) {
                                Collection departmentData = new ArrayList(childDepartments.length);
                                for (Department department : childDepartments) {
                                    // Child departments become "party" items named through
                                    // IContact and given no avatar; unlike users, they are
                                    // appended without any duplicate check.
                                    OpenApiEngineKey.VisualRange.InternalData departmentItem = new OpenApiEngineKey.VisualRange.InternalData();
                                    departmentItem.id = department.getRemoteId();
                                    departmentItem.name = IContact.get().getDepartmentDisplayName(department);
                                    departmentItem.type = "party";
                                    departmentData.add(departmentItem);
                                }
                                items = (List) departmentData;
                            } else {
                                items = CollectionUtils.emptyList();
                            }
                            parties.addAll(items);
                            // The callback fires once, after the last department lookup; the error
                            // callback is never used on this path.
                            if (--pending[0] == 0) {
                                // All contacts go first, then all parties, whatever order the
                                // departments answered in: if department A yields user u1 and
                                // child d1 and department B yields user u2, the result is [u1, u2,
                                // d1].
                                List result = new ArrayList(contacts);
                                result.addAll(parties);
                                callback.invoke(new FaceListResp(result));
                            }
                        }
                    }, true);
                    }
                }
            }
        });
    }

    /**
     * 展开标签
     */
    private final void expandTags(long[] tagIds, final Function1<? super FaceListResp, Unit> callback) {
        Log.i(this.TAG, "expandTags,tagIds:" + Arrays.toString(tagIds));
        // Tag IDs are sent with an empty department ID array, so only tag membership decides which
        // vids come back.
        AttendanceService.getService().fetchVidsWithTagIDAndDepartmentID(tagIds, new long[0], true, new AttendanceService.IFetchVidsWithTagIdAndDepartmentIdCallback() {
            public final void onResult(int errorCode, long[] vids) {
                Log.i(TAG, "expandTags,fetchVidsWithTagIDAndDepartmentID,err:" + errorCode + ',' + Arrays.toString(vids));
                // Codes 0 and 1000 both count as success, but only with a non-null vids array; any
                // other code, or null vids, falls to the empty answer below.
                if ((errorCode == 0 || errorCode == 1000) && vids != null) {
                    // Resolves the vids to User objects; userErrorCode is only logged, and a null
                    // users array gives an empty list.
                    IUserManager.get().getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public final void onResult(int userErrorCode, User[] users) {
                            List<User> validUsers;
                            Log.i(TAG, "expandTags,getUserByIdWithScene,err:" + userErrorCode + ",users:" + (users != null ? Integer.valueOf(users.length) : null));
                            List items = null;
                            if (users != null) {
                                Collection filtered = new ArrayList();
                                for (User user : users) {
                                    boolean isDeletedUser = FaceListRepository.this.isDeletedUser(user);
                                    if (isDeletedUser) {
                                        Log.i(TAG, "expandTags,filterDeleteUser:" + user);
                                    }
                                    // Unlike the department path, users here are filtered for
                                    // removal only, with no duplicate check by remote ID.
                                    if (!isDeletedUser) {
                                        filtered.add(user);
                                    }
                                }
                                validUsers = (List) filtered;
                            } else {
                                validUsers = null;
                            }
                            List result = new ArrayList();
                            if (validUsers != null) {
                                Iterable<User> iterable = validUsers;
                                Collection<OpenApiEngineKey.VisualRange.InternalData> userData = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                                for (User validUser : iterable) {
                                    OpenApiEngineKey.VisualRange.InternalData userItem = new OpenApiEngineKey.VisualRange.InternalData();
                                    userItem.id = validUser.getRemoteId();
                                    userItem.name = validUser.getDisplayName();
                                    userItem.type = "contact";
                                    userItem.avatar = validUser.getHeadUrl();
                                    userData.add(userItem);
                                }
                                items = (List) userData;
                            } else {
                                items = CollectionUtils.emptyList();
                            }
                            result.addAll(items);
                            // The tag path yields contact items only and invokes the callback
                            // exactly once per lookup.
                            callback.invoke(new FaceListResp(result));
                        }
                    });
                } else {
                    List empty = CollectionUtils.emptyList();
                    callback.invoke(new FaceListResp(empty));
                }
            }
        });
    }

    /**
     * 解析可见范围
     */
    private final void resolveVisualRange(WwAttendanceCommon.CheckinRange checkinRange, Callback<OpenApiEngineKey.VisualRange> callback) {
        // Hands the range's vid, partyId, tagid and tags lists to RangeUtils, which reports the
        // built VisualRange to the callback.
        Attendances.RangeUtils.toVisualRange(checkinRange.vid, checkinRange.partyId, checkinRange.tagid, checkinRange.tags, callback);
    }

    /**
     * Neither callback is invoked, so a caller of loadMore gets no answer at all.
     */
    public void loadMore(FaceListParam dataRequestParam, Object extra, Function1<? super FaceListResp, Unit> callback, Function2<? super Integer, Object, Unit> errorCallback) {
        // 不支持加载更多
    }

    @Override
    public void requestData(FaceListParam dataRequestParam, Function1 callback, Function2 errorCallback) {
        // Three cases in order: no range yet, expand the range into members, or resolve the range
        // as it stands.
        if (!dataRequestParam.isUseRange()) {
            // The admin's range is loaded, then asked for again with it.
            AttendanceRulePersonInChargeActivity.Companion.loadRange(new Callback<WwAttendanceCommon.CheckinRange>() {
                @Override
                public void onResult(WwAttendanceCommon.CheckinRange range) {
                    // The rebuilt param carries the loaded range and the caller's original expand
                    // flag into the second pass, with the same callbacks.
                    requestData(new FaceListParam(range, dataRequestParam.isExpand(), true), callback, errorCallback);
                }
            });
        } else if (dataRequestParam.isExpand()) {
            // Party IDs take precedence over tags: with partyId [5] and tagid [9], only department
            // 5 is expanded and the tag is ignored.
            long[] partyIds = dataRequestParam.getRange().partyId;
            if (!(partyIds.length == 0)) {
                long[] partyIdsToExpand = dataRequestParam.getRange().partyId;
                expandDepartments(partyIdsToExpand, callback);
                return;
            }
            long[] tagIds = dataRequestParam.getRange().tagid;
            if (!(tagIds.length == 0)) {
                long[] tagIdsToExpand = dataRequestParam.getRange().tagid;
                expandTags(tagIdsToExpand, callback);
            } else {
                // A range with neither parties nor tags answers at once with an empty list,
                // without any service call.
                List empty = CollectionUtils.emptyList();
                callback.invoke(new FaceListResp(empty));
            }
        } else {
            // Without expansion, the range's selected entries are returned as they are, through
            // the adapter's selectList mapping.
            resolveVisualRange(dataRequestParam.getRange(), new RangeCallbackAdapter(callback));
        }
    }

    @Override
    public void loadMoreData(FaceListParam dataRequestParam, Object extra, Function1 callback, Function2 errorCallback) {
        // Delegates to the no-op loadMore, so paging requests end without a callback.
        loadMore(dataRequestParam, extra, callback, errorCallback);
    }
}

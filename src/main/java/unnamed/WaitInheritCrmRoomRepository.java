/*
 * Serves as a paged data source of service rooms through one shared instance. A first load asks
 * the room service for wait-inherit rooms, hands them to the callback when there are any, and then
 * starts a first-page fetch whose result goes to the same callback or to the error callback, so
 * the callback may be invoked twice per load. Later pages come from loadMoreData, which unpacks
 * the caller's offset into a start index, a max id and a cursor, and requests 100 rooms at a time.
 */
package unnamed;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WaitInheritCrmRoomRepository extends DataSource<RoomQueryParam, WwCrmRoom.GetServiceRoomByPageRsp> {
    /**
     * Page size passed to every fetch, both first load and later pages.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * While false, the first-page fetch uses the param's list type and 1; when true it uses 2 for
     * both.
     */
    private static final boolean LEGACY_FLOW_ENABLED = false;
    /**
     * The constructor is private, so this is the only instance; the nested callbacks read page
     * size and the legacy flag through it.
     */
    public static final WaitInheritCrmRoomRepository INSTANCE = new WaitInheritCrmRoomRepository();
    private final static String TAG = "GroupAppAssignRetiredGroupRepository";

    public final int getPageSize() {
        return PAGE_SIZE;
    }

    public final boolean isLegacyFlowEnabled() {
        return LEGACY_FLOW_ENABLED;
    }

    public final String getTAG() {
        return TAG;
    }

    private WaitInheritCrmRoomRepository() {
    }

    @Override
    public void requestData(RoomQueryParam param, Function1<? super WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback, Function2<? super Integer, Object, Unit> errorCallback) {
        Intrinsics.checkNotNull(param, "param");
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(errorCallback, "errorCallback");

        // Only the callback object uses the param, later for the first-page fetch; the
        // wait-inherit request itself takes no query arguments.
        CrmRoomService.getService().getWaitInheritCRMRoomList(new WaitInheritResultCallback(callback, param, errorCallback));
    }

    @Override
    public void loadMoreData(RoomQueryParam param, Object offset, Function1<? super WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback, Function2<? super Integer, Object, Unit> errorCallback) {
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(errorCallback, "errorCallback");

        // The offset is expected as Pair((start, maxId), cursor bytes); any other value, null
        // included, counts as no offset.
        final Pair<Pair<Integer, Long>, byte[]> pair;
        if (offset instanceof Pair) {
            pair = (Pair<Pair<Integer, Long>, byte[]>) offset;
        } else {
            pair = null;
        }

        Logger.i(TAG, "loadMoreData,FetchCRMRoomList,param:" + param + ",offset:" + offset);
        // A null param requests nothing and calls neither callback. With a null offset the fetch
        // starts at 0 with max id 0L and empty cursor bytes, which is the first page again.
        if (param != null) {
            CrmRoomManager.getInstance().fetchCRMRoomList(
                    param.getListType(),
                    param.getGroupId(),
                    param.getRange(),
                    PAGE_SIZE,
                    pair != null && pair.getFirst() != null && pair.getFirst().getFirst() != null
                            ? pair.getFirst().getFirst()
                            : 0,
                    param.getOrderby(),
                    param.isAsc(),
                    "",
                    1,
                    pair != null && pair.getFirst() != null && pair.getFirst().getSecond() != null
                            ? pair.getFirst().getSecond()
                            : 0L,
                    pair != null && pair.getSecond() != null
                            ? pair.getSecond() : WireFormatNano.EMPTY_BYTES,
                    new RoomPageResultCallback(pair, errorCallback,
                            callback));
        }
    }

    @Keep
    static final class WaitInheritResultCallback implements ICommonResultDataCallback {
        final RoomQueryParam param;
        final Function2 errorCallback;
        final Function1<WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback;

        WaitInheritResultCallback(Function1 callback, RoomQueryParam param, Function2 errorCallback) {
            this.callback = callback;
            this.param = param;
            this.errorCallback = errorCallback;
        }

        @Override
        public final void onResult(int errorCode, byte[] data) {
            // A non-zero code is only logged; the error callback is not called here and the
            // first-page fetch still runs.
            if (errorCode != 0) {
                Logger.e(TAG, "getWaitInheritCRMRoomList,err:" + errorCode);
            } else {
                try {
                    WwCrmRoom.GetServiceRoomByPageRsp resp = WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(data);
                    Logger.i(TAG, "getWaitInheritCRMRoomList,nextStart:" + resp.nextStart + ",size:" + (resp.roomdata != null && resp.roomdata.datas != null ? resp.roomdata.datas.length : 0));
                    // An empty or missing room array skips the first delivery; a parse failure is
                    // logged and swallowed.
                    if (resp.roomdata != null && resp.roomdata.datas != null && !(resp.roomdata.datas.length == 0)) {
                        this.callback.invoke(resp);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "getWaitInheritCRMRoomList error", e);
                }
            }
            Logger.i(TAG, "refresh,FetchCRMRoomList,param:" + param);
            // Runs whatever the outcome above, starting at index 0 with the param's last page max
            // id and empty cursor bytes.
            CrmRoomManager.getInstance().fetchCRMRoomList(
                    INSTANCE.isLegacyFlowEnabled() ? 2 : param.getListType(),
                    param.getGroupId(),
                    param.getRange(),
                    INSTANCE.getPageSize(),
                    0,
                    param.getOrderby(),
                    param.isAsc(),
                    "",
                    INSTANCE.isLegacyFlowEnabled() ? 2 : 1,
                    param.getLastPageMaxId(),
                    WireFormatNano.EMPTY_BYTES,
                    new CrmRoomManager.RoomPageCallback() {
                        @Override
                        public void onRoomPage(int errorCode, WwCrmRoom.GetServiceRoomByPageRsp datas) {
                            Logger.i(TAG, "FetchCRMRoomList,errorCode:" + errorCode + ",datas start:" + (datas != null ? Integer.valueOf(datas.nextStart) : null) + ",size:" + (datas != null && datas.roomdata != null && datas.roomdata.datas != null ? datas.roomdata.datas.length : null));
                            // Errors reach the caller as the code plus an empty string.
                            if (errorCode != 0) errorCallback.invoke(errorCode, "");
                            else {
                                Function1 function1 = callback;
                                // A null result with code 0 throws here instead of passing null to
                                // the callback.
                                Intrinsics.checkExpressionValueIsNotNull(datas, "datas");
                                function1.invoke(datas);
                            }
                        }
                    });
        }
    }

    @Keep
    static final class RoomPageResultCallback implements CrmRoomManager.RoomPageCallback {
        final Pair pair;
        final Function2 errorCallback;
        final Function1 callback;

        RoomPageResultCallback(Pair pair, Function2 errorCallback, Function1 callback) {
            this.pair = pair;
            this.errorCallback = errorCallback;
            this.callback = callback;
        }

        @Override
        public final void onRoomPage(int errorCode, WwCrmRoom.GetServiceRoomByPageRsp datas) {
            Logger.i(TAG, "FetchCRMRoomList,errorCode:" + errorCode + ",datas start" + (datas != null ? Integer.valueOf(datas.nextStart) : null) + ",size:" + (datas != null && datas.roomdata != null && datas.roomdata.datas != null ? datas.roomdata.datas.length : null));
            if (errorCode != 0) errorCallback.invoke(errorCode, "");
            else {
                Function1 function1 = callback;
                // As in the first-page fetch, a null result with code 0 throws before the callback
                // is reached.
                Intrinsics.checkExpressionValueIsNotNull(datas, "datas");
                function1.invoke(datas);
            }
        }
    }
}

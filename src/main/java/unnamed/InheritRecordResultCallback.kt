/*
 * Handles the first page of the inherit-record scene and then requests the next page. A nonzero
 * code is only logged. The bytes are parsed whenever they are non-null, so a failed call that
 * still returns bytes is delivered as a first page with true. The follow-up fetchCRMRoomList
 * always passes type 4 and 1 in the ninth argument. Its failures are logged and sent to
 * errorCallback.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class InheritRecordResultCallback(
    private val callback: (EnterpriseCustomerGrpResp) -> Unit,
    private val request: EnterpriseAllCustomerGrpConvRequest,
    private val errorCallback: (Int, Any) -> Unit
) : ICommonResultDataCallback {

    override fun onResult(code: Int, bs: ByteArray?) {
        // There is no return or else here, so parsing and the follow-up request run whatever the
        // code was.
        if (code != 0) {
            Logger3.log(
                CustomerGroupConvRepository.TAG,
                "getInheritCRMRoomList err", code
            )
        }
        // Null bytes skip the first-page delivery but not the follow-up request.
        bs?.let {
            WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(bs)?.let { rsp ->
                callback.invoke(
                    EnterpriseCustomerGrpResp(true,
                        rsp,
                        arrayListOf()
                    )
                )
            }

        }
        // Without a filter condition, no follow-up page is requested.
        request.getFilterCondition()?.let { condition ->
            val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)
            CrmRoomManager.getInstance().fetchCRMRoomList(
                4,
                req.groupId,
                req.range,
                CustomerGroupConvRepository.getPageSize(),
                request.getOffset(),
                req.orderby,
                req.asc,
                request.getSearchKey(),
                1,
                request.getCursor(),
                request.getCursorBuffer(),
                object : CrmRoomManager.RoomPageCallback {
                    // A successful non-null follow-up page is delivered with false. A null one
                    // delivers nothing.
                    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
                        if (code != 0) {
                            Logger3.log(
                                CustomerGroupConvRepository.TAG,
                                "getInheritCRMRoomList err FetchCRMRoomList", code
                            )
                            errorCallback.invoke(code, "")
                        } else {
                            rsp?.let {
                                callback.invoke(
                                    EnterpriseCustomerGrpResp(
                                           false,
                                        rsp,
                                        arrayListOf()
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}

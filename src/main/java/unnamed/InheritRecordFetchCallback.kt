/*
 * Delivers a later page of the inherit-record room list. A nonzero code is both logged and
 * forwarded to errorCallback, rather than turned into an empty page as the other scenes' fetch
 * callbacks do. A successful non-null page is delivered with false and an empty conversation list.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class InheritRecordFetchCallback(
    private val request: EnterpriseAllCustomerGrpConvRequest,
    private val errorCallback: (Int, Any) -> Unit,
    private val callback:  (EnterpriseCustomerGrpResp) -> Unit
) : CrmRoomManager.RoomPageCallback {

    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
        if (code != 0) {
            Logger3.log(
                CustomerGroupConvRepository.TAG,
                "getInheritCRMRoomList err FetchCRMRoomList", code
            )
            errorCallback.invoke(code,"")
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

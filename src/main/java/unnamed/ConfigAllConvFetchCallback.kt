/*
 * Delivers a later page of the config-all room list from fetchCRMRoomList, with false as the first
 * argument of EnterpriseCustomerGrpResp and an empty conversation list. This class has no error
 * callback. A nonzero code is logged and then sent on as a response that holds a new, empty
 * GetServiceRoomByPageRsp.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class ConfigAllConvFetchCallback(
    private val request: EnterpriseAllCustomerGrpConvRequest,
    private val callback: (EnterpriseCustomerGrpResp) -> Unit
) : CrmRoomManager.RoomPageCallback {

    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
        if (code != 0) {
            Logger3.log(
                CustomerGroupConvRepository.TAG,
                "dealRequestForConfigAllConvList FetchCRMRoomList err notfirst "
                        ,code

            )
            callback.invoke(
                EnterpriseCustomerGrpResp(false,
                    WwCrmRoom.GetServiceRoomByPageRsp(),
                     arrayListOf()
                )
            )
        } else {
            // A success with a null page delivers nothing.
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

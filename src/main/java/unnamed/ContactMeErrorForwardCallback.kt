/*
 * Handles a load-more page for the contact-me scene. A nonzero code goes to errorCallback with an
 * empty string. A successful non-null page is delivered with false as the first argument and an
 * empty conversation list. A null page delivers nothing.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class ContactMeErrorForwardCallback(
    private val request: EnterpriseAllCustomerGrpConvRequest,
    private val errorCallback: (Int, Any) -> Unit,
    private val callback:  (EnterpriseCustomerGrpResp) -> Unit
) : CrmRoomManager.RoomPageCallback {

    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
        if (code != 0) {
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

/*
 * Handles the first page of the main scene from CrmRoomManager.getRoomList, which arrives as a
 * GetServiceRoomByPageRsp rather than as bytes. A failure is logged and delivered as an empty
 * page, and a success as the page itself, both with true as the first argument. Then, whatever the
 * code, it converts the filter condition with toFetchRoomListReq. It asks fetchCRMRoomList for the
 * next page with 3 in the ninth argument and delivers that page with false. One request can
 * therefore reach callback twice.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class MainConvResultCallback(
    private val callback: (EnterpriseCustomerGrpResp) -> Unit,
    private val request: EnterpriseAllCustomerGrpConvRequest
) : CrmRoomManager.RoomPageCallback {

    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
        if (code != 0) {
            Logger3.log(
                CustomerGroupConvRepository.TAG,
                "dealRequestForMainConvList FetchCRMRoomList err not first", code
            )
            callback.invoke(
                EnterpriseCustomerGrpResp(true,
                    WwCrmRoom.GetServiceRoomByPageRsp(),
                    arrayListOf()
                )
            )
        } else {
            // A success with a null page skips the first delivery, but the next page is still
            // requested.
            rsp?.let {
                callback.invoke(
                    EnterpriseCustomerGrpResp(true,
                        rsp,
                        arrayListOf()
                    )
                )
            }
        }

        // Without a filter condition, only the first-page result is delivered.
        request.getFilterCondition()?.let { condition ->

            val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)

            CrmRoomManager.getInstance().fetchCRMRoomList(
                req.type,
                req.groupId,
                req.range,
                CustomerGroupConvRepository.getPageSize(),
                request.getOffset(),
                req.orderby,
                req.asc,
                request.getSearchKey(),
                3,
                request.getCursor(),
                request.getCursorBuffer(),
                object : CrmRoomManager.RoomPageCallback {
                    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
                        // A failed follow-up page is delivered as an empty page with false, since
                        // this class holds no error callback.
                        if (code != 0) {
                            Logger3.log(
                                CustomerGroupConvRepository.TAG,
                                "dealRequestForMainConvList FetchCRMRoomList "
                                        ,code
                            )
                            callback.invoke(
                                EnterpriseCustomerGrpResp(false,
                                    WwCrmRoom.GetServiceRoomByPageRsp(),
                                     arrayListOf()
                                )
                            )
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

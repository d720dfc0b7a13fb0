/*
 * Handles the first page of the config-all scene and then requests the next page. A failure is
 * logged and delivered as an empty page. A success is parsed from the returned bytes into a
 * GetServiceRoomByPageRsp and delivered. Both cases pass true as the first argument. Afterwards,
 * whatever the code, it builds a KFMemInfo from the request's filter condition and calls
 * fetchCRMRoomList. The page from that call is delivered with false, so one request can reach
 * callback twice. Neither step calls an error callback.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.foundation.model.pb.WwCustomer

class ConfigAllConvResultCallback(
    private val callback: (EnterpriseCustomerGrpResp) -> Unit,
    private val request: EnterpriseAllCustomerGrpConvRequest
) : ICommonResultDataCallback {

    override fun onResult(code: Int, bs: ByteArray?) {
        if (code != 0) {
            Logger3.log(
                CustomerGroupConvRepository.TAG,
                "dealRequestForConfigAllConvList GetALLCRMRoomList err not first", code
            )
            callback.invoke(
                EnterpriseCustomerGrpResp(true,
                    WwCrmRoom.GetServiceRoomByPageRsp(),
                     arrayListOf()
                )
            )
        } else {
            // Delivery is skipped only if parseFrom returns null.
            WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(bs)?.let { rsp ->
                callback.invoke(
                    EnterpriseCustomerGrpResp(true,
                        rsp,
                        arrayListOf()
                    )
                )
            }
        }

        // Without a filter condition, no follow-up page is requested and only the first-page
        // result is delivered.
        request.getFilterCondition()?.let { condition ->
            val info = WwCustomer.KFMemInfo()
            // Only vids and partyids are copied into the member info. Every other field keeps the
            // value a new KFMemInfo has.
            info.vids = condition.vids
            info.partyids = condition.partyids

            // This passes offset 0, an empty search key and condition.groupid. The later-page
            // branch of fetchConfigAllConvList instead passes the request's offset, its search key
            // and the default owner group id. The two 2s match that branch.
            CrmRoomManager.getInstance().fetchCRMRoomList(
                2,
                condition.groupid,
                info,
                CustomerGroupConvRepository.getPageSize(),
                0,
                condition.orderby,
                condition.asc,
                "",
                2,
                request.getCursor(),
                request.getCursorBuffer(),
                object : CrmRoomManager.RoomPageCallback {
                    override fun onRoomPage(
                        code: Int,
                        rsp: WwCrmRoom.GetServiceRoomByPageRsp?
                    ) {
                        // A failed follow-up page is delivered as an empty page with false.
                        if (code != 0) {
                            Logger3.log(
                                CustomerGroupConvRepository.TAG,
                                "dealRequestForConfigAllConvList FetchCRMRoomList "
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
                })
        }
    }
}

/*
 * Handles the first page of the contact-me scene, then requests the next page. After the
 * first-page step, whatever the code was, the request's filter condition is turned into a fetch
 * request by toFetchRoomListReq. That request goes to fetchCRMRoomList with the request's offset,
 * search key, cursor and cursor buffer. The resulting page reaches the inner callback and is
 * delivered with false as the first argument, while the first page carries true.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class ContactMeResultCallback(
    private val callback: (EnterpriseCustomerGrpResp) -> Unit,
    private val request: EnterpriseAllCustomerGrpConvRequest
) : ICommonResultDataCallback {

    override fun onResult(code: Int, bs: ByteArray?) {
       // A failure is only logged. The bytes are parsed and delivered only on success.
       if (code != 0) {
           Logger3.log(
               CustomerGroupConvRepository.TAG,
               "dealRequestForContactMeList GetCRMRoomList err", code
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


        // Without a filter condition, nothing beyond the first page is requested.
        request.getFilterCondition()?.let { condition ->
            val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)
            // These are the same arguments as the later-page branch of fetchContactMeList, since
            // getPageSize returns PAGE_SIZE. Both paths therefore send the same type, range, sort
            // and paging values.
            CrmRoomManager.getInstance().fetchCRMRoomList(
                req.type,
                req.groupId,
                req.range,
                CustomerGroupConvRepository.getPageSize(),
                request.getOffset(),
                req.orderby,
                req.asc,
                request.getSearchKey(),
                4,
                request.getCursor(),
                request.getCursorBuffer(),
                object : CrmRoomManager.RoomPageCallback {
                    override fun onRoomPage(code: Int, rsp: WwCrmRoom.GetServiceRoomByPageRsp?) {
                        // A failed follow-up page is still delivered, as an empty page with false.
                        // A failed first page delivers nothing.
                        if (code != 0) {
                            Logger3.log(
                                CustomerGroupConvRepository.TAG,
                                "dealRequestForContactMeList FetchCRMRoomList err", code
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

/*
 * Routes conversation-list requests by scene to the CRM room services. requestData casts its
 * parameter and calls dispatchRequest, which compares the scene number with ConvRequestScene
 * ordinals and picks one of five fetch methods. On a first page, each method starts a service call
 * whose callback object also requests the following page. On later pages, it calls
 * fetchCRMRoomList directly with PAGE_SIZE, the offset and the cursors. loadMoreData goes through
 * dispatchLoadMore, whose error-forwarding callbacks send failures to errorCallback. The object's
 * own fields are only the page size and a log tag.
 */
package unnamed

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest
import com.tencent.wework.foundation.logic.CrmRoomService

object CustomerGroupConvRepository : DataSource<Any?, EnterpriseCustomerGrpResp>() {
    /**
     * This is the count passed to every fetchCRMRoomList call here. Through getPageSize, it is
     * also the count for the follow-up requests in the first-page callbacks.
     */
    private const val PAGE_SIZE = 2000

    /**
     * Every Logger3 call in the callback classes passes this tag.
     */
    val TAG = "HomeSchoolParentAttentionListRepository"

    /**
     * Gives the callback classes the private page size for the follow-up requests they issue.
     */
    fun getPageSize(): Int {
        return PAGE_SIZE
    }

    /**
     * A first page goes through GetALLCRMRoomList, and ConfigAllConvResultCallback both delivers
     * it and requests the next page. A later page takes its member info from toKFMemInfo and the
     * default owner group id, not from toFetchRoomListReq. It passes type 2 and 2 in the ninth
     * argument.
     */
    private fun fetchConfigAllConvList(request: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        if (request.isFirstPage()) {
            CrmRoomService.getService().GetALLCRMRoomList(ConfigAllConvResultCallback(callback, request))
        } else {
            // Without a filter condition, no fetch starts and no callback fires for this page.
            request.getFilterCondition() ?: return
            val info = CrmRoomManager.getInstance().toKFMemInfo(request.getFilterCondition())
            CrmRoomManager.getInstance().fetchCRMRoomList(
                2,
                CrmRoomManager.getInstance().getDefaultOwnerGroupId(),
                info,
                PAGE_SIZE,
                request.getOffset(),
                request.getFilterCondition().orderby,
                request.getFilterCondition().asc,
                request.getSearchKey(),
                2,
                request.getCursor(),
                request.getCursorBuffer(),
                ConfigAllConvFetchCallback(request, callback)
            )
        }
    }

    /**
     * A first page goes through GetContactMeCRMRoomList with ContactMeResultCallback. A later page
     * passes the type, group id and range from toFetchRoomListReq, with 4 in the ninth argument.
     */
    private fun fetchContactMeList(request: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        if (request.isFirstPage()) {
            CrmRoomService.getService().GetContactMeCRMRoomList(ContactMeResultCallback(callback, request))
        } else {
            // Without a filter condition, no fetch starts and no callback fires.
            val opt_condition= request.getFilterCondition()?: return
            val req= CrmRoomManager.getInstance().toFetchRoomListReq(opt_condition)
            CrmRoomManager.getInstance().fetchCRMRoomList(
                    req.type,
                    req.groupId,
                    req.range,
                    PAGE_SIZE,
                    request.getOffset(),
                    req.orderby,
                    req.asc,
                    request.getSearchKey(),
                    4,
                    request.getCursor(),
                    request.getCursorBuffer(),
                    ContactMeFetchCallback(
                            request, callback
                    )
            )

        }
    }

    /**
     * This is the only first-page path that gives errorCallback to its callback object. Later
     * pages pass a fixed type 4 instead of req.type, and 1 in the ninth argument.
     */
    private fun fetchInheritRecordList(request: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        if (request.isFirstPage()) {
            CrmRoomService.getService().getInheritCRMRoomList(
                InheritRecordResultCallback(
                    callback, request, errorCallback
                )
            )
        } else {
            // Without a filter condition, no fetch starts and no callback fires.
            val opt_condition= request.getFilterCondition()?: return

            val req= CrmRoomManager.getInstance().toFetchRoomListReq(opt_condition)

            CrmRoomManager.getInstance().fetchCRMRoomList(
                4,
                req.groupId,
                req.range,
                PAGE_SIZE,
                request.getOffset(),
                req.orderby,
                req.asc,
                request.getSearchKey(),
                1,
                request.getCursor(),
                request.getCursorBuffer(),
                InheritRecordFetchCallback(
                    request, errorCallback, callback
                )
            )
        }
    }

    /**
     * The first page comes from CrmRoomManager.getRoomList, which answers a RoomPageCallback
     * rather than a byte callback. Later pages pass 3 in the ninth argument.
     */
    private fun fetchMainConvList(request: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        if (request.isFirstPage()) {
            CrmRoomManager.getInstance().getRoomList(
                MainConvResultCallback(callback, request)
            )
        } else {
            // Without a filter condition, no fetch starts and no callback fires.
            val opt_condition= request.getFilterCondition()?: return
            val req= CrmRoomManager.getInstance().toFetchRoomListReq(opt_condition)

            CrmRoomManager.getInstance().fetchCRMRoomList(
                req.type,
                req.groupId,
                req.range,
                PAGE_SIZE,
                request.getOffset(),
                req.orderby,
                req.asc,
                request.getSearchKey(),
                3,
                request.getCursor(),
                request.getCursorBuffer(),
                MainConvFetchCallback(request, callback)
            )
        }
    }

    /**
     * This scene has no paging. It stores the sort field and direction, then either searches
     * conversations by key or lists all other external conversations. dispatchLoadMore returns at
     * once for this scene, so the whole list comes from this call.
     */
    private fun fetchLocalConvList(request: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        // The sort settings are saved before either branch runs, so they are stored on a search as
        // well.
        request.getFilterCondition()?.let { condition ->
            CrmRoomService.getService().SaveCRMRoomListOrderByAndAsc(condition.orderby, condition.asc)
        }

        // A non-empty search key takes the search path, where SearchConvCallback keeps only the
        // external conversations whose local ids were hit.
        if (!StringUtils.isEmpty(request.getSearchKey())) {
            CrmRoomManager.getInstance().searchConversations(
                request.getSearchKey(),
                SearchConvCallback(callback)
            )
        } else {
            CrmRoomService.getService().GetAllOtherExternalConversation(
                AllOtherConvCallback(errorCallback, callback)
            )
        }
    }

    /**
     * The scene is compared with enum ordinals, so its number has to follow the declaration order
     * of ConvRequestScene. A number that matches none of the five branches starts nothing and
     * fires no callback.
     */
    fun dispatchRequest(param: EnterpriseAllCustomerGrpConvRequest, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        when (param.getScene()) {
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.LOCAL_CONV_PAGE.ordinal -> {
                fetchLocalConvList(param, callback, errorCallback)
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.MAIN_CONV_PAGE.ordinal -> {
                fetchMainConvList(param, callback, errorCallback)
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.INHERIT_RECORD_PAGE.ordinal -> {
                fetchInheritRecordList(param, callback, errorCallback)
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.SELECT_CONTACTME.ordinal -> {
                fetchContactMeList(param, callback, errorCallback)
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.CONFIG_ALL_CONV_PAGE.ordinal -> {
                fetchConfigAllConvList(param, callback, errorCallback)
            }
        }
    }

    /**
     * Each scene except the local one calls fetchCRMRoomList with the values from
     * toFetchRoomListReq and an error-forwarding callback, so failures reach errorCallback. The
     * ninth argument is 1 for inherit records, 3 for main, 4 for contact-me and 2 for config-all.
     * A null request returns without any callback.
     */
    fun dispatchLoadMore(request: EnterpriseAllCustomerGrpConvRequest?, extra: Any?, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        request ?: return

        when (request.getScene()) {
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.LOCAL_CONV_PAGE.ordinal -> {
                // The local list is delivered whole by fetchLocalConvList, so there is nothing
                // more to load.
                return
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.INHERIT_RECORD_PAGE.ordinal -> {
                // This passes req.type. The later-page branch of fetchInheritRecordList and
                // InheritRecordResultCallback pass a fixed 4 instead.
                request.getFilterCondition()?.let { condition ->
                    val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)
                    CrmRoomManager.getInstance().fetchCRMRoomList(
                        req.type,
                        req.groupId,
                        req.range,
                        PAGE_SIZE,
                        request.getOffset(),
                        req.orderby,
                        req.asc,
                        request.getSearchKey(),
                        1,
                        request.getCursor(),
                        request.getCursorBuffer(),
                        InheritRecordErrorForwardCallback(
                            request, errorCallback, callback
                        )
                    )
                }
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.MAIN_CONV_PAGE.ordinal -> {
                request.getFilterCondition()?.let { condition ->

                    val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)


                    CrmRoomManager.getInstance().fetchCRMRoomList(
                        req.type,
                        req.groupId,
                        req.range,
                        PAGE_SIZE,
                        request.getOffset(),
                        req.orderby,
                        req.asc,
                        request.getSearchKey(),
                        3,
                        request.getCursor(),
                        request.getCursorBuffer(),
                        MainConvErrorForwardCallback(
                            request, errorCallback, callback
                        )
                    )
                }
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.SELECT_CONTACTME.ordinal -> {
                request.getFilterCondition()?.let { condition ->

                    val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)
                    CrmRoomManager.getInstance().fetchCRMRoomList(
                        req.type,
                        req.groupId,
                        req.range,
                        PAGE_SIZE,
                        request.getOffset(),
                        req.orderby,
                        req.asc,
                        request.getSearchKey(),
                        4,
                        request.getCursor(),
                        request.getCursorBuffer(),
                        ContactMeErrorForwardCallback( request, errorCallback, callback

                        )
                    )
                }
            }
            EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.CONFIG_ALL_CONV_PAGE.ordinal -> {
                request.getFilterCondition()?.let { condition ->
                    val req= CrmRoomManager.getInstance().toFetchRoomListReq(condition)

                    // This passes the type, group id and range from toFetchRoomListReq. The
                    // later-page branch of fetchConfigAllConvList passes type 2, the default owner
                    // group id and toKFMemInfo instead.
                    CrmRoomManager.getInstance().fetchCRMRoomList(
                        req.type,
                        req.groupId,
                        req.range,
                        PAGE_SIZE,
                        request.getOffset(),
                        req.orderby,
                        req.asc,
                        request.getSearchKey(),
                        2,
                        request.getCursor(),
                        request.getCursorBuffer(),
                        ConfigAllConvErrorForwardCallback(
                            request, errorCallback, callback
                        )
                    )
                }
            }
        }
    }

    /**
     * The param must be an EnterpriseAllCustomerGrpConvRequest or null; any other type makes the
     * cast throw.
     */
    override fun loadMoreData(param: Any?, extra: Any?, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        dispatchLoadMore(param as EnterpriseAllCustomerGrpConvRequest?,extra,callback,errorCallback)
    }
    /**
     * The cast is to a non-null type, so a null or wrongly typed param throws here.
     */
    override fun requestData(param: Any?, callback: (EnterpriseCustomerGrpResp) -> Unit, errorCallback: (Int, Any) -> Unit) {
        dispatchRequest(param as EnterpriseAllCustomerGrpConvRequest,callback,errorCallback)
    }
}

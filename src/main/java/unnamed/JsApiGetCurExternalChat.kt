/*
 * Answers the getCurExternalChat JavaScript call with the chat ID of the page's current
 * conversation. The request passes checks in order: JS permission, a nonzero API version and page
 * ID, a known conversation that is an external room, a stored app ID that has cached details and
 * matches the page's corp app, and the user being customer-service staff. Each failed check logs,
 * calls notifyFail once and returns. Only when all pass is the room ID sent to
 * TransferRoomIdToChatId, whose callback reports the outcome later.
 */
package unnamed

import android.os.Bundle
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.foundation.callback.ICommonCallback3
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.logic.OpenApiService
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IOpenApi

class JsApiGetCurExternalChat(handler: JsApiHandler2?) : JsApiHandler(handler, "getCurExternalChat") {

    private val TAG = "JsFuncGetCurExternalChat"

    /**
     * Builds the key passed to FileUtil.getFilePath by Base64-encoding the UTF-8 bytes; empty
     * input gives an empty string, which run treats as a failure.
     */
    private fun hashStoreKey(str: String): String {
        if (StringUtils.isEmpty(str)) {
            return ""
        }
        val bytes = str.toByteArray(Charsets.UTF_8)
        return Base64Util.encode(bytes)
    }

    override fun run(handler: JsApiHandler2?, callbackId: String?, arg: Bundle?) {
        // Reported before any check, so denied calls are counted as well.
        StatisticsUtil.report(79503294, "sidebar_jsapi_getroomid", 1, api.corpAppId.toString())
        if (!canJsCall("getCurExternalChat")) {
            Logger.info(TAG, "getCurExternalChat no permission")
            notifyFail(callbackId, "no permission")
            return
        }

        // Gives the same failure message as a missing JS permission.
        if (api.apiVersion == 0 || api.pageId == 0L) {
            Logger.info(TAG, "getCurExternalChat no permission,", api.apiVersion, api.pageId)
            notifyFail(callbackId, "no permission")
            return
        }

        if (api.conversationId == 0L){
            Logger.info(TAG, "getCurExternalChat without context of external contact")
            notifyFail(callbackId, "without context of external contact")
            return
        }

        // 检查是否群聊
        val conversation = IConversation.get().getConversationItem(api.conversationId)
        // A missing conversation, a missing room info, or a room that fails IsExternalCRMRoomWWA
        // all give the same failure text.
        if (conversation == null || conversation.roomInfo == null){
            Logger.info(TAG, "getCurExternalChat without context of external contact, conversation null")
            notifyFail(callbackId, "without context of external contact")
            return
        }
        if (!conversation.roomInfo.IsExternalCRMRoomWWA()){
            Logger.info(TAG, "getCurExternalChat without context of external contact, Not A room")
            notifyFail(callbackId, "without context of external contact")
            return
        }
        // Reading the file, toLong on empty or non-numeric content, and the app lookup can throw;
        // any exception ends in the same allow-list failure.
        try {
            // 检查appId 是否在白名单(agentid)
            val appIdStoreKey = hashStoreKey("agentid")
            if (StringUtil.isEmpty(appIdStoreKey)) {
                Logger.info(TAG, "getCurExternalChat user not in allow list, appIdStoreKey null")
                notifyFail(callbackId, "user not in allow list")
                return
            }

            val sOpenAppId = StringUtil.utf8String(FileUtil.readFile(FileUtil.getFilePath(appIdStoreKey)))

            val lOpenAppId = sOpenAppId.toLong()
            val openApiService = IOpenApi.get();
            val appDetail = openApiService.SyncGetCachedAppDetailByOpenAppID(lOpenAppId)
            // Passes only when cached details exist with a non-empty name and the stored ID equals
            // the page's corpAppId, compared as strings.
            if (appDetail == null || AppContext2.isEmpty(appDetail.name) || lOpenAppId.toString() != api.corpAppId.toString()){
                Logger.info(TAG, "getCurExternalChat user not in allow list,", lOpenAppId)
                notifyFail(callbackId, "user not in allow list")
                return
            }
        }catch (e:Exception){
            Logger.error(TAG, e)
            notifyFail(callbackId, "user not in allow list")
            return
        }
        // 检查当前用户是否为客服人员
        if (!CustomerServiceToolService.getService().isCustomerServiceStaff()){
            Logger.info(TAG, "getCurExternalChat user not in allow list, Not customer")
            notifyFail(callbackId, "user not in allow list")
            return
        }
        // 调用远程接口 TransferRoomIdToChatId
        val req = WwOpenapi.RoomIdToChatIdReq()
        // The room's remote ID is what the remote call converts, and the page ID is sent as
        // bindCorpid.
        req.roomid = conversation.remoteId
        req.corpappid = api.getCorpAppId()
        req.bindCorpid = api.pageId
        // The result arrives asynchronously; only chatId goes back to the page, and any nonzero
        // errCode becomes a generic interface error.
        OpenApiService.getService().TransferRoomIdToChatId(req, ICommonCallback3 { errCode, corpAppId, corpId, chatId, bytes ->
            if (errCode == 0) {
                val resultMap = HashMap<String, Any>()
                resultMap["chatId"] = chatId
                notifySuccess(callbackId, resultMap)
            } else {
                notifyFail(callbackId, "interface error")
            }
        })
    }
}

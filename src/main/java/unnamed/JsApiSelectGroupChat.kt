/*
 * Answers the selectGroupChat JavaScript call by opening a conversation picker on the given
 * activity and returning the rooms the user picks. Room IDs sent by the page become preselected
 * contact items, the picker opens with the page's multi-select flag and limit, and its callback
 * turns each chosen conversation back into a roomId and name pair. The page gets either that list
 * or a cancel notice.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.msg.api.IConversation

class JsApiSelectGroupChat(private val api1:JsApiHandler2, private val act:SuperActivity) :JsApiHandler(api1,"wwapp.selectGroupChat") {
    override fun run(handler: JsApiHandler2?, callbackId: String?, jsApi: Bundle?) {

        // multiSelected defaults to true and maxSelectCount to 5 when the page omits them.
        val multiSelected = JsUtil.getBoolean(jsApi, "multiSelected", true)
        val selectedConversationIdList = JsUtil.getLongArray(jsApi, "selectedConversationIdList")
        val list = ArrayList<IContactItem>()
        // The IDs are looked up as remote IDs; those matching no local conversation are skipped,
        // so the preselection can hold fewer items than the page sent.
        if (selectedConversationIdList != null) {
            for (id in selectedConversationIdList) {
                val conversationItemByRemoteId = IConversation.get().getConversationItemByRemoteId(id)
                if (conversationItemByRemoteId != null) {
                    // Uses the same type code 3 that the result callback filters on.
                    val initContactItem = IContact.get().initContactItem(3, IConversation.get().getConversationItemByRemoteId(id), false)
                    list.add(initContactItem)
                }
            }
        }
        val maxSelectCount = JsUtil.getInteger(jsApi, "maxSelectCount", 5)

        // The description string is formatted with maxSelectCount, so the limit shown matches the
        // one passed to the picker.
        ISelectFactory.get().openOnlyConversationSelectForActivity(act, false,
                AppContext2.getString(R.string.group_chat) ,"", true, -1, multiSelected, maxSelectCount ?: -1,list.toTypedArray(),
                2048, AppContext2.getString(R.string.wwapi_select_group_chat_select_conversation_desc2, maxSelectCount), true, true, false,AppContext2.getString(R.string.select_group_chat),-1, object : SelectFactoryConstant.SelectResultCallback {
            override fun onSelectReulst(activity: Activity, isCanceled: Boolean, items: Array<out IContactItem>?) {
                // A cancel or a null array reports cancel, while an empty array still reports
                // success with an empty list.
                if (isCanceled || items == null){
                    notifyCancel(callbackId)
                } else {
                    val result = HashMap<String, Any>()
                    val selectedConversationIdList = JSONArray()
                    items.forEach {
                        // Items of other types are dropped; a type-3 item whose data is not a
                        // conversation still adds an empty object.
                        if (it.type == 3){
                            val obj = JSONObject()
                            if (it.data is IConversationItem) {
                                obj["roomId"] = (it.data as IConversationItem).remoteId
                                obj["name"] = (it.data as IConversationItem).name
                            }
                            selectedConversationIdList.add(obj)
                        }
                    }
                    result["selectedConversationIdList"] = selectedConversationIdList
                    notifySuccess(callbackId, result)
                }
            }
        });
    }
}

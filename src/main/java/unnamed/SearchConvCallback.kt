/*
 * Turns a conversation search result into the matching external conversations. It collects the
 * local ids of the search hits into a set. On code 0, it fetches all other external conversations
 * and keeps those whose local id is in the set. It delivers them with true as the first argument
 * and an empty GetServiceRoomByPageRsp. Nothing is delivered when the search code is nonzero, or
 * when the follow-up fetch fails or returns null.
 */
package unnamed

import com.tencent.wework.foundation.callback.IConversationListCallback
import com.tencent.wework.foundation.callback.ISearchConversationCallback
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.logic.search.SearchConversationResult
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.foundation.model.pb.WwCrmRoom

class SearchConvCallback(
    private val callback:  (EnterpriseCustomerGrpResp) -> Unit
) : ISearchConversationCallback {

    override fun onResult(code: Int, result: SearchConversationResult?) {
        // A null result, a null conversation list or a null entry adds no id. An empty set still
        // leads to a delivery, with an empty list.
        var hac = hashSetOf<Any?>()
        result?.let { result ->
            result.conversations?.let { searchConv ->
                searchConv.forEach { s_conv ->
                    s_conv?.let {
                        hac.add(s_conv.getLocalId())
                    }
                }
            }
        }
        if (code == 0) {
            // The filtered list keeps the order of the fetched array, not the order of the search
            // hits.
            CrmRoomService.getService().FetchAllOtherExternalConversation(object : IConversationListCallback {
                override fun onResult(code: Int, conversations: Array<Conversation>?) {
                    if (code == 0 && conversations != null) {
                        // keep only the conversations that matched the search
                        val s = conversations.filter { l_conv ->
                            hac.contains(l_conv.getLocalId())
                        }.toList()

                        // The matches are copied into an ArrayList, which is what the response is
                        // given as its list.
                        var  filteredSet = arrayListOf<Conversation>()

                        filteredSet.addAll(s)

                        callback.invoke(
                            EnterpriseCustomerGrpResp(
                                  true,
                                WwCrmRoom.GetServiceRoomByPageRsp(),
                                filteredSet
                            )
                        )
                    }
                }
            })
        }
    }
}

/*
 * Shared stateless click handler: any tap starts the customer-service conversation from the
 * operation entry with entry type 1.
 */
package unnamed;

import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.customerservice.api.ICustomerService;

@Keep
final class StartConversationClickListener implements View.OnClickListener {
    /**
     * One shared instance serves every view, since it holds no state.
     */
    public static final StartConversationClickListener INSTANCE = new StartConversationClickListener();

    StartConversationClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MK.service(ICustomerService.class).startMyCustomerServiceConversationFromOperationEntry(1);
    }
}

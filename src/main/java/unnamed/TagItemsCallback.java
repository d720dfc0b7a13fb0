package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;

import java.util.ArrayList;

/**
 * Receives the customer tags that a lookup found.
 */
public interface TagItemsCallback {
    /**
     * Called once the tag lookup is done, with what it found.
     */
    void onTagItemsLoaded(ArrayList<CustomerTagItem> tags);
}

/*
 * Immutable list row of type 0 that pairs a customer tag item with a number, both fixed at
 * construction.
 */
package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;
import kotlin.jvm.internal.Intrinsics;


public final class CustomerTagRowItem extends ListItem<Object> {
    private final CustomerTagItem tagItem;
    private final int num;

    public CustomerTagRowItem(CustomerTagItem customerTagItem, int i) {
        super(0);
        // Kotlin's parameter check throws here if the tag item is null.
        Intrinsics.checkParameterIsNotNull(customerTagItem, "item");
        this.tagItem = customerTagItem;
        this.num = i;
    }

    public final CustomerTagItem getTagItem() {
        return this.tagItem;
    }

    public final int getNum() {
        return this.num;
    }
}

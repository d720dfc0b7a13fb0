/*
 * Static helper that sets a CommonItemView's top and bottom divider visibility and types in one
 * call; paddingSty and paddingEnd are passed on as the top and bottom divider types.
 */
package unnamed;

import com.tencent.wework.common.views.CommonItemView;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CommonItemViewKt {
    /**
     * Item 设置分割线的简易方法
     */
    public static final void setTopAndBottomDiv(CommonItemView $this$setTopAndBottomDiv, boolean topDiv, boolean bottomDiv, int paddingSty, int paddingEnd) {
        // Throws at once for a null view, before any setter runs.
        Intrinsics.checkNotNullParameter($this$setTopAndBottomDiv, "$this$setTopAndBottomDiv");
        $this$setTopAndBottomDiv.setTopDividerVisible(topDiv);
        $this$setTopAndBottomDiv.setBottomDividerVisible(bottomDiv);
        $this$setTopAndBottomDiv.setTopDividerType(paddingSty);
        $this$setTopAndBottomDiv.setBottomDividerType(paddingEnd);
    }
}

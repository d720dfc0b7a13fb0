/*
 * Implements InternalManage with no behaviour beyond a fixed priority of 0.
 */
package unnamed;

import com.tencent.wework.api.internal.InternalManage;

public class InternalManageDefault implements InternalManage {
    public InternalManageDefault() {
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

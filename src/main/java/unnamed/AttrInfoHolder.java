/*
 * Wraps one Common.AttrInfo in a public, mutable field that the constructor sets.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.Common;

public class AttrInfoHolder {
    public Common.AttrInfo attrInfo;

    public AttrInfoHolder(Common.AttrInfo attrInfo) {
        this.attrInfo = attrInfo;
    }
}

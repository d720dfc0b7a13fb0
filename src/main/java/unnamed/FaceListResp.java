/*
 * Wraps a non-null list of face items and compares, hashes and prints by that list.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FaceListResp {
    private final List<OpenApiEngineKey.VisualRange.InternalData> faceItemList;

    /**
     * Accepts a wildcard-typed list and keeps the same reference under the concrete element type,
     * without copying it.
     */
    public FaceListResp(List<? extends OpenApiEngineKey.VisualRange.InternalData> faceItemList) {
        Intrinsics.checkParameterIsNotNull(faceItemList, "faceItemList");

        this.faceItemList = (List<OpenApiEngineKey.VisualRange.InternalData>)faceItemList;
    }

    public final List<OpenApiEngineKey.VisualRange.InternalData> getFaceItemList() {
        return this.faceItemList;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FaceListResp) {
                FaceListResp that = (FaceListResp)other;
                // Equal when the two lists are equal by the list's own equals, which for standard
                // lists means the same elements in order.
                if (Intrinsics.areEqual(this.faceItemList, that.faceItemList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash is just the list's hash.
        List list = this.faceItemList;
        int result;
        if (list != null) {
            result = list.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        return "FaceListResp(faceItemList=" + this.faceItemList + ")";
    }
}

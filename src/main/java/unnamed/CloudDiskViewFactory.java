/*
 * Builds row views for a cloud-disk list from a numeric view type. Each call creates a fresh
 * holder and returns only its inflated itemView; the holder stays reachable through the view's
 * tag. The stored viewTypes array only feeds getViewTypeCount, and create does not check viewType
 * against it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.security.InvalidParameterException;

public class CloudDiskViewFactory {
    private int[] viewTypes;

    public static CloudDiskViewFactory of(int[] viewTypes) {
        return new CloudDiskViewFactory().setViewTypes(viewTypes);
    }

    public CloudDiskViewFactory setViewTypes(int[] viewTypes) {
        // A null array falls back to DEFAULT_TYPES, so getViewTypeCount then returns 1 instead of
        // throwing.
        if (viewTypes == null) {
            this.viewTypes = CloudDiskViewTypes.DEFAULT_TYPES;
        } else {
            this.viewTypes = viewTypes;
        }
        return this;
    }

    public View create(int position, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new CloudDiskDirViewHolder().inflate2(parent).itemView;
            case 1:
                return new CloudDiskFileViewHolder().inflate2(parent).itemView;
            case 2:
                return new CloudDiskFileHolder().inflate2(parent).itemView;
            default:
                // Any type other than 0, 1 or 2 throws, and the message reports only the position.
                throw new InvalidParameterException("build CloudDiskViewType.UNKOWN, position=" + position);
        }
    }

    public int getViewTypeCount() {
        return this.viewTypes.length;
    }
}

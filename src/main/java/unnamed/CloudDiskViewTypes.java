/*
 * Preset view-type arrays for CloudDiskViewFactory, whose length sets the type count it reports.
 */
package unnamed;

public final class CloudDiskViewTypes {
    public static final int[] DEFAULT_TYPES = new int[]{-1};
    public static final int[] PAIR_TYPES = new int[]{0, 1};
    public static final int[] SINGLE_TYPES = new int[]{2};
}

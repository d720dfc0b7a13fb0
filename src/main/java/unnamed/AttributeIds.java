/*
 * Holds fixed groups of integer attribute resource ids as static int arrays and has no methods.
 * Callers read the arrays directly; the first two have no public modifier, so only code in this
 * package can use them.
 */
package unnamed;

import android.annotation.SuppressLint;

/**
 * Attribute resource ids.
 */
@SuppressLint("InlinedApi")
public class AttributeIds {

    /**
     * Element order is kept exactly as written. Anything that reads these arrays by index depends
     * on these positions, so reordering entries shifts which id each index returns.
     */
    static final int[] sixAttrIdsA = {
            16842799,
            16843740,
            16843841,
            16843842,
            16843853,
            16843854
    };
    static final int[] threeAttrIdsA = {
            16843741,
            16843742,
            16843743
    };

    public static final int[] fourAttrIds = {
            16843073,
            16843160,
            16843746,
            16843855
    };
    public static final int[] singleAttrIdA = {
            16843983
    };
    public static final int[] singleAttrIdB = {
            16843900
    };
    public static final int[] singleAttrIdC = {
            16843745
    };
    public static final int[] twoAttrIds = {
            16843964,
            16843965
    };
    public static final int[] singleAttrIdD = {
            16843824
    };
    public static final int[] singleAttrIdE = {
            16843744
    };
    public static final int[] threeAttrIdsB = {
            16843901,
            16843902,
            16843903
    };

    public static final int[] singleAttrIdF = {
            16843978
    };

}

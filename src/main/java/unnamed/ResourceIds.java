/*
 * Static int constants used as resource ids. All of them except copyItemId are fixed numeric
 * literals, while copyItemId takes its value from R.string.comment_copy and so follows the
 * generated resource table.
 */
package unnamed;

/**
 * Resource id constants.
 */
public class ResourceIds {

    /**
     * A static final int set from a literal is a compile-time constant, so Java copies its value
     * into every class that reads it, and a changed value reaches those callers only when they are
     * recompiled. The numbered field names are only sequence labels and do not say which resource
     * each number refers to.
     */
    public static final int resourceId01 = 2131824552;

    /** The copy entry of a comment's long-press menu. */
    public static final int copyItemId = R.string.comment_copy;

    public static final int resourceId02 = 2131823693;

    public static final int resourceId03 = 2131823514;

    public static final int resourceId04 = 2131829754;

    public static final int resourceId05 = 2131829112;

    public static final int resourceId06 = 2131833393;

    public static final int resourceId07 = 2131833388;

    public static final int resourceId08 = 2131829819;

    public static final int resourceId09 = 2131820715;

    public static final int resourceId10 = 2131829824;

    public static final int resourceId11 = 2131831146;

    public static final int resourceId12 = 2131829822;

    public static final int resourceId13 = 2131829823;

    public static final int resourceId14 = 2131829827;

    public static final int resourceId15 = 2131824466;

    public static final int resourceId16 = 2131829825;

    public static final int resourceId17 = 2131829820;

    public static final int resourceId18 = 2131830474;

    public static final int resourceId19 = 2131830472;

    public static final int resourceId20 = 2131830476;

    public static final int resourceId21 = 2131830484;

    public static final int resourceId22 = 2131830483;

    public static final int resourceId23 = 2131830485;

    public static final int resourceId24 = 2131830486;

    public static final int resourceId25 = 2131830487;

    public static final int resourceId26 = 2131830491;

    public static final int resourceId27 = 2131831437;

    public static final int resourceId28 = 2131824093;

    public static final int resourceId29 = 2131824094;

    public static final int resourceId30 = 2131829832;

    public static final int resourceId31 = 2131829830;

    public static final int resourceId32 = 2131829829;

    public static final int resourceId33 = 2131829831;

    public static final int resourceId34 = 2131823764;

    public static final int resourceId35 = 2131830394;

    public static final int resourceId36 = 2131823755;
    public static final int resourceId37 = 2131823757;
}

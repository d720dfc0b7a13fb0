/*
 * A mutable set of twenty-three public flags with no accessors. A new instance has option01
 * through option22 false and only option23 true, so callers change behaviour by setting the fields
 * directly.
 */
package unnamed;

public class ContactDisplayOptions {
    public boolean option01 = false;
    public boolean option02 = false;
    public boolean option03 = false;
    public boolean option04 = false;
    public boolean option05 = false;
    public boolean option06 = false;
    public boolean option07 = false;
    public boolean option08 = false;
    public boolean option09 = false;
    public boolean option10 = false;
    public boolean option11 = false;
    public boolean option12 = false;
    public boolean option13 = false;
    public boolean option14 = false;
    public boolean option15 = false;
    public boolean option16 = false;
    public boolean option17 = false;
    public boolean option18 = false;
    public boolean option19 = false;
    public boolean option20 = false;
    public boolean option21 = false;
    public boolean option22 = false;

    /**
     * This is the one flag that starts enabled, so a caller that wants it off must clear it
     * explicitly.
     */
    public boolean option23 = true;
}

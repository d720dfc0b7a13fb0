/*
 * Builds a short comma-separated stat line from a fixed leading id, the time, a status, an item
 * name, a count and a remark, which are filled through plain setters.
 */
package unnamed;

import java.util.Date;

public class ItemReport extends BaseReport {

    private String itemName = "";
    private long count = 1;
    private String remark = "";
    private int status = 0;

    public void setCount(long count) {
        this.count = count;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemName(String name) {
        this.itemName = name;
    }

    @Override
    public String toString() {
        // The time is taken in seconds when this runs, and the strings are printed as given.
        return String.format("7852,%d,%d,%s,%d,%s",
                new Date().getTime() / 1000,
                status,
                itemName,
                count,
                remark);
    }

}

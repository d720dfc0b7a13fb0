package unnamed;

import com.tencent.wework.msg.api.LocationDataItem;

/** A place row (type 1): its name and address, and the range in metres around it. */
public class LocationItem extends ListItem<LocationDataItem> {

    private final int range;

    public LocationItem(LocationDataItem location, int range) {
        // range is in metres.
        super(1);
        this.data = location;
        this.range = range;
    }

    public String getName() {
        // data must be non-null, or these getters throw.
        return data.getName();
    }

    public String getAddress() {
        return data.getAddress();
    }

    public int getRange() {
        return range;
    }
}

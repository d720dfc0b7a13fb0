package com.tencent.wework.msg.api;

/** A place picked or shared in a conversation. */
public class LocationDataItem implements java.io.Serializable {

    /** The extra of a location screen's result intent that holds the place picked. */
    public static final String EXTRA_LOCATION = "extra_location_data_item";

    public String name;
    public String address;
    public double longitude;
    public double latitude;
    /** The map's zoom level the place was picked at. */
    public int zoom;

    /** True when both coordinates were given (-1 marks one that was not) and are on the globe. */
    public boolean isValid() {
        // Both coordinates are checked, since either can carry the -1 marker. Latitude 30 with
        // longitude 181 fails the range test; latitude 30 with longitude 120 passes.
        return latitude != -1.0 && longitude != -1.0 && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    /** The place of a location screen's result; null for none. */
    public static LocationDataItem fromIntent(android.content.Intent intent) {
        // The extra has to hold a LocationDataItem, or the cast throws; an intent without the
        // extra gives null.
        return intent == null ? null : (LocationDataItem) intent.getSerializableExtra(EXTRA_LOCATION);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The place of a location message (its title as the name); null for none. */
    public static LocationDataItem fromLocationMessage(com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage message) {
        if (message == null) {
            return null;
        }
        LocationDataItem item = new LocationDataItem();
        // Title and address must not be null, or building the string throws; bytes that are not
        // valid UTF-8 come out as replacement characters.
        item.name = new String(message.title, java.nio.charset.StandardCharsets.UTF_8);
        item.address = new String(message.address, java.nio.charset.StandardCharsets.UTF_8);
        item.latitude = message.latitude;
        item.longitude = message.longitude;
        // The zoom is left at 0 because the message carries none.
        return item;
    }
}

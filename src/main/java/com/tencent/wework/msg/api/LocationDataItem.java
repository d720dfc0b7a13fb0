package com.tencent.wework.msg.api;

/** A place picked or shared in a conversation. */
public class LocationDataItem {

    public String name;
    public String address;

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
        item.name = new String(message.title, java.nio.charset.StandardCharsets.UTF_8);
        item.address = new String(message.address, java.nio.charset.StandardCharsets.UTF_8);
        return item;
    }
}

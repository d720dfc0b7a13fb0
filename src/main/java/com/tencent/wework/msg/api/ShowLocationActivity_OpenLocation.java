package com.tencent.wework.msg.api;

import java.io.Serializable;

/** The place that the location screen shows: its coordinates, name, address, the map's zoom and a page about it. */
public class ShowLocationActivity_OpenLocation implements Serializable {

    public float latitude;
    public float longitude;
    public String name;
    public String address;
    public int scale;
    public String infoUrl;

    /** True when a coordinate is off the globe or the zoom is not positive. */
    public boolean isInvalid() {
        // The bounds count as valid: a latitude of 90 or a longitude of -180 passes. A scale of 0
        // is invalid.
        return Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || scale <= 0;
    }
}

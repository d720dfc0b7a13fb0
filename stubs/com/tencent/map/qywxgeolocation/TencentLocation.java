package com.tencent.map.qywxgeolocation;

/**
 * Stand-in for the map vendor's location SDK (outside code, not served): one location fix.
 */
public interface TencentLocation {

    double getLatitude();

    double getLongitude();

    float getSpeed();

    float getAccuracy();
}

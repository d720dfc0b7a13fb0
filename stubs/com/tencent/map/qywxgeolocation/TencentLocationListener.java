package com.tencent.map.qywxgeolocation;

/**
 * Stand-in for the map vendor's location SDK: told each fix (error 0) or a failure, and provider status changes.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}

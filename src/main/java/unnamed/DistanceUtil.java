/*
 * Computes the great-circle distance in meters between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere.
 */
package unnamed;

/**
 * 距离计算工具类
 *
 */
public final class DistanceUtil {
    /**
     * 角度转弧度
     */
    private static double toRadians(double d) {
        // Example: 180 degrees gives π.
        return (d * Math.PI) / 180.0;
    }

    /**
     * 根据经纬度，返回两个点之间的距离 精确到小数点后4位，单位米
     */
    public static double calculateDistance(double lat0, double lng0, double lat1, double lng1) {
        /** 地球半径，单位米 */
        double EARTH_RADIUS = 6378137;
        double radLat0 = toRadians(lat0);
        double radLat1 = toRadians(lat1);
        double radLng0 = toRadians(lng0);
        double radLng1 = toRadians(lng1);
        double s = Math.pow(Math.sin((radLat0 - radLat1) / 2), 2) + Math.cos(radLat0) * Math.cos(radLat1) *
                Math.pow(Math.sin((radLng0 - radLng1) / 2), 2);
        // s is the haversine term; 2·asin(√s) is the central angle, which the radius scales to
        // meters.
        s = 2 * Math.asin(Math.sqrt(s)) * EARTH_RADIUS;
        // Rounds to four decimals: 1234.56789 becomes 12345678.9, rounds to 12345679, then divides
        // back to 1234.5679.
        s = Math.round(s * 10000d) / 10000d;
        return s;
    }
}

package unnamed;

public class GeoDistance {

    /**
     * 地球半径，单位千米
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * @param y1 纬度：latitude
     * @param x1 经度：longitude
     * @param y2 纬度
     * @param x2 经度
     * @return 米，保留三位小数
     */
    public static double haversineDistance(double y1, double x1, double y2, double x2) {

        //用haversine公式计算球面两点间的距离。
        //经纬度转换成弧度
        y1 = toRadians(y1);
        y2 = toRadians(y2);
        double a = y1 - y2;
        double b = toRadians(x1) - toRadians(x2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(y1) * Math.cos(y2) * Math.pow(Math.sin(b / 2), 2)));
        // EARTH_RADIUS is in kilometres, so multiplying by 1000 yields metres.
        s = s * EARTH_RADIUS * 1000;
        // Keeps three decimals, e.g. one degree of latitude gives 111319.4908 m, stored as
        // 111319.491.
        s = Math.round(s * 1000) / 1000.0;
        return s;
    }

    /**
     * 转化为弧度(rad)
     */
    public static double toRadians(double degrees) {
        return (degrees * Math.PI) / 180.;
    }
}

// Stand-in for the location device's fix (see LocationClient for where the values come from).
package com.baidu.location;

public class BDLocation {
    /**
     * These values are fixed once built here; the SDK's BDLocation has setters for them.
     */
    private final double latitude, longitude;
    private final String city, district, province;

    public BDLocation(double latitude, double longitude, String city, String district, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }
}

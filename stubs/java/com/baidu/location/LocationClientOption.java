// Stand-in for the location device's options; they change nothing here.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    /**
     * Ignored: city, district and province come from the properties either way, unlike the
     * library, which leaves the address parts null unless this is set to true.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}

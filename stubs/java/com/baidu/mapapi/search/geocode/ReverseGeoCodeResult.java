// Stand-in for the geocoding service's reverse answer (never produced here).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}

// Stand-in for something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}

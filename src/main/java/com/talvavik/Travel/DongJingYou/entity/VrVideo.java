package com.talvavik.Travel.DongJingYou.entity;

/**
 * VR_VR_VIDEO response: one page of VR videos and the page count in _meta, in the same shape as
 * the panorama page.
 */
public class VrVideo extends VrPanorama {
}

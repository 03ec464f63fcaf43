package com.talvavik.Travel.DongJingYou.online.scenicticket.adapter;

/**
 * Type of the ticket detail screen's image pager field. The screen shows one big image instead and
 * never creates it.
 */
public class ScenicTicketPageAdapter {
}

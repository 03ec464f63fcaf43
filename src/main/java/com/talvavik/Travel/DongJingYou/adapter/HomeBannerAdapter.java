/*
 * Makes the home banner loop endlessly: two or more images report Integer.MAX_VALUE pages, which
 * the parent's modulo folds back into the list; one image uses the parent's count.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import java.util.List;

/**
 * 首页Banner Adapter
 */
public class HomeBannerAdapter extends GalleryCommonAdapter {

    public HomeBannerAdapter(List<String> imagePaths) {
        super(imagePaths);
    }

    @Override
    public int getCount() {
        return imagePaths == null || imagePaths.isEmpty() ? 0 : imagePaths.size() == 1 ? super.getCount() : Integer.MAX_VALUE;
    }
}

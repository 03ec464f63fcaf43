/*
 * Turns a list of image URLs into ViewPager pages, each an ImageView created on demand, filled by
 * Picasso and removed again when the pager drops it. Page positions are folded back into the list
 * by modulo, so a subclass may report a larger count and the same images repeat. Clicks on a page
 * go to an optional OnPositionClickListener with the real list index.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;

import java.util.List;

public class GalleryCommonAdapter extends PagerAdapter {
    private View.OnClickListener onClickListener;
    public List<String> imagePaths;
    private OnPositionClickListener onPositionClickListener;

    public interface OnPositionClickListener {
        void onClick(View view, int position);
    }

    public GalleryCommonAdapter(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages, and so does a single blank entry: [""] → 0, ["a"] → 1,
        // ["a","b"] → 2.
        return imagePaths != null
                ? (imagePaths.size() == 1 && TextUtils.isEmpty(imagePaths.get(0)) ? 0 : imagePaths.size())
                : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView photoView = new ImageView(container.getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //防止数组越界
        final int finalPosition = position % imagePaths.size();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was built still
                // receives clicks.
                if (onPositionClickListener != null)
                    onPositionClickListener.onClick(photoView, finalPosition);
            }
        });
        // Picasso loads asynchronously, showing default_big_image until the image arrives.
        Picasso.with(App.getInstance()).load(imagePaths.get(finalPosition)).placeholder(R.drawable.default_big_image).into(photoView);
        // The page fills the pager in both directions.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removes the view that instantiateItem added, so the container does not keep dropped
        // pages.
        container.removeView(view);
    }
}

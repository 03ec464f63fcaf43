/*
 * Lists the spots of a self-guided tour in a plain ListView adapter. setData swaps the list in,
 * and getView fills one recycled row with the spot's pano title and wires its two image buttons.
 * Taps go out through the two listener interfaces with the tapped ImageView and the row position.
 * The listeners are read at tap time, so they may be set before or after the rows are drawn.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.SelfGuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Play list of a self-guided tour: each spot's title with a play button and a panorama button,
 * reporting the row's position to the listeners.
 */
public class SelfGuidePlayListAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setData, which does not notify the list; callers call
     * notifyDataSetChanged afterwards for the rows to redraw.
     */
    private List<SelfGuideBean.DataBean.TravelScenicSpotBean> mData = new ArrayList<>();
    private onPlayMusicListener mOnPlayMusicListener;
    private onPlayPanoramaListener mOnPlayPanoramaListener;

    public void setData(List<SelfGuideBean.DataBean.TravelScenicSpotBean> data) {
        mData = data;
    }

    public void setOnPlayMusicListener(onPlayMusicListener listener) {
        mOnPlayMusicListener = listener;
    }

    public void setOnPlayPanoramaListener(onPlayPanoramaListener listener) {
        mOnPlayPanoramaListener = listener;
    }

    @Override
    public int getCount() {
        // A null list passed to setData counts as zero rows here.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to reuse; a reused view keeps its old title
        // and listeners until they are overwritten below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_self_guide_play_list, null);
        }
        ((TextView) convertView.findViewById(R.id.pano_title_tv)).setText(mData.get(position).getPano_title());
        final ImageView playImg = (ImageView) convertView.findViewById(R.id.play_music_img);
        final ImageView panoramaImg = (ImageView) convertView.findViewById(R.id.play_panorama_img);
        // New listeners are attached on every call, so each click reports the position this view
        // shows now, not the one it was first built for.
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayMusicListener != null) mOnPlayMusicListener.onPlayMusic(playImg, position);
            }
        });
        panoramaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayPanoramaListener != null) mOnPlayPanoramaListener.onPlayPanorama(panoramaImg, position);
            }
        });
        return convertView;
    }

    public interface onPlayMusicListener {
        void onPlayMusic(ImageView imageView, int position);
    }

    public interface onPlayPanoramaListener {
        void onPlayPanorama(ImageView imageView, int position);
    }
}

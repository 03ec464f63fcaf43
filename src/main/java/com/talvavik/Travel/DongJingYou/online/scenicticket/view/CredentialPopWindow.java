/*
 * Full-screen popup that lists credential types as raw codes supplied through setmData. Each row
 * shows a display label in place of any of the four known codes. Tapping a row passes that label,
 * not the code, to the registered listener and then dismisses the popup. The constructor builds
 * the list and its adapter, so the data and the listener can be set at any time after
 * construction.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;

import java.util.List;

public class CredentialPopWindow extends PopupWindow {

    private final Context mActivity;
    private View mainView;
    private LinearLayout layoutCopy;
    private LinearLayout layoutShare;
    private ListView list_lv;
    private OnItemClickListenner onItemClickListenner;

    public void setOnItemClickListenner(OnItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }
    /**
     * Holds the list exactly as passed in. Items must be Strings, because the row binding and the
     * click handler both cast them.
     */
    private List mData;
    private Adapter adapter;


    public List getmData() {
        return mData;
    }

    /**
     * Relies on the adapter created during construction, then refreshes the list immediately.
     */
    public void setmData(List mData) {
        this.mData = mData;
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }


    /**
     * initView runs before initData and creates the adapter that setmData uses.
     */
    public CredentialPopWindow(Context paramActivity) {
        super(paramActivity);
        this.mActivity = paramActivity;
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        mainView = LayoutInflater.from(mActivity).inflate(R.layout.pop_credential, null);
        list_lv = (ListView) mainView.findViewById(R.id.list_lv);
        list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (onItemClickListenner!=null) {
                    String s = (String) parent.getAdapter().getItem(position);
                    // Codes outside the four cases keep their raw text. A null item would make the
                    // String switch throw NullPointerException.
                    switch (s) {
                        case "ID_CARD":
                            s = "身份证";
                            break;
                        case "HUZHAO":
                            s = "护照";
                            break;
                        case "GANGAO":
                            s = "港澳";
                            break;
                        case "TAIBAO":
                            s = "台胞";
                            break;
                    }
                        // The listener receives the same label the row displays, so it sees the
                        // label rather than the original code.
                        onItemClickListenner.onClick(s);
                        dismiss();

                }
            }
        });

        // 设置PopupWindow的View
        this.setContentView(mainView);
        //设置PopupWindow弹出窗体的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fully transparent, so only the pop_credential layout itself is visible over the screen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);


        // Created last, after the content view and window settings; the click handler reads items
        // back through parent.getAdapter().
        adapter = new Adapter();
        list_lv.setAdapter(adapter);



    }

    /**
     * Uses a single row type: every item is drawn by a new Item, whatever its type.
     */
    class Adapter extends  CommonAdapter {

        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            return new Item();
        }
    }

    class Item implements AdapterItem {
        private TextView titile_tv;

        @Override
        public int getLayoutResId() {
            return R.layout.item_credential;
        }

        @Override
        public void onBindViews(View root) {
            titile_tv = (TextView) root.findViewById(R.id.titile_tv);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(Object model, int position) {
            String s = (String) model;
            // Uses the same code-to-label mapping as the click handler; changing one without the
            // other would make the displayed label differ from the one passed to the listener.
            switch (s) {
                case "ID_CARD":
                    s = "身份证";
                    break;
                case "HUZHAO":
                    s = "护照";
                    break;
                case "GANGAO":
                    s = "港澳";
                    break;
                case "TAIBAO":
                    s = "台胞";
                    break;
            }
            titile_tv.setText(s);
        }
    }

    /**
     * Receives the display label of the tapped row.
     */
    public interface OnItemClickListenner {
        void onClick(String s);
    }
}

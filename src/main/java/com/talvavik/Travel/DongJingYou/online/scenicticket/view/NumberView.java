/*
 * Provides a counter widget: a horizontal row with a minus button, a number view and a plus
 * button. Clicks on plus or minus step num by one, write it into the number view, then notify the
 * matching listener if one is set. Every change to the number's text runs onTextChanged. That
 * method clamps num into 1..maxNum and turns the minus or plus button off at either end by
 * removing its click listener. num is the state that the click path and the text watcher share;
 * setNum and setMaxNum only store values.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;

public class NumberView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private TextView plusView, minusView;
    private TextView numView;
    private OnPlusClickListtener onPlusClickListtener;
    private OnMinusClickListtener onMinusClickListtener;
    /**
     * Starts at 1, and onTextChanged pulls it back to 1 whenever the shown text parses to 1 or
     * less.
     */
    private int num=1;       //设置初始数字
    /**
     * Upper bound checked by numPlus and onTextChanged; changing it does not recheck the current
     * num.
     */
    private int maxNum=100;  //设置最大数字


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        // Stores the value only: numView keeps its old text and no bounds are applied.
        this.num = num;
    }

    public int getMaxNum()
    {
        return maxNum;
    }

    public void setMaxNum(int maxNum){
        this.maxNum= maxNum;
    }

    //常规的构造函数
    public NumberView(Context context) {
        super(context);
        init();
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //设置加点击监听器
    public void setOnPlusClickListtener(OnPlusClickListtener onPlusClickListtener) {
        this.onPlusClickListtener = onPlusClickListtener;
    }

    public void setOnMinusClickListtener(OnMinusClickListtener onMinusClickListtener) {
        this.onMinusClickListtener = onMinusClickListtener;
    }

    public interface OnPlusClickListtener {
        void onPlusClick();
    }

    public interface OnMinusClickListtener {
        void onMinusClick();
    }

    /** 初始化 各控件的显示*/
    private void init() {
        this.setOrientation(HORIZONTAL);
        // One LayoutParams object is shared by all three views; width 0 with weight 1 makes them
        // split the row into equal thirds.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width=0;
        layoutParams.weight=1;
        plusView = new TextView(getContext());
        numView = new TextView(getContext());
        minusView = new TextView(getContext());
        minusView.setLayoutParams(layoutParams);
        plusView.setLayoutParams(layoutParams);
        numView.setLayoutParams(layoutParams);
        // onClick switches on these ids to tell the buttons apart.
        plusView.setId(R.id.plus);
        minusView.setId(R.id.minus);
        numView.setId(R.id.num);
        numView.setInputType(InputType.TYPE_CLASS_NUMBER);
        plusView.setText("+");
        minusView.setText("-");
        numView.setGravity(Gravity.CENTER);
        minusView.setGravity(Gravity.CENTER);
        plusView.setGravity(Gravity.CENTER);
        numView.setBackgroundColor(Color.parseColor("#ffffff"));
        numView.setPadding(0,0,0,0);
        plusView.setOnClickListener(this);
        minusView.setOnClickListener(this);
        // Clicks on the number view reach onClick but fall into the default branch and do nothing.
        numView.setOnClickListener(this);

        // The watcher is attached before the first setText, so the initial "1" already runs
        // onTextChanged and detaches the minus button's listener.
        numView.addTextChangedListener(this);
        numView.setTextColor(Color.parseColor("#000000"));
        numView.setTextSize(14.0f);
        plusView.setTextSize(14.0f);
        minusView.setTextSize(14.0f);
        numView.setText(""+num);
        numView.setBackgroundResource(R.drawable.shape_button_ff6862);
        minusView.setBackgroundResource(R.drawable.shape_button_ff6862);
        plusView.setBackgroundResource(R.drawable.shape_button_ff6862);

        // Views are added in this order, giving minus | number | plus from left to right.
        addView(minusView);
        addView(numView);
        addView(plusView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus:
                // num and the text are updated before the callback runs, so a listener calling
                // getNum sees the new value.
                numPlus();
                //点击加按钮回调该方法
                if (onPlusClickListtener != null) {
                    onPlusClickListtener.onPlusClick();
                }
                break;
            case R.id.minus:
                numMinus();
                //点击减按钮回调该方法
                if (onMinusClickListtener != null) {
                    onMinusClickListtener.onMinusClick();
                }
                break;
            default:
                break;
        }
    }

    private void numMinus() {
        if (num > 0) {
            num--;
        }
        // setText fires onTextChanged, which clamps num and re-enables or disables the buttons for
        // the new value.
        numView.setText("" + num);
    }

    private void numPlus() {
        // Example: with maxNum 100 and num 99, num becomes 100; the text "100" then reaches the
        // maxNum branch of onTextChanged and plus stops responding.
        if(num<maxNum)
        {
            num++;
        }
        numView.setText("" + num);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        /***
         *  当文字内容发生改变了应该做一下几件事：
         *   1 ：  验证改变发生后文字是否在规定的范围内
         *   2 ： 根据结果是否处于范围之内设置相应的按钮是否可点击
         *   3 ： 设置文字
         * **/

        if(!TextUtils.isEmpty(s)){
            String st=s.toString();
             Integer numInt= Integer.valueOf(st);
            // At 1 or below, num is set to 1 and minus loses its listener, so it ignores clicks
            // until the value rises. The text itself is left as it is.
            if(numInt <= 1)
            {
                num=1;
                minusView.setOnClickListener(null);
                minusView.setBackgroundResource(R.drawable.shape_button_ff6862);
                plusView.setOnClickListener(this);
            }else if(maxNum <= numInt)
            {
                num=maxNum;
                plusView.setOnClickListener(null);
                minusView.setOnClickListener(this);
            }else
            {
                // Strictly between the bounds, both buttons get their listener back, e.g. after
                // going from 1 to 2.
                minusView.setOnClickListener(this);
                plusView.setOnClickListener(this);
            }
        }else
        {
            // Empty text resets to 1; this setText runs onTextChanged again with "1", which
            // disables minus.
            num=1;
            numView.setText("" + num);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Wraps the text as a Spannable and puts an ImageSpan over every occurrence of each code, using
 * the picture at the same index in ICONS.
 */
package com.talvavik.Travel.DongJingYou.view.easyui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.talvavik.Travel.DongJingYou.R;

/**
 * Turns the emoticon codes of a comment into pictures.
 */
public class EaseSmileUtils {
    private static final String[] CODES = {"[):]", "[:D]"};
    private static final int[] ICONS = {R.drawable.ee_1, R.drawable.ee_2};

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String s = spannable.toString();
        for (int i = 0; i < CODES.length; i++) {
            // Searching resumes after each match, so "a[):][):]" gets spans at 1–5 and 5–9 and
            // matches never overlap.
            for (int at = s.indexOf(CODES[i]); at >= 0; at = s.indexOf(CODES[i], at + CODES[i].length())) {
                spannable.setSpan(new ImageSpan(context, ICONS[i]), at, at + CODES[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}

/*
 * Shows short toasts from any thread by posting them to a Handler bound to the main looper.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvavik.Travel.DongJingYou.utils.slutils.Utils;

/**
 * Short toasts that may be asked for from any thread; they are shown on the main thread.
 */
public class ToastUtils {
    /**
     * The Handler is bound to the main looper when the class loads, so posted work always runs on
     * the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToastSafe(final int resId) {
        // The resource text is looked up on the calling thread, and only the toast itself is
        // deferred.
        showShortToastSafe(Utils.getContext().getResources().getText(resId));
    }

    public static void showShortToastSafe(final CharSequence text) {
        // The toast appears after the main thread runs the posted task, not during this call.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

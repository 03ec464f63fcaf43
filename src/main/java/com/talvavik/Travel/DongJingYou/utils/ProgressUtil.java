/*
 * Keeps at most one progress dialog at a time, held in a static field shared by all screens.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog: show replaces the one showing, hide dismisses it.
 */
public class ProgressUtil {
    private static ProgressDialog dialog;

    public static void show(Context context, int msgRes) {
        // Hiding first means a second show never leaves an earlier dialog on screen.
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(msgRes));
        // The dialog cannot be cancelled by the user, so every show needs a matching hide.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of the screen that showed it is gone already
            }
        }
        // The reference is cleared even when the dialog was not showing, so the old context is not
        // kept.
        dialog = null;
    }
}

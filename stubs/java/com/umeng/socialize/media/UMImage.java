// Stand-in for the share service's image (nothing is sent anywhere).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    /**
     * The context and file are ignored.
     */
    public UMImage(Context context, File file) {
    }
}

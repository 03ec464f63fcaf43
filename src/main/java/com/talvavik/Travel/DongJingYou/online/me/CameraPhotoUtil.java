/*
 * One static helper that makes an empty image file on shared storage and returns it as a file Uri.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 拍照/裁剪输出的图片文件
 */
public class CameraPhotoUtil {

    /**
     * A new, unique JPEG file in the public Pictures directory; null when it can't be created.
     */
    public static Uri getOutputMediaFileUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the directory if it is absent. If that does not succeed, createTempFile throws
        // and the method returns null.
        dir.mkdirs();
        try {
            return Uri.fromFile(File.createTempFile("IMG_", ".jpg", dir));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

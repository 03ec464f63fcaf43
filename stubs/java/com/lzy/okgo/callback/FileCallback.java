// Small working replacement of OkGo 2.x's FileCallback: saves the response body as destDir/destName,
// reporting progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + destDir);
        // A null destName makes new File throw here, while OkGo's own FileCallback falls back to a
        // file name taken from the response or the URL.
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        long start = System.currentTimeMillis(), last = 0, done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100 || done == total) {
                    last = now;
                    final long current = done, speed = done * 1000 / Math.max(1, now - start);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current, total, total > 0 ? (float) current / total : 0f, speed);
                        }
                    });
                }
            }
        }
        return file;
    }
}

// Stands in for OkGo 3's callback.FileCallback (not served): writes the reply body to destFileDir/
// destFileName and reports downloadProgress on the main Looper as it goes, ending at fraction 1.
// With no arguments it writes to <external storage>/download under the URL's last path segment.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir != null ? destFileDir : Environment.getExternalStorageDirectory() + "/download";
        List<String> segments = response.request().url().pathSegments();
        File file = new File(dir, destFileName != null ? destFileName : segments.get(segments.size() - 1));
        file.getParentFile().mkdirs();
        long total = response.body().contentLength();
        long current = 0;
        int reported = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent > reported && percent < 100) {
                    reported = percent;
                    report(percent / 100f);
                }
            }
        }
        report(1f);
        return file;
    }

    private void report(float fraction) {
        Progress progress = new Progress();
        progress.fraction = fraction;
        HttpUtils.runOnUiThread(() -> downloadProgress(progress));
    }
}

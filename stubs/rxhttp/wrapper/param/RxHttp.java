// Replacement for RxHttp (rxhttp.wrapper.param, not served by any registry here): only get(url) and
// asDownload(path), a plain HTTP download on RxJava 3's io scheduler.
package rxhttp.wrapper.param;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxHttp {
    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /**
     * Emits the path once the body of the URL is written to it, parent folders made.
     */
    public Observable<String> asDownload(String path) {
        return Observable.fromCallable(() -> {
            // This stub downloads through HttpURLConnection with no headers, timeouts or progress
            // callbacks, whereas RxHttp sends the request through OkHttp.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                return path;
            } finally {
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io());
    }
}

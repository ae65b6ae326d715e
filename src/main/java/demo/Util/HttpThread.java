/*
 * Runs one blocking HTTP request and passes the body to the listener: a form-encoded POST when
 * params is non-empty, otherwise a GET. Exceptions are only logged, which leaves the result as an
 * empty string.
 */
package demo.Util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request, run on the thread it is given to: a GET, or a POST of params when they are not
 * empty. The listener gets the body, or "" when no answer came.
 */
public class HttpThread implements Runnable {
    private final String url;
    private final String params;
    private final INetUtilDoGetOrPostListenner listenner;

    public HttpThread(String url, String params, INetUtilDoGetOrPostListenner listenner) {
        this.url = url;
        this.params = params;
        this.listenner = listenner;
    }

    @Override
    public void run() {
        String result = "";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read keep a server that does not answer
            // from holding the thread indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (!TextUtils.isEmpty(params)) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Statuses of 400 and above carry their body in the error stream, which can be null;
            // reading it lets the listener see the server's error text.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                try (InputStream body = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Reads in 4 KB chunks until -1 and decodes only once at the end, so a
                    // multi-byte UTF-8 character split across two chunks stays intact.
                    for (int n; (n = body.read(buf)) != -1; ) {
                        bytes.write(buf, 0, n);
                    }
                    result = bytes.toString("UTF-8");
                }
            }
        } catch (Exception e) {
            Log.w("HttpThread", url + ": " + e);
        } finally {
            if (conn != null) conn.disconnect();
        }
        listenner.onRet(result);
    }
}

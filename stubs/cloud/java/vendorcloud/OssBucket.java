// Stands in for Aliyun OSS, the picture storage the app reaches through the OSS SDK (avatars): an object put to a
// bucket is kept with the cloud's files and a GET serves it back. The app points the SDK at the cloud's address; with
// an IP endpoint the SDK sends each request to /key there and names the bucket in the Host header
// (<bucket>.oss-cn-hangzhou.aliyuncs.com), as OSS's IP access does.
package vendorcloud;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

final class OssBucket {

    private OssBucket() {
    }

    /** Answers a request to an OSS bucket (PUT or GET of an object) and returns true; false for any other request. */
    static boolean answer(CloudServer c, HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        if (!host.endsWith(".aliyuncs.com")) return false;
        String path = "/oss/" + host.substring(0, host.indexOf('.')) + "/" + ex.getRequestURI().toString().replaceAll("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] bytes;
        synchronized (c) {
            if ("PUT".equals(ex.getRequestMethod())) c.files.put(path, body);
            bytes = "PUT".equals(ex.getRequestMethod()) ? new byte[0] : c.files.get(path);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
        return true;
    }
}

/*
 * Small working replacement of the app's backend server (data, passport and html hosts), for local
 * runs and tests: JDK HttpServer on 127.0.0.1, state in memory seeded from stubs/seed.json.
 * Serves the JSON paths of Api, placeholder images, uploads, the APK and html pages.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwmnATK2IYWhIAWn5swZXi+JcAAAAASUVORK5CYII=");
    private static BackendServer current;
    private final HttpServer http;
    final Api api;

    /** One request: path, query and form fields (urlencoded or multipart), uploaded files. */
    static class Req {
        String path;
        final Map<String, String> q = new HashMap<>(), p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api("http://127.0.0.1:" + http.getAddress().getPort(), loadSeed());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    private static String loadSeed() throws Exception {
        File f = new File(System.getProperty("backend.seed", "stubs/seed.json"));
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    public static synchronized BackendServer start(int port) {
        try {
            current = new BackendServer(port);
            return current;
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    public String baseUrl() {
        return api.base;
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend server at " + s.baseUrl());
    }

    /** Test hook: the last SMS code sent to this phone (what the SMS gateway would deliver). */
    public static String lastSmsCode(String phone) {
        return current.api.sms.get(phone);
    }

    /** Test hook, the only way an order becomes paid: by order id or order number. */
    public static boolean markOrderPaid(String idOrNum) {
        return current.api.setPaid(idOrNum);
    }

    /** Test hook: the refund of an order under review is paid back (order 6, refund state 4). */
    public static boolean completeRefund(String orderNum) {
        return current.api.completeRefund(orderNum);
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery(), r.q);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, r);
            else parse(new String(body, StandardCharsets.UTF_8), r.p);
            Object out = api.handle(r);
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) {
                String type = r.path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : r.path.endsWith(".mp3") ? "audio/mpeg" : "image/png";
                send(ex, 200, type, (byte[]) out);
            } else if (out instanceof String) {
                send(ex, 200, "text/html; charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                String json = JSON.toJSONString(out, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect);
                send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parse(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(URLDecoder.decode(kv, "UTF-8"), "");
            else into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Parts split on the boundary; the body is read as ISO-8859-1 so that bytes survive. */
    private static void multipart(byte[] body, String ct, Req r) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name, bytes);
                r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}

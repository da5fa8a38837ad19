// Stand-in for the app's REST backend, which can't be had: a small HTTP server on the JDK's
// com.sun.net.httpserver that speaks the app's wire format (form or multipart requests, the
// {"data", "meta"} envelope, {"errors": [...]} with HTTP status). The behaviour lives in Backend.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend = new Backend();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] a) throws Exception {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Backend.Req r = parse(ex);
            Object res;
            synchronized (backend) { res = backend.dispatch(r); }
            if (res instanceof Backend.Part raw) { out = raw.bytes(); type = raw.type(); }
            else out = GSON.toJson(envelope(res)).getBytes(UTF_8);
        } catch (Backend.ApiException e) {
            status = e.status;
            out = GSON.toJson(Map.of("errors", List.of(Backend.obj("name", e.name, "message", e.getMessage(), "code", e.status)))).getBytes(UTF_8);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Map.of("errors", List.of(Backend.obj("name", "server", "message", String.valueOf(e), "code", 500)))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private static Object envelope(Object res) {
        if (res instanceof Backend.Page p) return Backend.obj("data", p.data(), "meta", p.meta());
        if (res instanceof List<?> l) return Backend.obj("data", l, "meta", Backend.obj("count", l.size(), "page", 0, "limit", l.size()));
        return Backend.obj("data", res);
    }

    private Backend.Req parse(HttpExchange ex) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        Map<String, Backend.Part> files = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (ct != null && ct.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), params, files);
        else form(new String(body, UTF_8), params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Backend.Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, files,
                auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null,
                host != null ? "http://" + host : baseUrl());
    }

    private static void form(String s, Map<String, List<String>> params) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Splits a multipart/form-data body: plain parts become params, parts with a filename files. */
    private static void multipart(byte[] b, String boundary, Map<String, List<String>> params, Map<String, Backend.Part> files) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        for (int i = indexOf(b, delim, 0); i >= 0; ) {
            int start = i + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (start > b.length || next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            Matcher t = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)").matcher(head);
            if (file == null) params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, UTF_8));
            else files.put(name, new Backend.Part(file, t.find() ? t.group(1) : "application/octet-stream", content));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}

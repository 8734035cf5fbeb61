// Stand-in for the manga website and the maker's update server: serves catalog.txt beside it as JSON, and page.png for every image.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

public class SiteServer {
    static final List<String[]> manga = new ArrayList<>();
    static String[] app;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Starts serving on localhost; a port that a running stand-in already holds is left to it. */
    public static void start(int port) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            return;
        }
        for (String line : Files.readAllLines(Path.of("stubs/site/catalog.txt"))) {
            String[] f = line.split("\\|");
            if (f[0].equals("app")) app = f;
            else if (f[0].equals("manga")) manga.add(f);
        }
        server.createContext("/", SiteServer::handle);
        server.start();
    }

    // manga fields: 1 slug, 2 name, 3 other name, 4 author, 5 status, 6 genres, 7 chapters, 8 pages, 9 duration, 10 description
    static void handle(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host"), uri = ex.getRequestURI().getPath();
        String[] path = uri.split("/", -1);
        String kind = path.length > 1 ? path[1] : "", query = ex.getRequestURI().getRawQuery();
        String[] m = path.length > 2 ? manga.stream().filter(f -> f[1].equals(path[2])).findFirst().orElse(null) : null;
        int chapter = path.length == 4 && path[3].matches("\\d+") ? Integer.parseInt(path[3]) : 0;
        StringJoiner out = new StringJoiner(",", "[", "]");
        if (kind.equals("img")) {
            // Every /img/ path gets the same page.png bytes, whatever slug, chapter or page it
            // names, so covers, thumbnails and pages all look alike, unlike a real site's distinct
            // images.
            send(ex, "image/png", Files.readAllBytes(Path.of("stubs/site/page.png")));
            return;
        } else if (kind.equals("categories")) {
            Set<String> genres = new LinkedHashSet<>();
            for (String[] f : manga) genres.addAll(List.of(f[6].split(",")));
            for (String g : genres) out.add(obj("title", g, "link", base + "/genre/" + g.toLowerCase()));
        } else if (kind.equals("search")) {
            String text = query == null ? "" : URLDecoder.decode(query.replaceFirst("^q=", ""), StandardCharsets.UTF_8).toLowerCase();
            for (String[] f : manga) if (f[2].toLowerCase().contains(text)) out.add(obj("link", base + "/manga/" + f[1], "name", f[2]));
        } else if (kind.isEmpty() || kind.equals("genre") && path.length == 3) {
            for (String[] f : manga)
                if (kind.isEmpty() || List.of(f[6].toLowerCase().split(",")).contains(path[2]))
                    out.add(obj("link", base + "/manga/" + f[1], "name", f[2], "thumb", base + "/img/" + f[1] + ".png",
                            "last", "Chapter " + f[7], "duration", f[9]));
        } else if (kind.equals("app")) {
            out = new StringJoiner("").add("{\"versionCode\":" + app[1] + ",\"marketId\":\"" + app[2] + "\"}");
        } else if (m != null && kind.equals("manga") && path.length == 3) {
            for (int n = Integer.parseInt(m[7]); n >= 1; n--) out.add(obj("title", "Chapter " + n, "link", base + "/chapter/" + m[1] + "/" + n));
            out = new StringJoiner("").add(obj("name", m[2], "otherName", m[3], "author", m[4], "cover", base + "/img/" + m[1] + ".png",
                    "lastEp", "Chapter " + m[7], "status", m[5], "description", m[10]).replaceFirst("}$", ",\"chapters\":" + out + "}"));
        } else if (m != null && kind.equals("chapter") && chapter >= 1 && chapter <= Integer.parseInt(m[7])) {
            for (int p = 1; p <= Integer.parseInt(m[8]); p++) out.add(quote(base + "/img/" + m[1] + "/" + chapter + "/" + p + ".png"));
        } else {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            ex.close();
            return;
        }
        send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String obj(String... pairs) {
        StringJoiner out = new StringJoiner(",", "{", "}");
        for (int i = 0; i < pairs.length; i += 2) out.add(quote(pairs[i]) + ":" + quote(pairs[i + 1]));
        return out.toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}

/*
 * Stand-in for the app's content API (the hosts api.lifehacks.example, facts-api.example and
 * blog-host.example, which can't be reached here). A small HTTP server that the app reaches as its
 * HTTP proxy (the JVM's http.proxyHost and http.proxyPort), so the URLs in the code stay as they
 * are. It answers GET http://HOST/PATH with the file DATA/HOST/PATH or DATA/HOST/PATH.json, and
 * 404 where it has no such file.
 */
package contentapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {
    public static final File DEFAULT_DATA = new File("stubs/contentapi/data");

    private final File data;
    private final HttpServer server;

    /** Starts serving data on a free port of the loopback address. */
    public ContentServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP clients at this server as their proxy. */
    public ContentServer useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        File file = new File(data, host + path);
        if (!file.isFile()) {
            file = new File(data, host + path + ".json");
        }
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
                : file.getName().endsWith(".png") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

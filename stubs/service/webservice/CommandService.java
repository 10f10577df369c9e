/*
 * Stand-in for the app's web service (ServiceUrl.BASEURL), which cannot be had: a small HTTP server
 * on loopback that answers from a JSON data file holding the service's "version" and its commands
 * ("data"). It is reached as the JVM's HTTP proxy, so it sees each request's whole URL and answers
 * by the last part of its path:
 * - get_google_ok.php: {"result":true,"version":V,"data":[...]}
 * - google_ok_check_version.php: {"result":false} when asked with the file's version, else as above
 * - any other name: the file of that name beside the data file (the icons), else 404.
 * The file is read at each request.
 */
package webservice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvenia.okgooglecommands.Utils.ServiceUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class CommandService {

    private final Path dataFile;
    private final HttpServer server;

    /** Starts the server on a free loopback port and makes it the JVM's HTTP proxy. */
    public CommandService(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        byte[] body;
        if (name.equals(ServiceUrl.GET_ALL_SUBJECT) || name.equals(ServiceUrl.GET_VERSION)) {
            JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (name.equals(ServiceUrl.GET_VERSION)
                    && data.get("version").getAsString().equals(version(exchange.getRequestURI().getRawQuery()))) {
                answer.addProperty("result", false);
            } else {
                answer.addProperty("result", true);
                answer.add("version", data.get("version"));
                answer.add("data", data.get("data"));
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (Files.isRegularFile(dataFile.resolveSibling(name))) {
            body = Files.readAllBytes(dataFile.resolveSibling(name));
        } else {
            code = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String version(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("version=")) {
                return URLDecoder.decode(pair.substring("version=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}

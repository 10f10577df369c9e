/*
 * Stand-in for the app's web service (ServiceUrl.BASEURL), which cannot be had: a small HTTPS server
 * on loopback that answers from a JSON data file holding the service's "version" and its commands
 * ("data"). It is reached through a tunnel that it makes the JVM's HTTPS proxy, with a certificate
 * for the service's host that it makes and has the JVM trust. It answers by the last part of a
 * request's path:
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CommandService {

    private static final String PASSWORD = "stand-in";
    private static final SSLContext TLS = tls();

    private final Path dataFile;
    private final HttpsServer server;
    private final ServerSocket tunnel;

    /** Starts the server and its tunnel on free loopback ports, the tunnel as the JVM's HTTPS proxy. */
    public CommandService(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(TLS));
        server.createContext("/", this::answer);
        server.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        new Thread(this::tunnel).start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    public void stop() {
        try {
            tunnel.close();
        } catch (IOException e) {
            // Already closed.
        }
        server.stop(0);
    }

    /** Makes a key and certificate for the service's host with the JDK's keytool, which the JVM trusts. */
    private static SSLContext tls() {
        try {
            Path file = Files.createTempDirectory("service").resolve("service.p12");
            int exit = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", file.toString(), "-storepass", PASSWORD, "-keyalg", "RSA",
                    "-dname", "CN=service", "-ext", "SAN=dns:" + URI.create(ServiceUrl.BASEURL).getHost())
                    .start().waitFor();
            if (exit != 0) {
                throw new IOException("keytool exited with " + exit);
            }
            System.setProperty("javax.net.ssl.trustStore", file.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(file.toFile(), PASSWORD.toCharArray()), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers each CONNECT and then passes the bytes both ways between its client and the server. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> {
                    try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(),
                            server.getAddress().getPort())) {
                        BufferedReader head = new BufferedReader(
                                new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                        String line;
                        while ((line = head.readLine()) != null && !line.isEmpty()) {
                            // The request line and headers: every CONNECT leads to the server.
                        }
                        client.getOutputStream().write(
                                "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        new Thread(() -> pass(target, client)).start();
                        pass(client, target);
                    } catch (IOException e) {
                        // The client or the server closed the connection.
                    }
                }).start();
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    private static void pass(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // The other side closed the connection.
        }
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

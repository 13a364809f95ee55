// Common part of the server stand-ins (auth, sovereignty, firmware, IoT hub): a small HTTP/1.1
// server bound to 127.0.0.1 on the given port (0 = any free port), plain or over TLS, with
// keep-alive and Content-Length bodies. Its own, because the JDK's com.sun.net.httpserver refuses
// request paths holding '[' and ']', which the app's firmware calls send unencoded.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves each accepted connection on its own daemon thread, reading requests in a loop and passing
 * each to handle(). Unlike a full HTTP/1.1 server, it reads request bodies only by Content-Length
 * and never sends a 100 Continue reply.
 */
public abstract class StandInServer {

    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: method, raw path and query as sent, headers by lower-case name, body. */
    protected static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The token of an "Authorization: Bearer <token>" header, or null. */
        public String bearer() {
            String header = header("Authorization");
            return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        }

        /** The decoded path segments after the leading '/'. */
        public String[] segments() {
            String[] raw = path.substring(1).split("/");
            String[] decoded = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                decoded[i] = decode(raw[i].replace("+", "%2B"));
            }
            return decoded;
        }
    }

    protected static final class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body == null ? new byte[0] : body;
        }
    }

    private ServerSocket socket;
    private ExecutorService executor;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

    /** Answers one request. */
    protected abstract Response handle(Request request) throws IOException;

    /** The listening socket; plain here, TLS for the IoT hub. */
    protected ServerSocket createSocket(int port) throws IOException {
        return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public synchronized StandInServer start(int port) throws IOException {
        socket = createSocket(port);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        ServerSocket listening = socket;
        executor.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket connection = listening.accept();
                    connections.add(connection);
                    executor.execute(() -> serve(connection));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            for (Socket connection : connections) {
                try {
                    connection.close();
                } catch (IOException ignored) {
                }
            }
            executor.shutdownNow();
            socket = null;
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** http://127.0.0.1:port, the value a run gives the app's setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(Socket connection) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = line(in);
                if (requestLine == null) {
                    return;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                    int colon = header.indexOf(':');
                    if (colon > 0) {
                        headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
                    }
                }
                // Unlike HTTP/1.1, a chunked request body is not decoded: without Content-Length
                // the body is taken as empty, so the chunk bytes are read as the next request
                // line.
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                byte[] body = new byte[length];
                for (int read = 0; read < length; ) {
                    int n = in.read(body, read, length - read);
                    if (n < 0) {
                        return;
                    }
                    read += n;
                }
                String target = parts.length > 1 ? parts[1] : "/";
                int q = target.indexOf('?');
                Request request = new Request(parts[0], q < 0 ? target : target.substring(0, q),
                        q < 0 ? null : target.substring(q + 1), headers, body);
                Response response;
                try {
                    response = handle(request);
                } catch (RuntimeException e) {
                    response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                write(out, response);
                // Unlike an HTTP/1.0 server, it keeps the connection open unless the request sends
                // Connection: close, whatever version the request line names.
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException e) {
            // connection ended
        } finally {
            connections.remove(connection);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String s = line.toString(StandardCharsets.ISO_8859_1.name());
                return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
            }
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static void write(OutputStream out, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.code).append(' ').append(reason(response.code)).append("\r\n");
        if (response.code != 204) {
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
        }
        if (response.contentType != null) {
            head.append("Content-Type: ").append(response.contentType).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (response.code != 204) {
            out.write(response.body);
        }
        out.flush();
    }

    private static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            // Any other code goes out with the reason phrase "Error" instead of its standard one;
            // for example, a 500 is sent as "500 Error", not "500 Internal Server Error".
            default: return "Error";
        }
    }

    /** Parses "a=1&b=2" (a form body or a query string), decoding the values. */
    protected static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    protected static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Response json(int code, Object value) {
        return new Response(code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    protected static Response status(int code) {
        return new Response(code, null, null);
    }

    protected static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }
}

// Stand-in for the app's feedback server (feedback.FeedbackApi, POST api/feedback/add), which cannot be
// reached here: a local HTTP server on 127.0.0.1 that keeps every feedback body it gets and answers
// {"code":0}. The app finds it through the setting R.string.feedback_base_url (http://127.0.0.1:8510/).
// Run it by hand with: java -cp target/classes feedback.server.FeedbackServer [port]
package feedback.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedbackServer {
    public static final int PORT = 8510;

    /** The bodies received, oldest first. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;

    /** Starts the server on port, once; a second call while it runs does nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/feedback/add", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                received.add(body);
                System.out.println("feedback: " + body);
            }
            byte[] answer = (post ? "{\"code\":0}" : "{\"code\":405}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(post ? 200 : 405, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("feedback server on http://127.0.0.1:" + port + "/api/feedback/add");
    }
}

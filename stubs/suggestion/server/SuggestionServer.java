// Stand-in for the search engines' suggestion servers (app.search2.SearchTextCoroutine asks
// SearchEngines.suggestionServer + engine.suggestPath + query), which cannot be reached here: a local
// HTTP server on 127.0.0.1 that answers any engine's suggestion path in OpenSearch JSON,
// [query, [completion, ...]], completing the query's last word from the word list below, and prints
// each query. The app finds it through the setting R.string.suggestion_server (http://127.0.0.1:8765/).
// Run it by hand with: java -cp target/classes suggestion.server.SuggestionServer [port]
package suggestion.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SuggestionServer {
    public static final int PORT = 8765;

    /** The words a query's last word is completed from. */
    static final String[] WORDS = {"cat", "catalog", "caterpillar", "cats", "kitchen", "kite", "kitten", "kittens",
            "dog", "dogs", "download", "video", "videos", "music", "movie", "news", "weather"};

    private static HttpServer server;

    /** Starts the server on port (0: any free port), once; returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Each suggestPath ends with the query's parameter name and '=', so the query is the last parameter.
            String raw = exchange.getRequestURI().getRawQuery();
            String query = raw == null ? "" : URLDecoder.decode(raw.substring(raw.lastIndexOf('=') + 1), StandardCharsets.UTF_8);
            System.out.println("suggest " + exchange.getRequestURI().getPath() + ": " + query);
            int cut = query.lastIndexOf(' ') + 1;
            String last = query.substring(cut).toLowerCase(Locale.ROOT);
            List<String> completions = new ArrayList<>();
            for (String word : WORDS) {
                if (!last.isEmpty() && word.startsWith(last)) completions.add(json(query.substring(0, cut) + word));
            }
            byte[] answer = ("[" + json(query) + ",[" + String.join(",", completions) + "]]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/x-suggestions+json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("suggestion server on http://127.0.0.1:" + port + "/");
    }
}

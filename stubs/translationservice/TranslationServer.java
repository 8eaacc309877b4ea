// Stand-in for the remote translation service that ActivityChat.requestTranslation posts to, which
// cannot be reached from here. A small HTTP server on 127.0.0.1: it answers the form POST (from, to,
// text, platform; authorization header) with JSON {"result": ...}, translating word by word with
// the app's two dictionary CSVs and keeping the words it does not know.
package translationservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer implements HttpHandler {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}']+");

    private final HttpServer server;
    private final Map<String, String> toEnglish;
    private final Map<String, String> toUrdu;

    private TranslationServer(HttpServer server, File assets) throws IOException {
        this.server = server;
        toEnglish = loadDictionary(new File(assets, "to_english_dictionary.csv"));
        toUrdu = loadDictionary(new File(assets, "to_spanish_dictionary.csv"));
    }

    /**
     * Serves on a free port of 127.0.0.1, reading the dictionaries from the assets folder.
     */
    public static TranslationServer start(File assets) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        TranslationServer translationServer = new TranslationServer(server, assets);
        server.createContext("/", translationServer);
        server.start();
        return translationServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/b1/api/v3/translate";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Same format as the app reads: a header line, then "key","value" rows; keys lowercased.
     */
    private static Map<String, String> loadDictionary(File csv) throws IOException {
        Map<String, String> dictionary = new HashMap<>();
        try (BufferedReader in = Files.newBufferedReader(csv.toPath(), StandardCharsets.UTF_8)) {
            in.readLine();
            String line;
            while ((line = in.readLine()) != null) {
                String[] columns = line.split(",");
                if (columns.length > 1) {
                    dictionary.put(columns[0].replace("\"", "").toLowerCase(), columns[1].replace("\"", ""));
                }
            }
        }
        return dictionary;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("authorization");
        Map<String, String> dictionary = "ur_PK".equals(form.get("from")) && "en_GB".equals(form.get("to")) ? toEnglish
                : "en_GB".equals(form.get("from")) && "ur_PK".equals(form.get("to")) ? toUrdu : null;
        int status;
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || authorization == null || authorization.isEmpty()) {
            status = 401;
            body = "{\"err\":\"not authorized\"}";
        } else if (dictionary == null || form.get("text") == null) {
            status = 400;
            body = "{\"err\":\"unsupported request\"}";
        } else {
            status = 200;
            body = "{\"result\":\"" + escape(translate(form.get("text"), dictionary)) + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String translate(String text, Map<String, String> dictionary) {
        Matcher matcher = WORD.matcher(text);
        StringBuffer translated = new StringBuffer();
        while (matcher.find()) {
            String word = dictionary.getOrDefault(matcher.group().toLowerCase(), matcher.group());
            matcher.appendReplacement(translated, Matcher.quoteReplacement(word));
        }
        return matcher.appendTail(translated).toString();
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}

/*
 * Stand-in for the news feeds the news feature reads (feature.rss: an RSS 2.0 document a
 * contract, read through the ROME library). This is not a real news service: a small HTTP server
 * on the loopback interface that answers GET /rss/<symbol> with an RSS document of headlines made
 * from the symbol and the time of the request (one headline every ten minutes of the last hour,
 * the newest first), so each request gets the headlines of that moment. The client reads it from
 * the address of the setting news.feed.url (feature.rss.ContractRegistry), by default
 * http://localhost:8091/rss/{symbol}.
 *
 * Usage: java newsstub.NewsFeedStub [port]   (default 8091)
 */
package newsstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class NewsFeedStub {

    static final int DEFAULT_PORT = 8091;
    static final String PATH = "/rss/";
    static final int HEADLINES = 6;
    static final long STEP_MS = 10 * 60 * 1000L;

    private final HttpServer server;

    public NewsFeedStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String symbol = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body;
        int status;
        if (!"GET".equals(exchange.getRequestMethod()) || symbol.isEmpty() || !symbol.matches("[A-Za-z0-9._-]+")) {
            body = "unknown feed".getBytes(StandardCharsets.UTF_8);
            status = 404;
        } else {
            body = feed(symbol.toUpperCase(Locale.ROOT), System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The feed of the symbol at the time: headlines on the ten-minute marks of the last hour. */
    static String feed(String symbol, long now) {
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        sb.append("<title>").append(symbol).append(" news</title>");
        sb.append("<link>http://localhost/").append(symbol).append("</link>");
        sb.append("<description>Headlines for ").append(symbol).append("</description>");
        long last = now - now % STEP_MS;
        for (int i = 0; i < HEADLINES; i++) {
            long time = last - i * STEP_MS;
            String stamp = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
            sb.append("<item><title>").append(symbol).append(" update at ").append(stamp).append("</title>");
            sb.append("<link>http://localhost/").append(symbol).append("/").append(time).append("</link>");
            sb.append("<guid>").append(symbol).append('-').append(time).append("</guid>");
            sb.append("<description>").append(symbol).append(" headline number ").append(time / STEP_MS).append("</description>");
            sb.append("<pubDate>").append(rfc822.format(new Date(time))).append("</pubDate></item>");
        }
        return sb.append("</channel></rss>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        NewsFeedStub stub = new NewsFeedStub(port);
        stub.start();
        System.out.println("news feed stand-in on port " + stub.getPort());
    }
}

/*
 * Stand-in for the on-demand report server that bravania.OdmTransporter talks to (margin,
 * lending-yield and VaR reports of a portfolio). This is not the real server: a small HTTP server
 * on the loopback interface. POST /ondemand takes the transporter's query
 * "otype=<n>&query=cmd=PortfolioSync^msglen=<len>^request=<kind>;\r\n<payload>\ncmd=END;"
 * and computes its answer from it: the payload must have the announced length (else
 * "ERR msglen ..."); the payload's non-empty lines are counted as positions. otype=1 answers the
 * result itself ("OK <kind>: <n> positions, <chars> chars"); any other otype answers the URL of a
 * report page this server then serves at GET /report/<id> ("OK http://127.0.0.1:<port>/report/<id>@[]").
 * "cmd=PING;" answers "OK". The client finds it at the on-demand host and port of its settings.
 *
 * Usage: java odmstub.OdmServerStub [port]   (default 8093)
 */
package odmstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class OdmServerStub {

    static final int DEFAULT_PORT = 8093;

    private final HttpServer server;
    private final Map<Integer, String> reports = new ConcurrentHashMap<>();
    private final AtomicInteger nextReport = new AtomicInteger(1);

    public OdmServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ondemand", this::onQuery);
        server.createContext("/report/", this::onReport);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    /** The answer to one query text (also used by tests without HTTP). */
    public String answer(String body) {
        if (body.contains("cmd=PING;")) return "OK";
        int q = body.indexOf("query=");
        if (q < 0) return "ERR no query";
        String otype = field(body.substring(0, q), "otype=", '&');
        String head = body.substring(q + 6);
        int eol = head.indexOf("\r\n");
        if (eol < 0) return "ERR no payload";
        String request = field(head, "request=", ';');
        String len = field(head, "msglen=", '^');
        int end = head.lastIndexOf("\ncmd=END;");
        String payload = head.substring(eol + 2, end < eol + 2 ? head.length() : end);
        if (len == null || Integer.parseInt(len.trim()) != payload.length())
            return "ERR msglen " + len + " does not match payload of " + payload.length() + " chars";
        long positions = payload.lines().filter(l -> !l.isBlank()).count();
        String result = request + ": " + positions + " positions, " + payload.length() + " chars";
        if ("1".equals(otype)) return "OK " + result;
        int id = nextReport.getAndIncrement();
        reports.put(id, "<html><body><h1>" + request + "</h1><p>" + result + "</p></body></html>");
        return "OK http://127.0.0.1:" + getPort() + "/report/" + id + "@[]";
    }

    private static String field(String s, String key, char stop) {
        int i = s.indexOf(key);
        if (i < 0) return null;
        int j = s.indexOf(stop, i + key.length());
        return s.substring(i + key.length(), j < 0 ? s.length() : j);
    }

    private void onQuery(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        reply(ex, 200, answer(body), "text/plain");
    }

    private void onReport(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String page;
        try {
            page = reports.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
        } catch (NumberFormatException e) {
            page = null;
        }
        if (page == null) reply(ex, 404, "no such report", "text/plain");
        else reply(ex, 200, page, "text/html");
    }

    private static void reply(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        OdmServerStub stub = new OdmServerStub(port);
        stub.start();
        System.out.println("On-demand server stand-in on 127.0.0.1:" + stub.getPort());
    }
}

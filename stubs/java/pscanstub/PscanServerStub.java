/*
 * Stand-in for the price-scan server (zentalix.PscanTransporter, GET /pscan) and the risk server
 * (zenlavan.RiskTransporter, GET /risk) of the risk analytics. This is not the real server: a small
 * HTTP server on the loopback interface that computes each answer from the request.
 * /pscan?srvtype=<cls|dyn>&sid=<sid>&conids=<c1,c2,..>[&spot=<price>][&params=<conid:vol:optPrice,..>]
 *   answers one line per contract: conid|underlying conid|PS x:y;...|DELTA x:y;... with five points
 *   from 70% to 130% of the base price (the spot, else the option price, else the contract's closing
 *   price from the closing-price source given, e.g. the trading-server stand-in's, else 50 + conid % 100):
 *   a contract without params is linear (value x, delta 1); an option starts at its price with
 *   delta 0.5 and never goes below 0. A conid of 0 or less answers conid|REJECT|unknown contract.
 * /risk?conids=<c1,c2,..> answers conid|DELTA=1.0;GAMMA=0.0;VEGA=0.0 per contract;
 * /risk?scenarios=<n> answers n scenarios id|Market -5%, +5%, -10%, +10% ... (ids 1..n).
 * A request with ping=1 answers OK.
 *
 * Usage: java pscanstub.PscanServerStub [port]   (default 8090; the client's pscan.endpoint and
 * risk.endpoint settings name host:port)
 */
package pscanstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class PscanServerStub {

    static final int DEFAULT_PORT = 8090;

    private final HttpServer server;

    public PscanServerStub(int port) throws IOException {
        this(port, conid -> Double.NaN);
    }

    /** A stand-in whose scans center on the closing prices the source gives (NaN: unknown contract). */
    public PscanServerStub(int port, java.util.function.IntToDoubleFunction closingPrices) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pscan", ex -> reply(ex, pscan(query(ex), closingPrices)));
        server.createContext("/risk", ex -> reply(ex, risk(query(ex))));
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    /** The price-scan answer to the request's fields (also used by tests without HTTP). */
    public static String pscan(Map<String, String> q) {
        return pscan(q, conid -> Double.NaN);
    }

    /** The price-scan answer, with the contracts' closing prices from the source. */
    static String pscan(Map<String, String> q, java.util.function.IntToDoubleFunction closingPrices) {
        if (q.containsKey("ping")) return "OK\n";
        Map<Integer, double[]> params = new HashMap<>();
        for (String p : q.getOrDefault("params", "").split(",")) {
            String[] f = p.split(":");
            if (f.length == 3) params.put(Integer.parseInt(f[0]), new double[] { Double.parseDouble(f[1]), Double.parseDouble(f[2]) });
        }
        double spot = q.containsKey("spot") ? Double.parseDouble(q.get("spot")) : Double.NaN;
        StringBuilder out = new StringBuilder();
        for (String c : q.getOrDefault("conids", "").split(",")) {
            if (c.isEmpty()) continue;
            int conid = Integer.parseInt(c.trim());
            if (conid <= 0) { out.append(conid).append("|REJECT|unknown contract\n"); continue; }
            double[] p = params.get(conid);
            double optPrice = p == null ? Double.NaN : p[1];
            double close = closingPrices.applyAsDouble(conid);
            double base = valid(spot) ? spot : valid(optPrice) ? optPrice : valid(close) ? close : 50 + conid % 100;
            StringBuilder ps = new StringBuilder("PS ");
            StringBuilder delta = new StringBuilder("DELTA ");
            for (int i = 0; i < 5; i++) {
                double x = base * (1.3 - 0.15 * i);
                double y = p == null ? x : Math.max(0, (valid(optPrice) ? optPrice : 0) + 0.5 * (x - base));
                ps.append(i == 0 ? "" : ";").append(x).append(':').append(y);
                delta.append(i == 0 ? "" : ";").append(x).append(':').append(p == null ? 1.0 : 0.5);
            }
            out.append(conid).append('|').append(conid).append('|').append(ps).append('|').append(delta).append('\n');
        }
        return out.toString();
    }

    /** The risk metrics answer to the request's fields. */
    public static String risk(Map<String, String> q) {
        if (q.containsKey("ping")) return "OK\n";
        StringBuilder out = new StringBuilder();
        int n = Integer.parseInt(q.getOrDefault("scenarios", "0"));
        for (int id = 1; id <= n; id++)
            out.append(id).append("|Market ").append(id % 2 == 0 ? "+" : "-").append(5 * ((id + 1) / 2)).append("%\n");
        for (String c : q.getOrDefault("conids", "").split(","))
            if (!c.isEmpty()) out.append(c.trim()).append("|DELTA=1.0;GAMMA=0.0;VEGA=0.0\n");
        return out.toString();
    }

    private static boolean valid(double d) { return !Double.isNaN(d) && !Double.isInfinite(d) && d != Double.MAX_VALUE; }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        PscanServerStub stub = new PscanServerStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stub.start();
        System.out.println("price-scan and risk stand-in on port " + stub.getPort());
    }
}

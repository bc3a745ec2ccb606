/*
 * Stand-in for the trading server. This is not the real server: it is a small program that speaks
 * the protocol the client's own classes define (obtator.teltelio.AuthDispatcher and AuthMessage for
 * the logon, the tag=value session lines of obtator.jconnection.AbstractConnection and
 * jconnection.LogonDispatcher, and the ping) and answers from its own state: a fixed list of users
 * given on the command line and the sessions open. Each order-session line it sends carries its
 * MsgSeqNum (34) and a resend request (35=2) gets the kept lines again (SessionLines). The data-farm connections (market and
 * historical data, jconnection.service.FarmConnection) come to the same port: they send tag=value
 * lines from their first byte on and log on with the farm challenge (1691, answered with 1692,
 * see teltelio.FarmAuthHandler); the historical farm's chart queries are answered with bars
 * computed from the contracts' prices (HistoricalBars). The accounts' positions and values (jalrotor.AccountMessages) come
 * from each account's start cash and positions at prices that move a little on each request, with
 * each position's unrealized P&L, the P&L its closing fills realized and its P&L of the day (from the price the
 * contract started with, its previous close); a fill is followed by the
 * position report of its account's contract and its ack (35=AO). The
 * scanner's parameters (scanner.sidecar.ScanParameterRequests) and filter values (ScanValueRequests)
 * are XML built from its own security types, filters and contracts' prices. It listens on the
 * loopback interface only.
 *
 * Each user's logon answer (35=A) names the user's account (1, the account named as the user) and carries the feature flags the stand-in grants that user, as the
 * server's allowed features list (6542, jclient.Features.ALLOWED_FEATURES); a user granted READONLY
 * (the session's read-only flag, jclient.ClientApp.isReadOnly) may not trade and its orders are rejected.
 *
 * Usage: java stubserver.StubServer <port> [user:password[:FLAG,FLAG...] ...]   (default user demo:demo)
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    static final int AUTH_MESSAGE_TYPE = 771;
    static final int CHALLENGE = 1691;
    static final int CHALLENGE_ANSWER = 1692;
    static final int AUTH_FINISH = 3;

    private final Map<String, String> users = new LinkedHashMap<>();
    /** The allowed features list (6542) each user's logon answer carries: flag names, comma-separated. */
    private final Map<String, String> grants = new java.util.concurrent.ConcurrentHashMap<>();
    /** The allowed features list tag (jclient.Features.ALLOWED_FEATURES) and the flag of a user who may not trade. */
    static final int ALLOWED_FEATURES = 6542;
    static final String READ_ONLY = "READONLY";
    private final ServerSocket serverSocket;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger sessions = new AtomicInteger();
    private final AtomicInteger farmLogons = new AtomicInteger();

    /** The farm's logon request (a user message of this subtype, request id in 6556) and its answer. */
    static final int FARM_REQUEST = 112;
    /** FIX RawDataLength and RawData: a farm auth message (class id first), hex-coded. */
    static final int RAW_DATA_LENGTH = 95;
    static final int RAW_DATA = 96;
    /** The user-message subtype the order session shows to the user (jconnection.LogonDispatcher). */
    static final int USER_TEXT = 59;
    /** The session's DVP instructions on the logon answer (jconnection.LogonDispatcher.DVP_INSTRUCTIONS): the stand-in takes the transfers itself. */
    static final int DVP_INSTRUCTIONS = 9804;
    /** The user-message subtype of an account's values (jalrotor.AccountMessages.ACCOUNT_VALUES). */
    static final int ACCOUNT_VALUES = 6050;
    /** The user-message subtype of the ticker lookup (feature.welcome.TickerLookup.KIND). */
    static final int TICKER_LOOKUP = 6060;
    /** The beta request of feature.hedging.Hedger: contract in 48, the one it is measured against in 6071; beta in 6073. */
    static final int BETA_REQUEST = 6070;
    /** A hedge order of feature.hedgesvc.HedgeService: account 1, contract 48, side 54, size 38; filled at the current price. */
    static final int HEDGE_REQUEST = 6080;
    /** A contract lookup of jfix.LookupRequest: by conid (6008) or symbol (55), narrowed by 167/15/207 when given. */
    static final int LOOKUP_REQUEST = 38;
    /** The scanner parameter request of scanner.sidecar.ScanParameterRequests; the answer's XML is in 6118. */
    static final int SCANNER_PARAMETERS = 6096;
    /** A filter's values over a scan's contracts (scanner.sidecar.ScanValueRequests): id 6556, instrument 6098, location 6099, values key 6100, parameters 6101. */
    static final int SCANNER_VALUES = 6097;
    static final int SCANNER_XML = 6118;
    /** The scanner filters the stand-in computes: values key (also the filter's code), name, and the codes of the scans of its highest and lowest values. */
    private static final String[][] FILTERS = {{"price", "Price", "TOP_PRICE_HIGH", "TOP_PRICE_LOW"}, {"changePerc", "Change %", "TOP_PERC_GAIN", "TOP_PERC_LOSE"}};

    /** The contracts the stand-in trades: conid, symbol, security type, currency; prices below. */
    private static final Object[][] CONTRACTS = {
        {1001, "ABC", "STK", "USD"}, {1002, "XYZ", "STK", "USD"}, {1003, "IDX", "FUT", "USD"}};
    private final double[] prices = {50.0, 120.0, 4000.0};
    /** The prices the stand-in started with: the options' strikes center on them (OptionChains, OptionPrices). */
    private final double[] startPrices = prices.clone();
    /** The prices and orders of the options OptionChains lists (OptionPrices). */
    private final OptionPrices optionPrices = new OptionPrices();
    /** The combos asked for by their legs, their prices and orders (Combos). */
    private final Combos combos = new Combos();
    /** Each contract's price moves so far, in order, as fractions of the price before. */
    private final java.util.List<java.util.List<Double>> moves = java.util.List.of(
            new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>());
    /** The accounts by name: cash, then the quantity and average cost of each contract. */
    private final Map<String, double[]> accounts = new LinkedHashMap<>();
    /** The P&L each account realized on each contract: what its closing trades made against the average cost. */
    private final Map<String, double[]> realized = new LinkedHashMap<>();

    public StubServer(int port, Map<String, String> users) throws IOException {
        this.users.putAll(users);
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    private final BackupStatusReports backupReports = new BackupStatusReports();

    private final LastLiquidations lastLiquidations = new LastLiquidations();

    /** The investment models of each account. */
    private final Models models = new Models();

    /** The positions each account marked to be liquidated last. */
    public LastLiquidations getLastLiquidations() {
        return lastLiquidations;
    }

    /** The backup-site reports the client sent. */
    public BackupStatusReports getBackupReports() {
        return backupReports;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The feature flags the user's next logon answer grants (comma-separated, READONLY for a user who may not trade). */
    public void grant(String user, String flags) {
        grants.put(user, flags);
    }

    private boolean mayTrade(String user) {
        return !java.util.Arrays.asList(grants.getOrDefault(user, "").toUpperCase().split(",")).contains(READ_ONLY);
    }

    /** The price a contract started the day with (its closing price, as the price-scan stand-in reads it); NaN for an unknown contract. */
    public double getClosingPrice(int conid) {
        int i = index(String.valueOf(conid));
        return i < 0 ? Double.NaN : startPrices[i];
    }

    /** The time of the first bar of a contract's history (HistoricalBars), its head timestamp. */
    public long getFirstBarTime(int conid) {
        return HistoricalBars.firstBarTime(String.valueOf(conid));
    }

    /** The order sessions open now. */
    public int getSessions() {
        return sessions.get();
    }

    /** The farm connections that passed the farm logon so far. */
    public int getFarmLogons() {
        return farmLogons.get();
    }

    private final java.util.List<String> heartbeats = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final java.util.concurrent.atomic.AtomicReference<String> loseLine = new java.util.concurrent.atomic.AtomicReference<>();

    /** The next order-session line containing the text is numbered and kept but not sent (SessionLines), as if lost. */
    public void loseNextLine(String containing) {
        loseLine.set(containing);
    }

    /** The TestReqIDs (112) of the heartbeats the order sessions sent, in order. */
    public java.util.List<String> getHeartbeats() {
        return heartbeats;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubserver.StubServer <port> [user:password[:FLAG,FLAG...] ...]");
            System.exit(2);
        }
        Map<String, String> users = new LinkedHashMap<>();
        Map<String, String> flags = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] line = args[i].split(":", 3);
            if (line.length > 1 && !line[0].isEmpty()) {
                users.put(line[0], line[1]);
                if (line.length > 2) {
                    flags.put(line[0], line[2]);
                }
            }
        }
        if (users.isEmpty()) {
            users.put("demo", "demo");
        }
        StubServer server = new StubServer(Integer.parseInt(args[0]), users);
        flags.forEach(server::grant);
        System.out.println("stub server listening on 127.0.0.1:" + server.getPort() + " users=" + users.keySet());
        server.serve();
    }

    /** Accepts connections until the socket is closed, each on a thread of its own. */
    public void serve() throws IOException {
        while (!serverSocket.isClosed()) {
            Socket socket = serverSocket.accept();
            Thread thread = new Thread(() -> handle(socket), "stub-client-" + socket.getPort());
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    private void handle(Socket socket) {
        try (socket) {
            socket.setTcpNoDelay(true);
            BufferedInputStream raw = new BufferedInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // a logon frame starts with its length (a 0 byte first); a farm sends text lines
            raw.mark(1);
            int first = raw.read();
            raw.reset();
            if (first > 0) {
                farm(raw, out);
                return;
            }
            DataInputStream in = new DataInputStream(raw);
            String user = authenticate(in, out);
            if (user == null) {
                // Leave the client time to read the refusal and close the connection itself.
                socket.setSoTimeout(2000);
                while (in.read() >= 0) {
                    // drain until the client closes
                }
                return;
            }
            log("session of " + user + " started");
            sessions.incrementAndGet();
            try {
                session(user, in, out);
            } finally {
                sessions.decrementAndGet();
            }
        } catch (IOException e) {
            log("connection ended: " + e.getMessage());
        }
    }

    // ---- logon: connect request, challenge, answer, finish

    private String authenticate(DataInputStream in, DataOutputStream out) throws IOException {
        byte[] request = readFrame(in);
        ByteBuffer buffer = ByteBuffer.wrap(request);
        if (buffer.getInt() != 1 || buffer.getInt() != AUTH_MESSAGE_TYPE) {
            log("unexpected first message");
            return null;
        }
        buffer.getInt();
        int requestId = buffer.getInt();
        String user = readString(buffer);
        log("connect request " + requestId + " from " + user);

        int salt = random.nextInt();
        byte[] cookie = new byte[16];
        random.nextBytes(cookie);
        writeFrame(out, ByteBuffer.allocate(24).putInt(CHALLENGE).putInt(salt).put(cookie).array());

        ByteBuffer answer = ByteBuffer.wrap(readFrame(in));
        boolean passed = false;
        if (answer.getInt() == CHALLENGE_ANSWER && answer.getInt() == salt) {
            byte[] received = new byte[16];
            answer.get(received);
            String password = user == null ? null : users.get(user);
            passed = password != null && Arrays.equals(received, expectedAnswer(cookie, password));
        }
        writeFrame(out, finishMessage(passed ? "" : "Invalid username or password", passed ? "PASSED" : "FAILED"));
        log("logon of " + user + (passed ? " passed" : " failed"));
        return passed ? user : null;
    }

    static byte[] expectedAnswer(byte[] cookie, String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hash = md5.digest(password.getBytes(StandardCharsets.UTF_8));
            byte[] mixed = new byte[16];
            for (int i = 0; i < 16; i++) {
                mixed[i] = (byte) (cookie[i] ^ hash[i]);
            }
            return md5.digest(mixed);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] finishMessage(String text, String status) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] s = status.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(28 + t.length + s.length)
                .putInt(1).putInt(AUTH_MESSAGE_TYPE).putInt(1).putInt(AUTH_FINISH)
                .putInt(t.length).put(t).putInt(s.length).put(s).array();
    }

    // ---- session: tag=value lines separated by '|', one per line

    private void session(String user, InputStream in, OutputStream out) throws IOException {
        String text;
        SessionLines lines = new SessionLines(loseLine); // numbers the lines sent (34) and resends them (35=2)
        while ((text = readLine(in)) != null) {
            if (text.isEmpty()) {
                continue;
            }
            boolean resend = SessionLines.RESEND_REQUEST.equals(parse(text).get("35"));
            String reply = resend ? lines.resend(parse(text)) : answer(user, text);
            if (reply != null) {
                writeLine(out, resend ? reply : lines.stamp(reply));
            }
        }
        log("session of " + user + " ended");
    }

    /** The answer to one session line (several lines joined by newlines), or null when it needs none. */
    String answer(String user, String line) {
        Map<String, String> fields = parse(line);
        String type = fields.getOrDefault("35", "");
        switch (type) {
            case "1":   // test request (the client's ping): heartbeat with the same id
                return "35=0" + (fields.containsKey("112") ? "|112=" + fields.get("112") : "");
            case "0":   // heartbeat: an answer to the stand-in's test request names its TestReqID
                if (fields.containsKey("112")) heartbeats.add(fields.get("112"));
                return null;
            case "D":   // new order: acknowledged, and filled at once when marketable
            case "E":   // a basket order (tordenex/BasketOrder): taken as a new order
            case "G":   // replace: the working order takes the new price and size
                return order(type, fields, user);
            case "F":   // cancel of a working order
                return cancel(fields);
            case "AN":  // positions of an account: one report a position, then the count
                return positions(fields.getOrDefault("710", "0"), fields.getOrDefault("1", user));
            case "U":   // the values of an account
                if (String.valueOf(ACCOUNT_VALUES).equals(fields.get("6040"))) {
                    return accountValues(fields.getOrDefault("1", user));
                }
                if (String.valueOf(BETA_REQUEST).equals(fields.get("6040"))) {
                    return beta(fields.getOrDefault("6556", "0"), fields.get("48"), fields.get("6071"));
                }
                if (String.valueOf(LOOKUP_REQUEST).equals(fields.get("6040"))) {
                    String combo = combos.lookup(fields, CONTRACTS, this::underlying); // a combo's (Combos)
                    return combo != null ? combo : lookup(fields, startPrices);
                }
                if (String.valueOf(HEDGE_REQUEST).equals(fields.get("6040"))) {
                    return hedge(fields.getOrDefault("6556", "0"), fields.getOrDefault("1", user), fields.get("48"),
                            fields.get("54"), fields.get("38"));
                }
                if (String.valueOf(BackupStatusReports.KIND).equals(fields.get("6040"))) {
                    backupReports.record(fields);
                    return null;
                }
                if (String.valueOf(LastLiquidations.KIND).equals(fields.get("6040"))) {
                    lastLiquidations.apply(fields.getOrDefault("1", user), fields);
                    return null;
                }
                if (String.valueOf(Transfers.KIND).equals(fields.get("6040"))) {   // an account transfer (Transfers)
                    String error, from = fields.getOrDefault("6714", fields.getOrDefault("1", user));
                    int moved = index(fields.get("6008"));
                    synchronized (this) {
                        error = Transfers.apply(account(from), account(fields.getOrDefault("6700", from)), moved, fields);
                    }
                    // the moved contract's position, 0 too (the account's list leaves out those at 0)
                    return Transfers.answer(fields, error) + (error == null && !Transfers.END.equals(fields.get("6712"))
                            ? "\n" + (moved >= 0 ? position("0", from, moved) + "\n35=AO|710=0|727=1" : positions("0", from)) : "");
                }
                if (String.valueOf(PositionAdjustments.KIND).equals(fields.get("6040"))) {
                    String error;
                    synchronized (this) {
                        error = PositionAdjustments.apply(account(fields.getOrDefault("1", user)), index(fields.get("6008")), fields);
                    }
                    return error != null ? "35=3|45=" + fields.getOrDefault("34", "0") + "|58=" + error : positions("0", fields.getOrDefault("1", user));
                }
                if (String.valueOf(SCANNER_PARAMETERS).equals(fields.get("6040"))) {
                    return "35=U|6040=" + SCANNER_PARAMETERS + "|" + SCANNER_XML + "=" + scannerParameters();
                }
                if (String.valueOf(SCANNER_VALUES).equals(fields.get("6040"))) {
                    return scannerValues(fields);
                }
                if (String.valueOf(ScanResults.SCAN_REQUEST).equals(fields.get("6040"))) {
                    return ScanResults.answer(fields, CONTRACTS, FILTERS, this::filterValue);
                }
                if (String.valueOf(ScanResults.SCAN_CANCEL).equals(fields.get("6040"))) {
                    return null;
                }
                if (String.valueOf(CalendarEvents.KIND).equals(fields.get("6040"))) {
                    return CalendarEvents.answer(fields, CONTRACTS, this::price);
                }
                if (String.valueOf(FundamentalsReports.KIND).equals(fields.get("6040"))) {
                    return FundamentalsReports.answer(fields, CONTRACTS, i -> new double[] {price(i), filterValue(i, "changePerc")});
                }
                if (String.valueOf(Ratios.KIND).equals(fields.get("6040"))) {   // a contract's ratios (Ratios)
                    return Ratios.answer(fields, CONTRACTS, i -> new double[] {price(i), startPrices[i]});
                }
                if (String.valueOf(TICKER_LOOKUP).equals(fields.get("6040"))) {
                    StringBuilder tickers = new StringBuilder("35=U|6040=" + TICKER_LOOKUP);
                    for (Object[] c : CONTRACTS) {
                        tickers.append("|55=").append(c[1]);
                    }
                    return tickers.toString();
                }
                if (String.valueOf(OptionChains.KIND).equals(fields.get("6040"))) {
                    return OptionChains.answer(fields, CONTRACTS, startPrices);
                }
                if (String.valueOf(Models.KIND).equals(fields.get("6040"))) {   // an investment-model request (Models)
                    return models.answer(fields.getOrDefault("1", user), fields);
                }
                return "35=3|45=" + fields.getOrDefault("34", "0") + "|58=Unsupported user message " + fields.get("6040");
            case "A":   // logon of the order session (with the user's account and allowed features), then a user message telling the sessions open
                return "35=A|49=STUB|56=" + user + "|1=" + user + "|108=" + fields.getOrDefault("108", "30") + "|" + DVP_INSTRUCTIONS + "=STUB"
                        + (grants.containsKey(user) ? "|" + ALLOWED_FEATURES + "=" + grants.get(user) : "")
                        + "\n35=U|6040=" + USER_TEXT + "|58=" + user + " logged on, " + sessions.get() + " session(s) open"
                        + "\n35=1|112=TEST-" + user;   // a test request: the session answers with a heartbeat
            default:
                return "35=3|45=" + fields.getOrDefault("34", "0") + "|58=Unsupported message type " + type;
        }
    }

    // ---- accounts: each starts with cash and a position in each contract; prices move a little
    // each time they are read

    private synchronized double[] account(String name) {
        return accounts.computeIfAbsent(name, k -> new double[] {100000, 100, prices[0], 50, prices[1], -2, prices[2]});
    }

    private synchronized double price(int i) {
        double move = (random.nextDouble() - 0.5) / 100;
        moves.get(i).add(move);
        prices[i] = Math.max(0.01, prices[i] * (1 + move));
        return Math.round(prices[i] * 100) / 100.0;
    }

    private synchronized double[] realized(String name) {
        return realized.computeIfAbsent(name, k -> new double[CONTRACTS.length]);
    }

    private String positions(String requestId, String account) {
        double[] a = account(account);
        StringBuilder out = new StringBuilder();
        int count = 0;
        for (int i = 0; i < CONTRACTS.length; i++) {
            if (a[1 + 2 * i] == 0) {
                continue;
            }
            out.append(position(requestId, account, i)).append('\n');
            count++;
        }
        for (String option : optionPrices.reports(requestId, account, CONTRACTS, startPrices, this::price)) { // its options (OptionPrices)
            out.append(option).append('\n');
            count++;
        }
        return out.append("35=AO|710=").append(requestId).append("|727=").append(count).toString();
    }

    /** The position report (35=AP) of the account's position in the contract at its price now. */
    private String position(String requestId, String account, int i) {
        double[] a = account(account);
        double qty = a[1 + 2 * i];
        Object[] c = CONTRACTS[i];
        double price = price(i);
        return "35=AP|710=" + requestId + "|1=" + account + "|48=" + c[0] + "|55=" + c[1] + "|167=" + c[2] + "|15=" + c[3]
                + "|704=" + (qty > 0 ? qty : 0) + "|705=" + (qty < 0 ? -qty : 0) + "|6009=" + a[2 + 2 * i] + "|730=" + price
                + "|6010=" + Math.round(qty * (price - a[2 + 2 * i]) * 100) / 100.0 + "|6011=" + realized(account)[i]
                + "|6012=" + Math.round(qty * (price - startPrices[i]) * 100) / 100.0;
    }

    /** The beta of one contract's price moves against another's: their covariance over the target's variance. */
    private synchronized String beta(String requestId, String conid, String targetConid) {
        String head = "35=U|6040=" + BETA_REQUEST + "|6556=" + requestId;
        int a = index(conid), b = index(targetConid);
        if (a < 0 || b < 0) {
            return head + "|58=Unknown contract";
        }
        price(a);
        price(b);
        java.util.List<Double> x = moves.get(a), y = moves.get(b);
        int n = Math.min(x.size(), y.size());
        if (n < 2) {
            return head + "|58=Not enough prices";
        }
        double mx = 0, my = 0;
        for (int k = 0; k < n; k++) {
            mx += x.get(x.size() - n + k) / n;
            my += y.get(y.size() - n + k) / n;
        }
        double cov = 0, var = 0;
        for (int k = 0; k < n; k++) {
            double dy = y.get(y.size() - n + k) - my;
            cov += (x.get(x.size() - n + k) - mx) * dy;
            var += dy * dy;
        }
        return var == 0 ? head + "|58=Target price did not move" : head + "|6073=" + cov / var;
    }

    /** The working orders by ClOrdID: account, contract index, side, quantity, OrdType, limit price. */
    private final Map<String, Object[]> workingOrders = new LinkedHashMap<>();

    /** The execution report of an order: its id, status (39) and, once filled, quantity and prices. */
    private static String report(String id, char status, String conid, double filled, double price) {
        return "35=8|11=" + id + "|150=" + status + "|39=" + status + "|48=" + conid
                + (filled > 0 ? "|14=" + filled + "|31=" + price + "|6=" + price : "|14=0");
    }

    /** A new or replaced order: known contract and a size, else rejected; a marketable one fills at the current price. */
    private synchronized String order(String type, Map<String, String> fields, String user) {
        String id = fields.getOrDefault("11", "0");
        String conid = fields.get("48");
        int i = index(conid);
        double qty;
        try {
            qty = Double.parseDouble(fields.getOrDefault("38", "0"));
        } catch (NumberFormatException e) {
            qty = 0;
        }
        String side = fields.getOrDefault("54", "1");
        String option = i < 0 && mayTrade(user) ? optionPrices.order(type, fields, CONTRACTS, startPrices, this::price, fields.getOrDefault("1", user), this::book) : null; // an option (OptionPrices)
        option = option == null && i < 0 && mayTrade(user) ? combos.order(type, fields, fields.getOrDefault("1", user), this::price, this::book) : option; // a combo (Combos)
        if (option != null) {
            return option;
        }
        if (i < 0 || qty <= 0 || !mayTrade(user)) {
            return report(id, '8', conid, 0, 0);
        }
        if ("G".equals(type) && !workingOrders.containsKey(fields.getOrDefault("41", id))) {
            return "35=9|11=" + id + "|41=" + fields.getOrDefault("41", id) + "|58=Unknown order";
        }
        workingOrders.remove(fields.getOrDefault("41", id));
        String ordType = fields.getOrDefault("40", "1");
        double limit = fields.containsKey("44") ? Double.parseDouble(fields.get("44")) : 0;
        double price = price(i);
        boolean buy = "1".equals(side);
        boolean marketable = "1".equals(ordType) || ("2".equals(ordType) && (buy ? limit >= price : limit <= price));
        String ack = report(id, "G".equals(type) ? '5' : '0', conid, 0, 0);
        if (!marketable) {
            workingOrders.put(id, new Object[] {fields.getOrDefault("1", user), i, side, qty, ordType, limit});
            return ack;
        }
        // the fill, then the account's position in the contract as it now stands
        return ack + "\n" + report(id, '2', conid, qty, price) + "\n" + book(fields.getOrDefault("1", user), conid, buy ? qty : -qty, price);
    }

    private synchronized String cancel(Map<String, String> fields) {
        String id = fields.getOrDefault("41", fields.getOrDefault("11", "0"));
        String option = workingOrders.containsKey(id) ? null : optionPrices.cancel(fields); // an option (OptionPrices)
        option = option == null && !workingOrders.containsKey(id) ? combos.cancel(fields) : option; // a combo (Combos)
        if (option != null) {
            return option;
        }
        Object[] order = workingOrders.remove(id);
        return order == null ? "35=9|11=" + fields.getOrDefault("11", "0") + "|41=" + id + "|58=Unknown order"
                : report(id, '4', String.valueOf(CONTRACTS[(Integer) order[1]][0]), 0, 0);
    }

    /** Books a fill of one of the contracts or of an option (OptionPrices) into the account, with its cash; gives the position report after it, ending its batch (35=AO). */
    private synchronized String book(String account, String conid, double signed, double price) {
        int i = index(conid);
        if (i >= 0) {
            realized(account)[i] += trade(account(account), i, signed, price);
        } else {
            account(account)[0] -= optionPrices.book(account, conid, signed, price);
        }
        return (i >= 0 ? position("0", account, i) : optionPrices.report("0", account, conid, CONTRACTS, startPrices, this::price)) + "\n35=AO|710=0|727=1";
    }

    /** The current price of one of the contracts, an option (OptionPrices) or a combo (Combos); NaN when unknown. */
    private double price(String conid) {
        return index(conid) >= 0 ? price(index(conid)) : combos.isCombo(conid) ? combos.price(conid, this::price)
                : OptionPrices.price(conid, CONTRACTS, startPrices, this::price);
    }

    /** The index of the contract, or of an option's underlying, in the contracts; -1 when it is neither. */
    private int underlying(String conid) {
        return index(conid) >= 0 ? index(conid) : OptionPrices.underlying(conid, CONTRACTS);
    }

    /** Books a trade into the account: the position's quantity and average cost, and the cash; returns the P&L it realized. */
    static double trade(double[] a, int i, double signed, double price) {
        double held = a[1 + 2 * i];
        double closed = Math.signum(held) != Math.signum(signed) ? Math.signum(held) * Math.min(Math.abs(held), Math.abs(signed)) : 0;
        double made = Math.round(closed * (price - a[2 + 2 * i]) * 100) / 100.0;
        if (held + signed != 0 && Math.signum(held) == Math.signum(signed)) {
            a[2 + 2 * i] = (a[2 + 2 * i] * held + price * signed) / (held + signed);
        } else if (Math.signum(held + signed) != Math.signum(held)) {
            a[2 + 2 * i] = price;
        }
        a[1 + 2 * i] = held + signed;
        a[0] -= signed * price;
        return made;
    }

    /** Fills a hedge order into the account's position at the contract's price; refuses what it cannot fill. */
    private synchronized String hedge(String requestId, String account, String conid, String side, String size) {
        String head = "35=U|6040=" + HEDGE_REQUEST + "|6556=" + requestId;
        int i = index(conid);
        double qty;
        try {
            qty = Double.parseDouble(size);
        } catch (NumberFormatException | NullPointerException e) {
            qty = 0;
        }
        if (i < 0) {
            return head + "|58=Unknown contract";
        }
        if (qty <= 0 || !("1".equals(side) || "2".equals(side))) {
            return head + "|58=Invalid side or size";
        }
        double price = price(i);
        realized(account)[i] += trade(account(account), i, "1".equals(side) ? qty : -qty, price);
        return head + "|48=" + conid + "|31=" + price;
    }

    /** The contracts matching a lookup, one group each (conid, symbol, type, currency, exchange), an option's as OptionChains lists it; an unknown conid is refused. */
    private static String lookup(Map<String, String> fields, double[] startPrices) {
        StringBuilder out = new StringBuilder("35=U|6040=" + LOOKUP_REQUEST + "|6556=" + fields.getOrDefault("6556", "0"));
        String conid = fields.get("6008");
        for (Object[] c : CONTRACTS) {
            boolean match = conid != null ? String.valueOf(c[0]).equals(conid)
                    : String.valueOf(c[1]).equalsIgnoreCase(fields.getOrDefault("55", ""));
            match &= !fields.containsKey("167") || c[2].equals(fields.get("167"));
            match &= !fields.containsKey("15") || c[3].equals(fields.get("15"));
            if (match) {
                out.append("|6008=").append(c[0]).append("|55=").append(c[1]).append("|167=").append(c[2])
                        .append("|15=").append(c[3]).append("|207=").append(fields.getOrDefault("207", "SMART"))
                        .append("|455=").append(Transfers.cusip(c)).append("|456=1");   // its CUSIP (DVP transfers, Transfers)
            }
        }
        int u = conid == null || out.indexOf("|6008=") >= 0 ? -1 : OptionPrices.underlying(conid, CONTRACTS);
        if (u >= 0) {
            out.append(OptionChains.group(Integer.parseInt(conid), CONTRACTS[u], startPrices[u], fields.getOrDefault("207", "SMART")));
        }
        if (conid != null && out.indexOf("|6008=") < 0) {
            out.append("|6008=").append(conid).append("|58=Unknown contract");
        }
        return out.toString();
    }

    private static int index(String conid) {
        for (int i = 0; i < CONTRACTS.length; i++) {
            if (String.valueOf(CONTRACTS[i][0]).equals(conid)) {
                return i;
            }
        }
        return -1;
    }

    private String accountValues(String account) {
        double[] a = account(account);
        double net = a[0];
        for (int i = 0; i < CONTRACTS.length; i++) {
            net += a[1 + 2 * i] * price(i);
        }
        String head = "35=U|6040=" + ACCOUNT_VALUES + "|1=" + account + "|6051=";
        return head + "NetLiquidation|6052=" + Math.round(net * 100) / 100.0 + "|15=USD\n"
                + head + "TotalCashValue|6052=" + a[0] + "|15=USD";
    }

    // ---- scanner: its parameters (one instrument and location per security type, the filters,
    // a highest and lowest scan of each, a predefined template per security type: ScannerDefaults) and a filter's values over the contracts of a scan

    private static String scannerParameters() {
        java.util.Set<Object> types = new java.util.LinkedHashSet<>();
        for (Object[] c : CONTRACTS) {
            types.add(c[2]);
        }
        StringBuilder filterCodes = new StringBuilder(), instruments = new StringBuilder(), locations = new StringBuilder();
        StringBuilder scans = new StringBuilder(), filters = new StringBuilder();
        for (String[] f : FILTERS) {
            filterCodes.append(filterCodes.length() > 0 ? "," : "").append(f[0]);
            for (String side : new String[] {"Highest", "Lowest"}) {
                scans.append("<ScanType>").append(xml("m_displayName", side + " " + f[1]))
                        .append(xml("m_scanCode", side.equals("Highest") ? f[2] : f[3])).append(ScanResults.sortInfo(f[0], side.equals("Highest"))).append("</ScanType>");
            }
            filters.append("<RangeFilter class=\"scanner.filter.RangeFilter\">").append(xml("m_code", f[0]))
                    .append(xml("m_displayName", f[1])).append(xml("m_valuesKey", f[0])).append(ScanResults.filterColumns(f[0]))
                    .append("<IntField class=\"scanner.filter.IntField\" name=\"m_minField\">").append(xml("m_code", f[0] + "Above"))
                    .append(xml("m_displayName", f[1] + " above")).append("</IntField>")
                    .append("<IntField class=\"scanner.filter.IntField\" name=\"m_maxField\">").append(xml("m_code", f[0] + "Below"))
                    .append(xml("m_displayName", f[1] + " below")).append("</IntField></RangeFilter>");
        }
        for (Object type : types) {
            instruments.append("<Instrument>").append(xml("m_name", type)).append(xml("m_type", type))
                    .append(xml("m_secType", type)).append(xml("m_filters", filterCodes)).append("</Instrument>");
            locations.append("<Location>").append(xml("m_displayName", type)).append(xml("m_locationCode", type))
                    .append(xml("m_instruments", type)).append("<LocationList name=\"m_locations\"><Location>")
                    .append(xml("m_displayName", "SMART")).append(xml("m_locationCode", type + ".SMART"))
                    .append(xml("m_instruments", type)).append("</Location></LocationList></Location>");
        }
        return "<ScanParameterResponse><InstrumentList name=\"m_instrumentList\">" + instruments
                + "</InstrumentList><LocationTree name=\"m_locationTree\"><LocationList name=\"m_locations\">" + locations
                + "</LocationList></LocationTree><ScanTypeList name=\"m_scanTypeList\">" + scans
                + "</ScanTypeList><FilterList name=\"m_filterList\">" + filters + "</FilterList>" + ScannerDefaults.xml(types)
                + "</ScanParameterResponse>";
    }

    private static String xml(String field, Object value) {
        return "<String name=\"" + field + "\">" + value + "</String>";
    }

    /** The filter's values of the instrument's contracts at the locations asked that pass the other filters' bounds (key=value;...). */
    private synchronized String scannerValues(Map<String, String> fields) {
        String id = fields.getOrDefault("6556", "0"), type = fields.get("6098"), key = fields.get("6100");
        java.util.List<String> places = java.util.Arrays.asList(fields.getOrDefault("6099", "").split(","));
        StringBuilder values = new StringBuilder();
        String error = known(key) ? "" : "Unknown values key " + key;
        for (int i = 0; i < CONTRACTS.length && error.isEmpty(); i++) {
            boolean match = CONTRACTS[i][2].equals(type) && (!fields.containsKey("6099")
                    || places.contains(type) || places.contains(type + ".SMART"));
            for (String bound : fields.getOrDefault("6101", "").split(";")) {
                int eq = bound.indexOf('=');
                String name = eq < 0 ? "" : bound.substring(0, eq);
                if (match && (name.endsWith("Above") || name.endsWith("Below")) && known(name.substring(0, name.length() - 5))) {
                    try {
                        double limit = Double.parseDouble(bound.substring(eq + 1));
                        double v = filterValue(i, name.substring(0, name.length() - 5));
                        match = name.endsWith("Above") ? v >= limit : v <= limit;
                    } catch (NumberFormatException e) {
                        error = "Invalid bound " + bound;
                    }
                }
            }
            if (match) {
                values.append(values.length() > 0 ? "," : "").append(filterValue(i, key));
            }
        }
        return "35=U|6040=" + SCANNER_VALUES + "|6556=" + id + "|" + SCANNER_XML + "=<ScanHistogramResponse>" + xml("m_id", id)
                + (error.isEmpty() ? xml("m_values", values) : xml("m_errorText", error)) + "</ScanHistogramResponse>";
    }

    private static boolean known(String key) {
        return Arrays.stream(FILTERS).anyMatch(f -> f[0].equals(key));
    }

    /** A contract's value of a filter: its price now, or its change in percent since the stand-in started. */
    private double filterValue(int i, String key) {
        double now = price(i);
        if (!"changePerc".equals(key)) {
            return now;
        }
        double start = prices[i];
        for (double move : moves.get(i)) {
            start /= 1 + move;
        }
        return Math.round((prices[i] / start - 1) * 10000) / 100.0;
    }

    // ---- farm connection: its request is answered with the challenge; the answer must match a user

    private void farm(InputStream in, OutputStream out) throws IOException {
        int salt = random.nextInt();
        byte[] cookie = new byte[16];
        random.nextBytes(cookie);
        String requestId = null;
        String user = null;
        String text;
        TopData topData = new TopData(out, this::price,
                conid -> index(conid) < 0 ? "OPT" : (String) CONTRACTS[index(conid)][2]); // the options of OptionPrices and combos, else the contract's type
        LiveBars liveBars = new LiveBars(out, conid -> index(conid) < 0 ? Double.NaN : price(index(conid))); // chart queries up to now stay live
        while ((text = readLine(in)) != null) {
            Map<String, String> fields = parse(text);
            if ("1".equals(fields.get("35"))) {
                writeLine(out, "35=0" + (fields.containsKey("112") ? "|112=" + fields.get("112") : ""));
            } else if (user != null && topData.handle(fields)) {
                // a top-of-book request or cancel (TopData)
            } else if (String.valueOf(FARM_REQUEST).equals(fields.get("6040")) && user == null) {
                requestId = fields.getOrDefault("6556", "0");
                log("farm request " + requestId);
                writeLine(out, authLine(ByteBuffer.allocate(24).putInt(CHALLENGE).putInt(salt).put(cookie).array()));
            } else if (fields.containsKey(String.valueOf(RAW_DATA)) && requestId != null && user == null) {
                user = farmUser(fromHex(fields.get(String.valueOf(RAW_DATA))), salt, cookie);
                if (user != null) {
                    farmLogons.incrementAndGet();
                }
                log("farm logon " + (user != null ? "of " + user + " passed" : "failed"));
                writeLine(out, user != null ? "35=U|6040=" + FARM_REQUEST + "|6556=" + requestId + "|58=farm logon of " + user + " passed"
                        : "35=3|45=" + requestId + "|58=Farm logon failed");
            } else if (user != null && String.valueOf(HistoricalBars.REQUEST).equals(fields.get("6040")) && liveBars.handle(fields)) {
                // a cancel of live chart queries (LiveBars)
            } else if (user != null && String.valueOf(HistoricalBars.REQUEST).equals(fields.get("6040")) && HistoricalTicks.isTickQuery(fields)) {
                writeLine(out, HistoricalTicks.answer(fields, conid -> index(conid) < 0 ? Double.NaN : price(index(conid))));
            } else if (user != null && String.valueOf(HistoricalBars.REQUEST).equals(fields.get("6040"))) {
                writeLine(out, HistoricalBars.answer(fields, conid -> index(conid) < 0 ? Double.NaN : price(index(conid))));
            } else if (user == null) {
                writeLine(out, "35=3|58=Farm logon first");
            }
        }
        topData.close();
        liveBars.close();
        log("farm connection ended");
    }

    /** The user whose password gives this answer (1692: salt, MD5(cookie XOR MD5(password))), or null. */
    private String farmUser(byte[] answer, int salt, byte[] cookie) {
        ByteBuffer buffer = ByteBuffer.wrap(answer);
        if (answer.length < 24 || buffer.getInt() != CHALLENGE_ANSWER || buffer.getInt() != salt) {
            return null;
        }
        byte[] received = Arrays.copyOfRange(answer, 8, 24);
        for (Map.Entry<String, String> user : users.entrySet()) {
            if (Arrays.equals(received, expectedAnswer(cookie, user.getValue()))) {
                return user.getKey();
            }
        }
        return null;
    }

    /** A farm auth message as a line: its length and its bytes hex-coded in RawData. */
    static String authLine(byte[] message) {
        StringBuilder hex = new StringBuilder();
        for (byte b : message) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return "35=U|" + RAW_DATA_LENGTH + "=" + message.length + "|" + RAW_DATA + "=" + hex;
    }

    static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** One line ended by a newline or a 0 byte, trimmed; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n' || b == 0) {
                return line.toString().trim();
            }
            line.append((char) b);
        }
        return line.length() > 0 ? line.toString().trim() : null;
    }

    static void writeLine(OutputStream out, String line) throws IOException {
        synchronized (out) { // TopData's ticks are written from a timer thread too
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    static Map<String, String> parse(String line) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : line.split("[|\u0001]")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                fields.put(field.substring(0, eq), field.substring(eq + 1));
            }
        }
        return fields;
    }

    // ---- framing: 4-byte big-endian length, then the payload

    private static byte[] readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > 1 << 20) {
            throw new EOFException("bad frame length " + length);
        }
        byte[] payload = new byte[length];
        in.readFully(payload);
        return payload;
    }

    private static void writeFrame(DataOutputStream out, byte[] payload) throws IOException {
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    private static String readString(ByteBuffer buffer) {
        int length = buffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void log(String message) {
        System.out.println("[stub] " + message);
    }
}

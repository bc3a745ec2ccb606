package jalrotor;

import app.risk.DebugFlags;

import jalrotor.def.AccountSpec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The session lines (tag=value, '|' separated) of the account windows and their codes, kept here
 * only: the positions of an account (FIX RequestForPositions 35=AN answered by PositionReports
 * 35=AP and one RequestForPositionsAck 35=AO) and the account's values (a user message 35=U with
 * code ACCOUNT_VALUES, answered by one 35=U line for each value). The trading server stand-in
 * (stubs/java/stubserver) answers the same lines.
 */
public final class AccountMessages {
    // FIX tags and message types
    public static final String MSG_TYPE = "35", ACCOUNT = "1", CURRENCY = "15", CONID = "48", SYMBOL = "55",
            SEC_TYPE = "167", POS_REQ_ID = "710", LONG_QTY = "704", SHORT_QTY = "705", SETTL_PRICE = "730",
            TOTAL_REPORTS = "727", TEXT = "58";
    public static final String POSITIONS_REQUEST = "AN", POSITIONS_ACK = "AO", POSITION_REPORT = "AP", USER = "U";
    // codes of the program (no standard tag exists for these)
    public static final String USER_CODE = "6040", AVG_COST = "6009", VALUE_KEY = "6051", VALUE = "6052",
            UNREALIZED_PNL = "6010", REALIZED_PNL = "6011", DAILY_PNL = "6012";
    public static final int ACCOUNT_VALUES = 6050;

    private static final List<Consumer<AccountUpdate>> s_valueListeners = new CopyOnWriteArrayList<>();

    private AccountMessages() {
    }

    /** The account windows that show account values hear each value line. */
    public static void addValueListener(Consumer<AccountUpdate> listener) {
        s_valueListeners.add(listener);
    }

    public static void removeValueListener(Consumer<AccountUpdate> listener) {
        s_valueListeners.remove(listener);
    }

    public static String positionsRequest(int requestId, String account) {
        return MSG_TYPE + "=" + POSITIONS_REQUEST + "|" + POS_REQ_ID + "=" + requestId + "|" + ACCOUNT + "=" + account;
    }

    public static String accountValuesRequest(String account) {
        return MSG_TYPE + "=" + USER + "|" + USER_CODE + "=" + ACCOUNT_VALUES + "|" + ACCOUNT + "=" + account;
    }

    public static Map<String, String> parse(String line) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : line.split("[|\u0001]")) {
            int eq = part.indexOf('=');
            if (eq > 0)
                fields.put(part.substring(0, eq), part.substring(eq + 1));
        }
        return fields;
    }

    /** The position of a PositionReport line; null for another line. */
    public static DebugFlags toPosition(Map<String, String> f) {
        if (!POSITION_REPORT.equals(f.get(MSG_TYPE)))
            return null;
        double size = number(f.get(LONG_QTY)) - number(f.get(SHORT_QTY));
        DebugFlags position = new DebugFlags(Integer.parseInt(f.get(CONID)), size, number(f.get(AVG_COST)));
        position.setAccountCode(f.get(ACCOUNT));
        position.setAccountSpec(new AccountSpec(f.get(ACCOUNT)));
        position.setSymbol(f.get(SYMBOL));
        position.setCurrency(f.get(CURRENCY));
        if (f.containsKey(SEC_TYPE))
            position.setSecType(jfix.SecType.fromCode(f.get(SEC_TYPE), true));
        if (f.containsKey(SETTL_PRICE))
            position.setMarketPrice(number(f.get(SETTL_PRICE)));
        if (f.containsKey(UNREALIZED_PNL))
            position.setUnrealizedPnl(number(f.get(UNREALIZED_PNL)));
        if (f.containsKey(REALIZED_PNL))
            position.setRealizedPnl(number(f.get(REALIZED_PNL)));
        if (f.containsKey(DAILY_PNL))
            position.setDailyPnl(number(f.get(DAILY_PNL)));
        return position;
    }

    /** The account value of an account values line; null for another line. */
    public static AccountUpdate toAccountUpdate(Map<String, String> f) {
        if (!USER.equals(f.get(MSG_TYPE)) || !String.valueOf(ACCOUNT_VALUES).equals(f.get(USER_CODE)) || !f.containsKey(VALUE_KEY))
            return null;
        return new AccountUpdate(new AccountSpec(f.get(ACCOUNT)), f.get(VALUE_KEY), f.get(VALUE), f.get(CURRENCY));
    }

    /**
     * Hands a session line to the account windows: a position report goes into the IB portfolio,
     * an account value to the value listeners.
     */
    public static boolean onLine(String line) {
        Map<String, String> f = parse(line);
        AccountUpdate update = toAccountUpdate(f);
        if (update != null) {
            for (Consumer<AccountUpdate> l : s_valueListeners)
                l.accept(update);
            return true;
        }
        DebugFlags position = toPosition(f);
        if (position == null)
            return false;
        if (PortfolioType.IB.portfolio().getPosition(position.getConid()) == null)
            PortfolioType.IB.portfolio().addPosition(position);
        else
            PortfolioType.IB.portfolio().updatePosition(position);
        return true;
    }

    private static double number(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}

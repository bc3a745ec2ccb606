/*
 * Part of the trading-server stand-in (StubServer), not the real server: books an account transfer
 * (jfix.DimensionTransfer: 35=U|6040=92|6556=id|1=account|6712=kind|6700=to|6714=from, then for
 * cash 120=currency|119=amount, for an asset 6008=conid|38=quantity|44=price|54=side) between the
 * stand-in's accounts and answers it (6040=92, the id, 58 when refused); the end marker of a batch
 * (6712=3) only closes it.
 */
package stubserver;

import java.util.Map;

final class Transfers {
    /** The user-message kind of a transfer (jfix.DimensionTransfer). */
    static final int KIND = 92;
    /** The kinds of tag 6712 (jfix.FixDimensionTransferRequest$RequestType). */
    static final String CASH = "1", ASSET = "2", END = "3";

    private Transfers() {
    }

    /**
     * Moves the cash or the position from one account to the other (cash, then quantity and cost
     * per contract): a sell (54=2) takes it out of the from account into the to account, a buy the
     * other way; the reject text, or null when booked.
     */
    static String apply(double[] from, double[] to, int contract, Map<String, String> fields) {
        String kind = fields.getOrDefault("6712", END);
        if (END.equals(kind)) {
            return null;
        }
        if (from == to) {
            return "Transfer to the same account";
        }
        double amount;
        try {
            amount = Double.parseDouble(fields.get(CASH.equals(kind) ? "119" : "38"));
        } catch (NumberFormatException | NullPointerException e) {
            return "Invalid amount";
        }
        if (amount <= 0) {
            return "Invalid amount";
        }
        if (CASH.equals(kind)) {
            from[0] -= amount;
            to[0] += amount;
            return null;
        }
        if (contract < 0) {
            return "Unknown contract";
        }
        double[] out = "1".equals(fields.get("54")) ? to : from, in = out == from ? to : from;
        int q = 1 + 2 * contract;
        if (out[q] < amount) {
            return "Not enough position to transfer";
        }
        double price = fields.containsKey("44") ? Double.parseDouble(fields.get("44")) : 0;
        double cost = price > 0 ? price : out[q + 1];
        in[q + 1] = in[q] + amount == 0 ? cost : (in[q + 1] * in[q] + cost * amount) / (in[q] + amount);
        in[q] += amount;
        out[q] -= amount;
        return null;
    }

    /**
     * The stand-in's CUSIP of a contract (SecurityAltID 455 of its lookup answer, source 456=1): a
     * made-up one for a stock ("STB" and the conid), none (empty) for other kinds.
     */
    static String cusip(Object[] contract) {
        return "STK".equals(contract[2]) ? "STB" + contract[0] + "00" : "";
    }

    /** The answer to the transfer: its id and kind, and the reject text when refused. */
    static String answer(Map<String, String> fields, String error) {
        return "35=U|6040=" + KIND + "|6556=" + fields.getOrDefault("6556", "0") + "|6712="
                + fields.getOrDefault("6712", END) + (error != null ? "|58=" + error : "");
    }
}

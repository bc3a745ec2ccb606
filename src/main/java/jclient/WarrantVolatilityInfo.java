/*
 * Holds volatility figures for a warrant and builds an HTML tooltip comparing implied and
 * historical volatility. computeDiffPercent gives the percentage gap, using Double.MAX_VALUE as
 * the missing-data marker, and formatDiffPercent turns that marker into an empty string. Contract
 * texts for one or two ids come from a static cache shared by all instances; a tooltip build that
 * finds text missing puts null placeholders in the cache and asks the contract service for the
 * definitions. Until text arrives the tooltip shows blanks.
 */
package jclient;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import trader.common.tag.Labels;

public class WarrantVolatilityInfo {

    private static ClientApp getContext() {
        return ClientApp.getInstance();
    }

    /**
     * conid1 and conid2 are the ids whose contract texts are shown; lsbVol and lsOVol fill the bid
     * and ask warrant volatility rows.
     */
    public WarrantVolatilityInfo(double imVol, double histVol, int conid1, int conid2, double lsbVol, double lsOVol) {
        lsbImVol = imVol;
        lsbHistVol = histVol;
        firstConid = conid1;
        secondConid = conid2;
        warrantBidVol = lsbVol;
        warrantAskVol = lsOVol;
    }

    /**
     * An id that is neither cached nor pending gets a null placeholder in the cache, so later
     * calls find containsKey true and do not request it again; only such ids go into the local set
     * and get a secdef request.
     */
    private void loadTickData() {
        Set<Integer> pendingRequests = Collections.synchronizedSet(new HashSet<Integer>());
        // An invalid first id still reads the cache, giving null when absent, whereas an invalid
        // second id gets an empty string below.
        if (!jutils.ArrayUtils.isValidId(firstConid)) {
            firstTickText = tickCache.get(firstConid);
        } else {
            if (tickCache.containsKey(firstConid)) {
                firstTickText = tickCache.get(firstConid);
            } else {
                boolean isPending = pendingIds.contains(firstConid);
                if (isPending) {
                    firstTickText = tickCache.get(firstConid);
                } else {
                    pendingRequests.add(firstConid);
                    tickCache.put(firstConid, null);
                }
            }
        }
        if (!jutils.ArrayUtils.isValidId(secondConid)) {
            secondTickText = "";
        } else {
            if (tickCache.containsKey(secondConid)) {
                secondTickText = tickCache.get(secondConid);
            } else {
                boolean isPending = pendingIds.contains(secondConid);
                if (isPending) {
                    secondTickText = tickCache.get(secondConid);
                } else {
                    pendingRequests.add(secondConid);
                    tickCache.put(secondConid, null);
                }
            }
        }
        // Iterates over a copy because each handler is given the live set.
        for (Integer conid : new ArrayList<Integer>(pendingRequests)) {
            getContext().getContractService().requestSecDef(conid, "ANYEXCH", "IBWarrantImpVolCompeteTick", new WarrantTickTextHandler(this, conid, pendingRequests));
        }
    }

    /**
     * Percent gap relative to the larger value, positive when implied is lower: implied 0.20 and
     * historical 0.25 give (1 - 0.8) * 100, about 20, while implied 0.25 and historical 0.20 give
     * about -20.
     */
    public double computeDiffPercent() {
        double diffPercent;
        // An invalid or -1 value in either volatility yields the Double.MAX_VALUE marker instead
        // of a percentage.
        if (jutils.ArrayUtils.isInvalidValue(lsbImVol) || lsbImVol == -1.0D) {
            diffPercent = 1.7976931348623157E308D;
        } else if (jutils.ArrayUtils.isInvalidValue(lsbHistVol) || lsbHistVol == -1.0D) {
            diffPercent = 1.7976931348623157E308D;
        } else {
            // Both values are rounded to DECIMAL32's 7 significant digits first, so values equal
            // at that precision give exactly 0.
            BigDecimal bdImpVol = new BigDecimal(lsbImVol, MathContext.DECIMAL32);
            BigDecimal bdHistVol = new BigDecimal(lsbHistVol, MathContext.DECIMAL32);
            int comp = bdImpVol.compareTo(bdHistVol);
            if (comp < 0)
                diffPercent = (1.0D - bdImpVol.divide(bdHistVol, MathContext.DECIMAL32).doubleValue()) * 100D;
            else if (comp > 0)
                diffPercent = -(1.0D - bdHistVol.divide(bdImpVol, MathContext.DECIMAL32).doubleValue()) * 100D;
            else
                diffPercent = 0.0D;
        }
        return diffPercent;
    }

    public String formatDiffPercent() {
        double diffPercent = computeDiffPercent();
        if (diffPercent == 1.7976931348623157E308D)
            return "";
        else
            return jutils.ArrayUtils.formatDouble(diffPercent);
    }

    /**
     * Returns null when the first id is unset; otherwise requests any missing texts and builds the
     * table right away with whatever text is present.
     */
    public String buildTooltipHtml() {
        if (jutils.ArrayUtils.isUnsetId(firstConid))
            return null;
        // Second text is required only when a second id is set.
        if (firstTickText == null || !jutils.ArrayUtils.isUnsetId(secondConid) && secondTickText == null)
            loadTickData();
        StringBuilder sb = new StringBuilder("<html><table>");
        // No second id gives a four-row single-contract table; with one, bid and ask warrant
        // contracts and volatilities come before the historical, implied and difference rows.
        if (jutils.ArrayUtils.isUnsetId(secondConid)) {
            sb
                .append("<tr><td>")
                .append(Labels.CONTRACT.getText()).append(":").append("</td><td><b>").append(jutils.ArrayUtils.nullToEmpty(firstTickText)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(lsbHistVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.IMPLIED_VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(lsbImVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.DIFFERENCE.getText()).append(":").append("</td><td><b>").append(formatDiffPercent());
        } else {
            sb
                .append("<tr><td>")
                .append(Labels.BID.getText()).append(" ").append(Labels.WARRANT.getText()).append(" ").append(Labels.CONTRACT.getText()).append(":").append("</td><td><b>").append(jutils.ArrayUtils.nullToEmpty(firstTickText)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.BID.getText()).append(" ").append(Labels.WARRANT.getText()).append(" ").append(Labels.VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(warrantBidVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.ASK.getText()).append(" ").append(Labels.WARRANT.getText()).append(" ").append(Labels.CONTRACT.getText()).append(":").append("</td><td><b>").append(jutils.ArrayUtils.nullToEmpty(secondTickText)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.ASK.getText()).append(" ").append(Labels.WARRANT.getText()).append(" ").append(Labels.VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(warrantAskVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.HISTORICAL_VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(lsbHistVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.IMPLIED_VOLATILITY.getText()).append(":").append("</td><td><b>").append(ValueFormatter.format(lsbImVol)).append("</b></td></tr>")
                .append("<tr><td>")
                .append(Labels.DIFFERENCE.getText()).append(":").append("</td><td><b>").append(formatDiffPercent());
        }
        // Closes the difference row that either branch leaves open after its value.
        sb.append("</b></td></tr>").append("</table></html>");
        return sb.toString();
    }

    /**
     * Joins symbol, security type, formatted expiry, put/call text and the exchange in parentheses
     * with double spaces; the definition must also be a jfix.ContractInfo for the cast.
     */
    private static String formatContract(elrelin.ContractDefinition contract) {
        StringBuilder sb = new StringBuilder(contract.getSymbol()).append("  ");
        contract.getExpiry();
        sb.append(jfix.SecType.format((jfix.ContractInfo) contract)).append("  ");
        sb.append(trader.common.Formatter.formatDate(contract.getExpiry(), contract.getExpiryFormat())).append("  ");
        sb.append(jfix.PutCallCodes.describe(contract.getRight())).append("  ");
        sb.append(" (").append(contract.getExchange()).append(")");
        return sb.toString();
    }

    static String describeContract(elrelin.ContractDefinition contractDef) {
        return formatContract(contractDef);
    }

    static Map getTickCache() {
        return tickCache;
    }

    static int getFirstConid(WarrantVolatilityInfo info) {
        return info.firstConid;
    }

    static String setFirstTickText(WarrantVolatilityInfo info, String text) {
        info.firstTickText = text;
        return text;
    }

    static int getSecondConid(WarrantVolatilityInfo info) {
        return info.secondConid;
    }

    static String setSecondTickText(WarrantVolatilityInfo info, String text) {
        info.secondTickText = text;
        return text;
    }

    static Set getPendingIds() {
        return pendingIds;
    }

    private static final String errorMessage = "IB Warrant Implied Volatility contract data error";
    // contract id -> tick text
    private static final Map<Integer, String> tickCache = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * Only read in this class, by loadTickData; getPendingIds exposes it to the package.
     */
    private static final Set<Integer> pendingIds = Collections.synchronizedSet(new HashSet<Integer>());

    private final double lsbHistVol;
    private final double lsbImVol;
    private final int firstConid;
    /**
     * Null until text is set; a null first text makes the next tooltip build load texts.
     */
    private String firstTickText;
    private final int secondConid;
    private String secondTickText;
    private final double warrantBidVol;
    private final double warrantAskVol;
}

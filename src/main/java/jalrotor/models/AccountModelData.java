/*
 * Collects one account's net liquidation and cash figures per model and formats them as the
 * strings of the account summary. Model names pass through AccountSpec.displayName both when
 * stored and when looked up, so callers may use either form. The insertion-ordered maps keep
 * models in the order they were first set. All percentages are parts of the sum of every model's
 * net liquidation.
 */
package jalrotor.models;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * One account's row of the account summary: net liquidation value and total cash of each of its
 * investment models (the core holdings under the Core name), and the shares they make of the
 * account.
 */
public class AccountModelData implements Comparable<AccountModelData> {
    private static final DecimalFormat VALUE = new DecimalFormat("#,##0.00");
    private static final DecimalFormat PCT = new DecimalFormat("0.00'%'");

    private final String account;
    private final Map<String, Double> netLiquidation = new LinkedHashMap<>();
    private final Map<String, Double> totalCash = new LinkedHashMap<>();

    public AccountModelData(String account) {
        this.account = account;
    }

    public String getAccountName() { return account; }
    /**
     * A live view of the net liquidation keys, so a model given only a cash figure is not listed.
     */
    public Set<String> getModelNames() { return netLiquidation.keySet(); }

    public void setNetLiquidation(String model, double value) { netLiquidation.put(AccountSpec.displayName(model), value); }
    public void setTotalCash(String model, double value) { totalCash.put(AccountSpec.displayName(model), value); }

    private static double sum(Map<String, Double> values) {
        double total = 0;
        for (double v : values.values())
            total += v;
        return total;
    }

    /**
     * Blank when the whole is zero, as for an account with no figures yet. Example: 25 of 200
     * gives 12.50%.
     */
    private static String pct(double part, double whole) {
        return whole == 0 ? "" : PCT.format(part * 100 / whole);
    }

    /** The model's net liquidation value; blank when the model has none. */
    public String getMarketValue(String model) {
        Double v = netLiquidation.get(AccountSpec.displayName(model));
        return v == null ? "" : VALUE.format(v);
    }

    /** The model's share of the account's net liquidation value. */
    public String getPctLiq(String model) {
        Double v = netLiquidation.get(AccountSpec.displayName(model));
        // A model's share of all models together, e.g. 30,000 of a 120,000 total gives 25.00%.
        return v == null ? "" : pct(v, sum(netLiquidation));
    }

    /** The account's cash as a share of its net liquidation value. */
    public String getCashPct() { return pct(sum(totalCash), sum(netLiquidation)); }

    /** The share of the account held in investment models (all but the core holdings). */
    public String getModelTotalPct() {
        Double core = netLiquidation.get(AccountSpec.CORE);
        double total = sum(netLiquidation);
        // Everything but the core entry counts, e.g. core 40,000 of 100,000 gives 60.00%. With no
        // core entry the result is 100.00%.
        return pct(total - (core == null ? 0 : core), total);
    }

    @Override
    public int compareTo(AccountModelData other) {
        // Null names count as empty and case is ignored, so an empty-named row sorts first and
        // names differing only in case compare equal.
        return String.CASE_INSENSITIVE_ORDER.compare(account == null ? "" : account, other.account == null ? "" : other.account);
    }
}

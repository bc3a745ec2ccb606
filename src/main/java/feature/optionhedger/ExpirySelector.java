/*
 * Narrows an option chain to one expiry. Contracts are first kept by option right, unexpired state
 * and optional symbol and trading class. Then the earliest expiry at or after a base expiry is
 * chosen from them, and every kept contract with that expiry is returned. The base expiry comes
 * from RolloverController.getBaseExpiry, using the duration in months and the strike offset set in
 * the constructor. The optional target strike and target expiry only limit which contracts may
 * decide the expiry, not which contracts are returned.
 */
package feature.optionhedger;

import feature.optionhedger.rollover.RolloverController;

import java.util.ArrayList;
import java.util.List;

import elrelin.ContractDefinition;
import elrelin.ChoiceList;

import jutils.CommonUtils;

import trader.common.NumberUtils;

/**
 * A class selecting an option chain.
 *
 */
public class ExpirySelector  {
    private final char optionRight;
    private final String symbol;
    private final String tradingClass;
    private final int durationMonths;
    private final double targetStrike;
    private final String targetExpiry;
    private final int strikeOffset;

    public ExpirySelector(char optionRight, String symbol, String tradingClass, ExpirationDuration duration, int strikeOffset, double targetStrike, String targetExpiry) {
        this.optionRight = optionRight;
        this.symbol = symbol;
        this.tradingClass = tradingClass;
        this.durationMonths = durationToMonths(duration);
        // The offset is kept only when the duration maps to 0 months; MONTHLY or QUARTERLY force
        // it to 0.
        this.strikeOffset = durationMonths > 0 ? 0 : strikeOffset;
        this.targetStrike = targetStrike;
        this.targetExpiry = targetExpiry;
    }

    public List<ContractDefinition> selectContracts(ChoiceList contracts) {
        var filtered1 = filterByUnderlying(contracts);
        // If no contract qualifies, nearestExpiry yields Long.MAX_VALUE, which matches only an
        // expiry that parses to that exact value.
        var filtered2 = filterByExpiry(filtered1, nearestExpiry(filtered1));
        return filtered2;
    }

    private List<ContractDefinition> filterByUnderlying(ChoiceList contracts) {
        List<ContractDefinition> rv = new ArrayList<>();
        for ( int i1 = 0; i1 < contracts.size(); i1++) {
            ContractDefinition contract = contracts.get(i1);
            if (contract.getRight() == optionRight && !contract.isExpired()) {
                boolean symbolSelected = true;
                if (symbol != null) {
                    symbolSelected = CommonUtils.stringsEqual(symbol, contract.getSymbol());
                }
                if (symbolSelected && tradingClass != null) {
                    symbolSelected = CommonUtils.stringsEqual(tradingClass, contract.getTradingClass());
                }
                if (symbolSelected) {
                    rv.add(contract);
                }
            }
        }
        return rv;
    }

    private List<ContractDefinition> filterByExpiry(List<ContractDefinition> contracts, long expiry) {
        List<ContractDefinition> rv = new ArrayList<>();
        for (ContractDefinition contract : contracts) {
            // Expiries are parsed as whole numbers, so a non-numeric expiry throws
            // NumberFormatException.
            final long llExpiry = Long.parseLong(contract.getExpiry());
            if (llExpiry == expiry)
                rv.add(contract);
        }
        return rv;
    }

    private long nearestExpiry(List<ContractDefinition> contracts) {
        long selectedExpiry = Long.MAX_VALUE;
        long baseExpiry = RolloverController.getBaseExpiry(durationMonths, strikeOffset);
        for (ContractDefinition contract : contracts) {
            // When a valid target strike is set, only contracts within 1e-5 of it can set the
            // expiry.
            if (NumberUtils.isValid(targetStrike) && !CommonUtils.approxEqual(targetStrike, contract.getStrike(), 1e-5)) {
                continue;
            }
            // only expiries later than the target expiry are considered
            if (targetExpiry != null && (targetExpiry.equals(contract.getExpiry()) || targetExpiry.compareTo(contract.getExpiry()) > 0)) {
                continue;
            }
            String contractExpiry = contract.getExpiry();
            long contractLlExpiry = Long.parseLong(contractExpiry);
            // Keeps the smallest expiry not below the base; for example, base 5 with candidates 3,
            // 7 and 6 selects 6.
            if (contractLlExpiry >= baseExpiry && contractLlExpiry < selectedExpiry) {
                selectedExpiry = contractLlExpiry;
            }
        }
        return selectedExpiry;
    }

    /**
     * Any other duration, including null, maps to 0 months.
     */
    private int durationToMonths(ExpirationDuration duration) {
        if (duration == ExpirationDuration.MONTHLY)
            return 1;
        if (duration == ExpirationDuration.QUARTERLY)
            return 3;
        return 0;
    }
}

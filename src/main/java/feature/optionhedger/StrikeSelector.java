/*
 * Picks one option contract by strike. An explicit target strike wins; otherwise the pick is the
 * strike just beyond a band around the contract's last price, above it for side '1' and below it
 * for any other side.
 */
package feature.optionhedger;

import java.util.List;

import jclient.Contract2;

import elrelin.ContractDefinition;

import jutils.CommonUtils;

import trader.common.NumberUtils;

/**
 * A class selecting contracts by strike price.
 */
public class StrikeSelector {

    private final Contract2 market;
    private final char side;
    private final double targetPrice;
    private final int rangePercent;

    public StrikeSelector(Contract2 market, char side, double targetPrice, int rangePercent) {
        this.market = market;
        this.side = side;
        this.targetPrice = targetPrice;
        this.rangePercent = rangePercent;
    }

    public ContractDefinition selectClosest(List<ContractDefinition> contracts) {
        // an explicit target strike must match exactly
        if (NumberUtils.isValid(targetPrice)) {
            for (ContractDefinition value : contracts) {
                if (CommonUtils.approxEqual(value.getStrike(), targetPrice, 1e-7)) {
                    return value;
                }
            }
            return null;
        }
        double price = market.getMarketData().getLastPrice();

        if (side == '1') {
            // For example, price 100 and range 5 give a threshold of 105, so strikes 100, 105 and
            // 110 give 110, since the strike must be strictly greater.
            double range_val = price == Double.MAX_VALUE ? 0.0d : price + price * rangePercent / 100.0d;
            ContractDefinition selected = null;
            for (ContractDefinition value : contracts) {
                double strike = value.getStrike();
                if (strike > range_val) {
                    if (selected == null || strike < selected.getStrike()) {
                        selected = value;
                    }
                }
            }
            return selected;
        } else {
            // Mirror case: price 100 and range 5 give 95, so 90 is picked from 85, 90 and 95. A
            // price of Double.MAX_VALUE puts every strike below the threshold here; on side '1' it
            // puts every positive strike above it.
            double range_val = price == Double.MAX_VALUE ? Double.MAX_VALUE : price - price * rangePercent / 100.0d;
            ContractDefinition selected = null;
            for (ContractDefinition value : contracts) {
                double strike = value.getStrike();
                if (strike < range_val) {
                    if (selected == null || strike > selected.getStrike()) {
                        selected = value;
                    }
                }
            }
            return selected;
        }
    }

}

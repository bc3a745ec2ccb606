/*
 * Builds an ABC stock and one-year options on it through ContractFactory, and links each option's
 * ContractCalculation to the stock. It then prices the options with
 * VolatilityCalculator.blackScholes at 30% volatility and zero rate. From those prices the model's
 * delta and the calculator's implied volatility must give back the volatility that went in.
 */
package optionmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import elrelin.ContractDefinition;

import jclient.Contract2;
import jclient.ContractFactory;
import trader.order.OrderOrigin;
import jclient.SelectionModel;

/** The option model of an option contract and the volatility a volatility order gets from it. */
public class ContractCalculationTest {
    private static final double SPOT = 50, STRIKE = 50, VOLATILITY = 0.3;

    /**
     * Only non-stock contracts get an expiry 365 days from now, the strike, the right and a
     * multiplier of 100; for a stock the right argument is ignored.
     */
    private static Contract2 contract(int conid, jfix.SecType type, char right) {
        ContractDefinition d = new ContractDefinition();
        d.setConId(conid);
        d.setSymbol("ABC");
        d.setSecType(type);
        d.setCurrency("USD");
        if (type != jfix.SecType.STK) {
            Calendar inAYear = Calendar.getInstance();
            inAYear.add(Calendar.DAY_OF_YEAR, 365);
            d.setExpiry(new SimpleDateFormat("yyyyMMdd").format(inAYear.getTime()));
            d.setStrike(STRIKE);
            d.setRight(right);
            d.setMultiplier(100);
        }
        return new ContractFactory().create(d);
    }

    /** An option priced at 30% volatility: its model gives back that volatility's delta, a put's one less than the call's. */
    @Test
    public void deltaComesFromTheVolatilityTheOptionsPriceImplies() {
        Contract2 underlying = contract(9001, jfix.SecType.STK, ' ');
        underlying.getMarketData().setLast(SPOT);
        Contract2 call = contract(9001001, jfix.SecType.OPT, 'C');
        Contract2 put = contract(9001002, jfix.SecType.OPT, 'P');
        ContractCalculation callModel = (ContractCalculation) ContractCalculation.of(call);
        ContractCalculation putModel = (ContractCalculation) ContractCalculation.of(put);
        callModel.setUnderlying(underlying);
        putModel.setUnderlying(underlying);
        // Counting 365 days need not give exactly one year, hence the 0.01 tolerance.
        double years = callModel.yearsToExpiry();
        assertTrue(Math.abs(years - 1) < 0.01);
        // Double.MAX_VALUE is the model's marker for a delta it cannot compute.
        assertEquals(Double.MAX_VALUE, callModel.delta(), 0); // no price of the option yet
        call.getMarketData().setLast(optionmodel.order.VolatilityCalculator.blackScholes(true, SPOT, STRIKE, years, 0, VOLATILITY));
        put.getMarketData().setLast(optionmodel.order.VolatilityCalculator.blackScholes(false, SPOT, STRIKE, years, 0, VOLATILITY));
        // With spot equal to strike and a zero rate, d1 = (σ²/2)·T / (σ√T) = σ√T/2, which is 0.15
        // for σ = 0.3 and T = 1.
        double d1 = (VOLATILITY * VOLATILITY / 2) * years / (VOLATILITY * Math.sqrt(years));
        assertEquals(SPOT, callModel.underlyingPrice(), 0);
        // A call's delta is N(d1), and near zero N(d) ≈ 0.5 + d·0.3989, where 0.3989 is the normal
        // density at zero. That gives about 0.5598, within 0.005 of N(0.15) ≈ 0.5596.
        assertEquals(0.5 + d1 * 0.3989, callModel.delta(), 0.005);
        // At a zero rate a put's delta is the call's minus one, here about −0.44.
        assertEquals(callModel.delta() - 1, putModel.delta(), 1e-4);
    }

    /** A volatility order's volatility is the one its price implies at the underlying's price, which is its reference price. */
    @Test
    public void volatilityOrderGetsTheVolatilityOfItsPrice() throws Exception {
        Contract2 underlying = contract(9002, jfix.SecType.STK, ' ');
        underlying.getMarketData().setLast(SPOT);
        Contract2 call = contract(9002001, jfix.SecType.OPT, 'C');
        ((ContractCalculation) ContractCalculation.of(call)).setUnderlying(underlying);
        double price = optionmodel.order.VolatilityCalculator.blackScholes(true, SPOT, STRIKE, call.optionModel().yearsToExpiry(), 0, VOLATILITY);
        CompletableFuture<VolatilityResult> result = new CompletableFuture<>();
        // request answers through the callback; completing the future lets the test wait, and get
        // fails with a timeout if no answer comes within 5 seconds.
        new optionmodel.order.VolatilityCalculator().request(new SelectionModel(call, OrderOrigin.DEFAULT), price, result::complete);
        VolatilityResult volatility = result.get(5, TimeUnit.SECONDS);
        assertEquals(VOLATILITY, volatility.volatility(), 1e-4);
        assertEquals(SPOT, volatility.referencePrice(), 0);
    }
}

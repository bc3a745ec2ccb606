/*
 * Combines two price bars, one per operand of a spread operator, into one bar so a spread formula
 * can be evaluated over quotes. Open and close are combined directly, while high and low come from
 * whichever cross or straight pairing gives the wider range.
 */
package feature.customspread;

import solleza.data.BasicPriceBar;
import solleza.data.PriceBar;

import obtator.jutils.DebugFlags;

public abstract class QuoteCombiner implements SpreadFactory<PriceBar> {

    @Override
    public strictfp PriceBar fromValue(double f) {
        // Long.MAX_VALUE as the time marks a constant bar, so combine takes the other bar's time.
        return new BasicPriceBar(Long.MAX_VALUE, f, f, f, f, true, true);
    }

    @Override
    public strictfp PriceBar combine(PriceBar q1, PriceBar q2, Operator op) {
        long time = q1.getTime() != Long.MAX_VALUE ? q1.getTime() : q2.getTime();
        boolean flag = q1.isFlagged() && q2.isFlagged();
        boolean complete = q1.isComplete() && q2.isComplete();
        double open = op.eval(q1.getOpen(), q2.getOpen());
        double close = op.eval(q1.getClose(), q2.getClose());

        // Cross pairing of bounds. With q1 at 10/8, q2 at 5/3 and '+', the cross pair gives 13/13
        // and the straight pair gives 15/11, so 15/11 is kept as the wider range. A range whose
        // ends differ in sign becomes Double.MAX_VALUE, which TokenRenderer formats as empty text.
        double high1 = op.eval(q1.getHigh(), q2.getLow());
        double low1 = op.eval(q1.getLow(), q2.getHigh());
        if (high1 * low1 < 0) {
            high1 = low1 = Double.MAX_VALUE;
        }
        double high2 = op.eval(q1.getHigh(), q2.getHigh());
        double low2 = op.eval(q1.getLow(), q2.getLow());
        if (high2 * low2 < 0) {
            high2 = low2 = Double.MAX_VALUE;
        }

        if (Math.abs(high1 - low1) < Math.abs(high2 - low2)) {
            high1 = high2;
            low1 = low2;
        }
        if (high1 < low1) {
            double t = high1;
            high1 = low1;
            low1 = t;
        }

        BasicPriceBar bar = new BasicPriceBar(time, open, close, high1, low1, flag, complete);

        if (DebugFlags.enabled) CustomSpread.guard = !CustomSpread.guard;

        return bar;
    }
}

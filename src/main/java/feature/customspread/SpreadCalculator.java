package feature.customspread;

/**
 * Evaluates spread expressions on pairs of stock values.
 *
 * <p>Each operand is a pair of values; combining two pairs keeps the pairing with the larger
 * spread.
 */
public class SpreadCalculator implements SpreadFactory<SpreadPair> {

    /**
     * Shared instance; the class keeps no state, so one instance serves every evaluation.
     */
    public static final SpreadCalculator INSTANCE = new SpreadCalculator();

    /** Create a pair from a stock's values 5 and 4. */
    @Override
    public strictfp SpreadPair fromStock(Stock stock) {
        // Value 5 fills the first slot and value 4 the second; fromValue puts the same value in
        // both slots.
        double bid = stock.getValue(5);
        double ask = stock.getValue(4);
        return new SpreadPair(bid, ask);
    }

    /** Create a flat spread for a constant value. */
    @Override
    public strictfp SpreadPair fromValue(double value) {
        return new SpreadPair(value, value);
    }

    /**
     * Combines two spreads with an operator.
     *
     * <p>Given pairs P1 = (a, b) and P2 = (c, d), the combinations tried are:
     * <ol>
     *   <li>a op c, b op d
     *   <li>a op d, b op c
     * </ol>
     */
    @Override
    public strictfp SpreadPair combine(SpreadPair left, SpreadPair right, Operator operator) {
        // Example with minus on (5, 3) and (2, 1): normal gives (3, 2), swapped gives (4, 1). A
        // tie keeps the normal pairing. The result is then ordered so first is not below second. A
        // NaN comparison is false, so such a pair is returned unswapped. With the flag set, the
        // normal pairing is returned as computed.
        final boolean fullyUnrolled = CustomSpread.fully_unrolled;

        // Normal combination
        SpreadPair normal =
                new SpreadPair(
                        operator.eval(left.getFirst(), right.getFirst()),
                        operator.eval(left.getSecond(), right.getSecond()));

        // Swapped combination
        SpreadPair swapped =
                new SpreadPair(
                        operator.eval(left.getFirst(), right.getSecond()),
                        operator.eval(left.getSecond(), right.getFirst()));

        // Select result with wider spread
        SpreadPair wider =
                fullyUnrolled
                        ? normal
                        : (normal.getSpread() >= swapped.getSpread() ? normal : swapped);

        // Swap the values when the first is below the second
        return fullyUnrolled || !(wider.getFirst() < wider.getSecond())
                ? wider
                : new SpreadPair(wider.getSecond(), wider.getFirst());
    }
}

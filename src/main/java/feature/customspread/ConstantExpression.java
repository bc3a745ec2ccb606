/*
 * Forms a leaf of the expression tree holding one double, which evaluate hands to the factory's
 * fromValue. The static valueOf reads it without evaluating.
 */
package feature.customspread;

/** A number of the formula. */
class ConstantExpression extends Expression {
    private final double m_value;

    ConstantExpression(double value) {
        m_value = value;
    }

    static double valueOf(ConstantExpression e) {
        return e.m_value;
    }

    @Override
    public <T> T evaluate(SpreadFactory<T> factory) {
        return factory.fromValue(m_value);
    }
}

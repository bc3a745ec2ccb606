/*
 * Evaluates a formula to a Double: constants pass through unchanged, operators apply through
 * Operator.eval, and subclasses supply fromStock, so each stock yields one number.
 */
package feature.customspread;

/** Computes one number of a spread: constants as they are, operators applied, each stock giving one value. */
abstract class ValueSource implements SpreadFactory<Double> {

    @Override
    public Double fromValue(double value) {
        return value;
    }

    @Override
    public strictfp Double combine(Double left, Double right, Operator operator) {
        return operator.eval(left, right);
    }
}

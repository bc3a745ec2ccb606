/*
 * Lets one formula tree be evaluated into any result type T, which the implementing factory
 * chooses.
 */
package feature.customspread;

/** Builds the value of a spread formula from its constants, stocks and operators. */
public interface SpreadFactory<T> {

    T fromValue(double value);

    T fromStock(Stock stock);

    T combine(T left, T right, Operator operator);
}

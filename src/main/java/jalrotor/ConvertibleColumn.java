/*
 * Implemented by columns; each column answers for itself through isConvertible.
 */
package jalrotor;

/**
 * A column whose amounts may be shown converted into the account's base currency.
 */
public interface ConvertibleColumn {
    boolean isConvertible();
}

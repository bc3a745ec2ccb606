/*
 * Implemented by columns; each column says through isMonetary whether it shows money.
 */
package jalrotor;

/**
 * A column that shows money amounts (in the position's or the base currency).
 */
public interface MonetaryColumn {
    boolean isMonetary();
}

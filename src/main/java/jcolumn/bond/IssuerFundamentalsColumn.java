package jcolumn.bond;

/**
 * Marks a column showing fundamentals of a bond's issuer; a table with such a column subscribes the matching feature on its rows.
 */
public interface IssuerFundamentalsColumn {
}

package volatility;

/**
 * Marks a column whose values are computed from volatility, so the table keeps volatility data
 * requested while the column is shown (jtable.row.ColumnFeatureSync).
 */
public interface VolatilityDependentColumn
{
}

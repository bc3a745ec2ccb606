/*
 * Offers a test of whether a column's value is computed that also accepts null.
 */
package elrelin;

/**
 * Column tests used by ContractDefinition.getColumnValueConverted.
 */
public class ColumnChecks
{
	/** True for columns whose value is computed (contract value, derived value, percent, summary, knockout price). */
	public static boolean isComputed( ColumnIdEnum column) {
		// A null column counts as not computed instead of causing an exception.
		return column != null && column.isComputed();
	}
}

/*
 * Two constants; their ordinals are 0 for WRITE_OPTIONS and 1 for ROLLOVER_OPTIONS.
 */
package feature.optionhedger;

/** The sub-tabs of the option hedger tab, in the order they are added: write options, then rollover options. */
public enum OptionHedgerUtilities$TabableType {
	WRITE_OPTIONS,
	ROLLOVER_OPTIONS
}

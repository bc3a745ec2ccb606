/*
 * Lists the four row styles of a statement, each a fixed set of three flags given in the order
 * bold, rule, space.
 */
package feature.company.fundamentals.ui;

/**
 * How a row of a financial statement is drawn: bold, with a rule above, with space (a rule) below.
 */
// guess: totals get rules above and below, subtotals above, emphasis only bold
public enum RowRule {
	NORMAL(false, false, false),
	EMPHASIS(true, false, false),
	/**
	 * For example, SUBTOTAL is bold with a rule above but no space below, and only TOTAL has all
	 * three.
	 */
	SUBTOTAL(true, true, false),
	TOTAL(true, true, true);

	private final boolean bold;
	private final boolean rule;
	private final boolean space;

	RowRule(boolean bold, boolean rule, boolean space) {
		this.bold = bold;
		this.rule = rule;
		this.space = space;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean hasRule() {
		return rule;
	}

	public boolean hasSpace() {
		return space;
	}
}

/*
 * The enum holds only DEFAULT.
 */
package talrenex.calc;

/** How a P&L is computed: DEFAULT from the position's average cost and the current price. */
public enum CalcMode {
	DEFAULT
}

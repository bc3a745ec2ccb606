/*
 * Supplies the three contract names the trade log uses; ExecContext joins this interface with
 * ExecLine.
 */
package talrenex;

/**
 * The contract of an execution as the trade log names it: symbol, trading class and classifier.
 */
public interface ExecContract {
	String symbol();

	String tradingClass();

	String classifier();
}

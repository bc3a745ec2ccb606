/*
 * A single operation that is handed each stored execution report in turn.
 */
package talrenex;

/** Something done to every stored execution report (e.g. mark it read, clear a flag). */
public interface ReportAction {
	void apply( ExecReport report);
}

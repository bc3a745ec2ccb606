/*
 * A thin CustomTable subclass that only narrows the constructor to an ExecutionSummaryModel.
 */
package talrenex;

import jclient.CustomTable;

/** The table of a trades summary (its subclasses open their column layout editor, onLayout). */
@SuppressWarnings("serial")
public class ExecutionSummaryTable extends CustomTable {

	public ExecutionSummaryTable( ExecutionSummaryModel model) {
		super( model);
	}
}

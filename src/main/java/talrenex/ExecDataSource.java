package talrenex;

import java.util.List;

/** Where the executions of a report come from (the session's fills, or a stored day's report). */
public interface ExecDataSource {

	/** The executions of the report, oldest first. */
	List<Execution> getExecutions();
}

/*
 * A store that takes reports under a key and gives them back as a list, as maps by key and by
 * name, or filtered by account id.
 */
package talrenex;

import java.util.List;
import java.util.Map;

/** The execution reports of one trading day, indexed by key, name and account. */
public interface IExecReportStorage {
	void addReport( ExecReportKey key, ExecReport report);

	List<ExecReport> getReports();

	Map<ExecReportKey, ExecReport> getReportsByKey();

	Map<String, ExecReport> getReportsByName();

	List<ExecReport> getReportsByAccountId( long accountId);

	void clear();
}

package zenlavan;

import java.util.ArrayList;
import java.util.List;

import jalvatra.api.RiskScenarioITF;

/** Reads the risk scenarios of the risk server's answer (one line per scenario: id|description), in id order. */
class ScenarioReader
{
	List<RiskScenarioITF> read( List<String> lines) {
		List<RiskScenarioITF> list = new ArrayList<RiskScenarioITF>();
		for (String line : lines) {
			final int id = Integer.parseInt( line.split( "\\|")[0].trim());
			list.add( () -> id);
		}
		list.sort( new ScenarioReader$1( this));
		return list;
	}
}

/*
 * Turns the risk server's answer lines into scenarios sorted by id. Each line gives only its
 * leading id to a lambda scenario, and the description is dropped.
 */
package zenlavan;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jalvatra.api.RiskScenarioITF;

/** Reads the risk scenarios of the risk server's answer (one line per scenario: id|description), in id order. */
class ScenarioReader
{
	/**
	 * The id is the text before the first '|', trimmed, or the whole line when there is no '|'. A
	 * non-numeric id throws NumberFormatException. List.sort is stable, so lines with equal ids
	 * keep their input order.
	 */
	List<RiskScenarioITF> read( List<String> lines) {
		List<RiskScenarioITF> list = new ArrayList<RiskScenarioITF>();
		for (String line : lines) {
			final int id = Integer.parseInt( line.split( "\\|")[0].trim());
			// The lambda is the scenario's single method, so getScenarioId in the comparator
			// returns this id.
			list.add( () -> id);
		}
		list.sort( new ScenarioIdComparator( this));
		return list;
	}

	static class ScenarioIdComparator implements Comparator<RiskScenarioITF>
	{
	    final ScenarioReader reader;



	    ScenarioIdComparator( ScenarioReader reader )
	    {
	        this.reader = reader;
	    }



	    public int compare(RiskScenarioITF o1, RiskScenarioITF o2)
	    {
	        boolean D = RiskTransporter.debugMode;
	        int id1=o1.getScenarioId();
	        int id2=o2.getScenarioId();
	        // Orders by ascending scenario id, and equal ids give 0. With the switch set, any unequal
	        // pair returns 1.
	        return !D&&id1<id2?-1:id1==id2?0:1;
	    }
	}
}

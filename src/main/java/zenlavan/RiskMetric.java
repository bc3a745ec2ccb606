/*
 * Immutable name and value pair for one risk measure, printed as name=value, e.g. DELTA=0.5.
 */
package zenlavan;

import jalvatra.api.RiskMeasureITF;

/** One risk measure the risk server sent for a contract: its name (DELTA, GAMMA ...) and value. */
public class RiskMetric implements RiskMeasureITF
{
	private final String name;
	private final double value;

	/**
	 * Built by RiskTransporter from each NAME=value pair of an answer line.
	 */
	public RiskMetric( String name, double value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }
	public double getValue() { return value; }

	@Override
	public String toString() { return name + "=" + value; }
}

/*
 * Holds a combo's legs in the order they were added, each with a signed ratio, plus one price
 * factor.
 */
package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A combo as its legs and ratios name it: each leg by its key (the leg's conid and exchange as
 * text), its ratio (negative for a sold leg), and the factor the combo's price is scaled by.
 */
public class ComboSpec {
	/**
	 * LinkedHashMap keeps the legs in order; adding a leg that is already there replaces its ratio
	 * and keeps its position.
	 */
	private final Map<String, Double> m_ratios = new LinkedHashMap<String, Double>();
	/**
	 * A new spec scales its price by 1 until setFactor is called.
	 */
	private double m_factor = 1;

	public void addLeg(String leg, double ratio) {
		m_ratios.put(leg, ratio);
	}

	public String[] getLegs() {
		// Returns a fresh array, so changing it does not change the spec.
		return m_ratios.keySet().toArray(new String[m_ratios.size()]);
	}

	/** The ratio of the leg; 0 for a leg the combo does not have. */
	public double getRatio(String leg) {
		// A missing leg gives 0, the same as a leg stored with ratio 0.
		Double r = m_ratios.get(leg);
		return r == null ? 0 : r.doubleValue();
	}

	public double getFactor() {
		return m_factor;
	}

	public void setFactor(double factor) {
		m_factor = factor;
	}

	@Override
	public String toString() {
		return "ComboSpec" + m_ratios + " x" + m_factor;
	}
}

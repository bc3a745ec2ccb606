/*
 * Presents a chart-hosted algorithm as an IndicatorAlgorithm. Indicator edits are converted and
 * forwarded to the ChartHost, keyed by this instance's chart id and algorithm id. Computed values
 * arrive through updateValue and are written into the outputs handed over by initialize. The
 * interface's counting, reset and lookup methods only log a warning and return a fixed value.
 */
package cybezo.histogram;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorAlgorithm;
import com.ib.support.indicator.IndicatorOutput;
import com.ib.support.indicator.IndicatorParameter;
import com.ib.support.indicator.IndicatorSettings;

import solleza.indicator.IndicatorConverter;

import ixnorel.ChartHost;

import jutils.ArrayUtils;

import jxmlable.ISetting;

public class ExternalAlgorithm implements IndicatorAlgorithm, ISetting {
	private int m_chartId;
	private transient ChartHost chartHost;
	private int m_algId;
	/**
	 * Shared by all instances and starting at 1, so the first instance gets algorithm id 1, the
	 * second gets 2, and so on.
	 */
	private static int nextAlgId = 1;

	public int getAlgId() {
		return m_algId;
	}

	private transient IndicatorOutput[] indicators;

	/**
	 * Every constructor path runs this, so each instance takes the next id.
	 */
	private ExternalAlgorithm() {
		m_algId = nextAlgId++;
	}

	public ExternalAlgorithm(final ChartHost chartHost, final int chartId) {
		this();

		this.chartHost = chartHost;
		m_chartId = chartId;
	}

	@Override
	public synchronized int getCount() {
		ArrayUtils.warning("Should never be called");

		return -1;
	}

	public synchronized void addIndicatorAt(final int dataPointIndex, final Indicator indicator) {
		chartHost.addIndicatorAt(m_chartId, m_algId, IndicatorConverter.convert(indicator), dataPointIndex);
	}

	@Override
	public synchronized int getMinCount() {
		ArrayUtils.warning("Should never be called");
		return 0;
	}

	public synchronized void addIndicator(final Indicator indicator) {
		chartHost.addIndicator(m_chartId, m_algId, IndicatorConverter.convert(indicator));
	}

	public void removeIndicator(final Indicator indicator) {
		chartHost.removeIndicator(m_chartId, m_algId, IndicatorConverter.convert(indicator));
	}

	@Override
	public void reset() {
		ArrayUtils.warning("Should never be called");
	}

	@Override
	public void initialize(final IndicatorSettings metaData, final IndicatorParameter[] params, final IndicatorOutput[] returnValues) {
		indicators = returnValues;
	}

	/**
	 * initialize must run first, because indicators stays null until then. valueIndex selects one
	 * of its outputs, for example 0 for the first, and flag is not read.
	 */
	public synchronized void updateValue(final boolean isRealTime, final int valueIndex, final long timestamp,
			final double result, final int flag) {
		indicators[valueIndex].setValue(isRealTime, timestamp, result);
	}

	public void updateIndicator(final Indicator indicator) {
		chartHost.updateIndicator(m_chartId, m_algId, IndicatorConverter.convert(indicator));
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public int getValueAt(final int algorithmIndex) {
		ArrayUtils.warning("Should never be called");
		return -1;
	}

	public void deleteIndicator(final Indicator indicator) {
		chartHost.deleteIndicator(m_chartId, m_algId, IndicatorConverter.convert(indicator));
	}

	public void replaceIndicator(final Indicator indicator) {
		chartHost.replaceIndicator(m_chartId, m_algId, IndicatorConverter.convert(indicator));
	}

}

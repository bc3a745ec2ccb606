/*
 * Receives indicator changes from external algorithms through one method per kind of change. Each
 * call is keyed by chart id and algorithm id and carries the indicator as an untyped object.
 */
package ixnorel;

/**
 * The host outside the chart that an external indicator algorithm (cybezo.histogram.ExternalAlgorithm)
 * hands its indicator changes to: each call names the chart and the algorithm, and carries the
 * indicator in the form solleza.indicator.IndicatorConverter.convert gives it (no file names that
 * form's type, so it is taken as an Object here).
 */
public interface ChartHost
{
	/**
	 * This plain add names no data point, unlike addIndicatorAt.
	 */
	void addIndicator( int chartId, int algId, Object indicator);

	/** Adds the indicator at the given data point of the chart. */
	void addIndicatorAt( int chartId, int algId, Object indicator, int dataPointIndex);

	void removeIndicator( int chartId, int algId, Object indicator);

	void updateIndicator( int chartId, int algId, Object indicator);

	void deleteIndicator( int chartId, int algId, Object indicator);

	void replaceIndicator( int chartId, int algId, Object indicator);
}

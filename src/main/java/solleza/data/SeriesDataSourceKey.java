/*
 * A DataSourceKey whose getSeries returns the stored HighLowDataSeries, so the base class's name
 * resolution and availability checks reach its graph settings.
 */
package solleza.data;

public class SeriesDataSourceKey extends DataSourceKey {
    @Override
    public HighLowDataSeries getSeries() {
        return series;
    }
    private HighLowDataSeries series;
    public SeriesDataSourceKey(String sourceId,HighLowDataSeries series) {
        super(sourceId);
        this.series = series;
    }
}

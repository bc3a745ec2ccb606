package cybezo.histogram;

/**
 * Where a chart host's indicators come from (solleza.ChartHost.getIndicatorSource); the type
 * alone: no caller asks anything of it yet.
 */
public interface IndicatorSource {
}

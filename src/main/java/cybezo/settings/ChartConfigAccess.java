package cybezo.settings;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach
 * TimeSalesConfig.ChartConfig's private constructor.
 */
class ChartConfigAccess {
}

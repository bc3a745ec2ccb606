package cybezo.settings;

import jxmlable.DontObfuscate;

/**
 * The saved settings of the bar zone a chart shows (TwsChartSettings.isBarZoneShown). Which
 * fields the zone holds no file says, so none are kept yet.
 */
public class BarZoneFieldsSettings implements DontObfuscate {
}

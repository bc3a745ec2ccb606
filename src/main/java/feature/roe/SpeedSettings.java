package feature.roe;

import jxmlable.DontObfuscate;

/**
 * The speed (rapid order entry) settings of a column layout; kept with the layout's style
 * settings.
 */
public class SpeedSettings implements DontObfuscate {
}

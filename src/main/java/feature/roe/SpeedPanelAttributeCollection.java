package feature.roe;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/**
 * The attributes shown on the speed (rapid order entry) panel of a column layout.
 */
public class SpeedPanelAttributeCollection extends ArrayList<Object> implements DontObfuscate {
}

/*
 * A plain ArrayList of FeatureTag with no added behaviour; it keeps insertion order and
 * duplicates.
 */
package feature.selector;

import java.util.ArrayList;

/**
 * A list of feature tags (the features a selection needs but the session has cut off).
 */
public class ArFeatures extends ArrayList<FeatureTag> {
  private static final long serialVersionUID = 1L;
}

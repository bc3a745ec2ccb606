/*
 * Immutable holder of a feature key. It does not override equals or hashCode, so tags compare by
 * identity, and lookups compare getName() instead.
 */
package feature.selector;

/**
 * Names the feature an entry (a combo entry, a cell) needs: the feature's key.
 */
public class FeatureTag {

  private final String name;

  public FeatureTag(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}

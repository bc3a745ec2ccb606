/*
 * A single accessor for the string that every flag, set and map here uses as its key.
 */
package feature.selector;

/**
 * Names a feature the selector can switch on or off; the key is its flag name in the settings.
 */
public interface SelectorKey {
  String key();
}

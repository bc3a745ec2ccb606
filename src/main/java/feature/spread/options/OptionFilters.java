/*
 * Has no fields; the fixed serialVersionUID keeps its serialized identity stable across
 * recompiles.
 */
package feature.spread.options;

import java.io.Serializable;

import jxmlable.DontObfuscate;

/** The option filters of a spread page, saved with its content (belvalio.SpreadContent). */
public class OptionFilters implements DontObfuscate, Serializable {
  private static final long serialVersionUID = 1L;
}

package calvarel.ia;

/**
* The interface for the language provider
* provided from the calvarel library
*/
public interface LanguageIf {
  /**
   * Looks up a localized string by its key.
   */
  String getString(String key);
}

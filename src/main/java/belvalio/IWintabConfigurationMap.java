/*
 * Map-like access to part settings: get takes a key of any type, but put needs a String key.
 */
package belvalio;

/**
 * The settings of a window's parts by key, as handed to the window tab factories.
 */
public interface IWintabConfigurationMap {
    Object get(Object key);

    Object put(String key, Object value);
}

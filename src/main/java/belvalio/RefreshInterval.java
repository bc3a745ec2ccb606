/*
 * Has one constant only, so every saved interval is the default.
 */
package belvalio;

/**
 * How often the RSS news is refreshed, as saved in the news settings; RSS_DEFAULT_INTERVAL until
 * another is chosen.
 */
public enum RefreshInterval {
    RSS_DEFAULT_INTERVAL
}

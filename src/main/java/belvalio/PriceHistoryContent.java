package belvalio;

/**
 * Saved state of a price history window; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class PriceHistoryContent extends AbstractContent {
}

package belvalio;

/**
 * Saved state of a rebalance window; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class RebalanceContent extends AbstractContent {
}

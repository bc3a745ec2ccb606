package belvalio;

/**
 * Saved state of a portfolio page; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class PortfolioContent extends AbstractContent {
}

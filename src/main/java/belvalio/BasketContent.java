package belvalio;

/**
 * Saved state of a basket trader page; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class BasketContent extends AbstractContent {
}

package belvalio;

/**
 * Saved state of a bond search window; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class BondSearchContent extends AbstractContent {
}

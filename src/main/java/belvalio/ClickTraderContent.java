package belvalio;

/**
 * Saved state of a click trader page; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class ClickTraderContent extends AbstractContent {
}

package belvalio;

/**
 * Saved state of a pending orders page; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class PendingPageContent extends AbstractContent {
}

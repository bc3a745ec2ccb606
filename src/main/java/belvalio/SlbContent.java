package belvalio;

/**
 * Saved state of a securities lending window; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class SlbContent extends AbstractContent {
}

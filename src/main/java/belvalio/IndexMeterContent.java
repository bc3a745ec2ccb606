package belvalio;

/**
 * Saved state of an index meter page; one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class IndexMeterContent extends AbstractContent {
}

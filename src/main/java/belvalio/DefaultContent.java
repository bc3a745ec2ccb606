package belvalio;

/**
 * Saved state of a window that keeps no page state of its own (the configuration window keeps its place with it); one of the kinds of content the settings file may hold (ListOfContents
 * lists them).
 */
public class DefaultContent extends AbstractContent {
}

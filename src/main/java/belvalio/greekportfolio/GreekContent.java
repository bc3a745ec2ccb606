package belvalio.greekportfolio;

import belvalio.AbstractContent;

/**
 * Saved state of a greek portfolio page; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class GreekContent extends AbstractContent {
}

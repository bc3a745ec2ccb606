package jclient.scale;

import belvalio.AbstractContent;

/**
 * Saved state of a scale trader window; one of the kinds of content the settings file may hold
 * (belvalio.ListOfContents lists them).
 */
public class ScaleContent extends AbstractContent {
}

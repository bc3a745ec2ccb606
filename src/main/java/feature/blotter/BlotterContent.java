package feature.blotter;

import belvalio.AbstractContent;

/**
 * The saved content of a blotter window.
 */
public class BlotterContent extends AbstractContent {
}

package feature.analystaction;

import belvalio.AbstractContent;

/**
 * The saved content of an analyst actions window.
 */
public class AnalystActionContent extends AbstractContent {
}

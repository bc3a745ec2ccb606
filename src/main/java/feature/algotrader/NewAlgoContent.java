package feature.algotrader;

import belvalio.AbstractContent;

/**
 * The saved content of a new algo order window.
 */
public class NewAlgoContent extends AbstractContent {
}

package feature.algotrader.summary;

import belvalio.AbstractContent;

/**
 * The saved content of the algo summary window.
 */
public class AlgoSummaryContent extends AbstractContent {
}

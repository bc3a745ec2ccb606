package feature.lineup.thumbmkt;

import belvalio.AbstractContent;

/**
 * The saved content of a thumbnail market window of the daily lineup.
 */
public class ThumbnailMarketContent extends AbstractContent {
}

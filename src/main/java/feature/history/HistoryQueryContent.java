package feature.history;

import belvalio.AbstractContent;

/**
 * The saved content of a history query window.
 */
public class HistoryQueryContent extends AbstractContent {
}

package feature.aggbook;

import belvalio.AbstractContent;

/**
 * The saved content of an aggregated book window (the book of a contract over its exchanges).
 */
public class AggBookContent extends AbstractContent {
}

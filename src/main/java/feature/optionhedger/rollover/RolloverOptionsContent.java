package feature.optionhedger.rollover;

import belvalio.AbstractContent;

/**
 * The saved content of the rollover options window.
 */
public class RolloverOptionsContent extends AbstractContent {
}

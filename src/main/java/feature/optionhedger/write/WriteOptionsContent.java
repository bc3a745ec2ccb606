package feature.optionhedger.write;

import belvalio.AbstractContent;

/**
 * The saved content of the option writer window.
 */
public class WriteOptionsContent extends AbstractContent {
}

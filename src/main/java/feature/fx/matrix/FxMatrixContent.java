package feature.fx.matrix;

import belvalio.AbstractContent;

/**
 * The saved content of an FX matrix window.
 */
public class FxMatrixContent extends AbstractContent {
}

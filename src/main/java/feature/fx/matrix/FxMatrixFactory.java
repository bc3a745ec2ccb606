package feature.fx.matrix;

import trader.common.factory.FeatureTab;

/** The FX matrix feature: its entry in the application's window list. */
public class FxMatrixFactory implements FxMatrix, FeatureTab {
}

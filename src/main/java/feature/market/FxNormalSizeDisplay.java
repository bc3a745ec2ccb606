/*
 * Uses the inherited NormalSizeDisplay behavior and differs only by reporting the FX normal
 * display type.
 */
package feature.market;

import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;

import belvalio.SizeDisplayType;

public class FxNormalSizeDisplay extends NormalSizeDisplay {

    public FxNormalSizeDisplay(Contract2 contract, TopView topView, KeepAlivePreference config) {
        super(contract, topView, config);
    }
        
    @Override
    public SizeDisplayType getDisplayType() {
        return SizeDisplayType.FX_NORMAL_MODE;
    }
}

/*
 * Contract matcher that answers whether a non-empty contract's type supports time and sales; empty
 * contracts and composite chart data answer false, and every custom spread answers true.
 */
package feature.tape;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import belvalio.chart.CompositeChartContractData;
import belvalio.chart.ContractMatcher;

final class TapeSupportedFilter extends ContractMatcher<Boolean> {

    @Override
    public Boolean matchContract(Contract2 contract) {
        if (!Contract2.isEmpty(contract)) {
            return contract.getType().supportsTimeSales();
        } else {
            return false;
        }
    }

    @Override
    public Boolean matchSpread(CustomSpread spread) {
        return true;
    }

    @Override
    public Boolean matchComposite(CompositeChartContractData cccd) {
        return false;
    }
}

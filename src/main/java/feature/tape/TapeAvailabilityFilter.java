/*
 * Contract matcher that answers true only for a non-empty contract that is not excluded from the
 * tape and whose type supports time and sales; custom spreads and composite chart data always
 * answer false.
 */
package feature.tape;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import belvalio.chart.CompositeChartContractData;
import belvalio.chart.ContractMatcher;

final class TapeAvailabilityFilter extends ContractMatcher<Boolean> {

    @Override
    public Boolean matchContract(Contract2 contract) {
        if (!Contract2.isEmpty(contract)) {
            return !contract.isExcludedFromTape() && contract.getType().supportsTimeSales() ? true : false;
        } else {
            return false;
        }
    }

    @Override
    public Boolean matchSpread(CustomSpread spread) {
        return false;
    }

    @Override
    public Boolean matchComposite(CompositeChartContractData cccd) {
        return false;
    }
}

/*
 * Contract matcher that passes plain contracts to TwsChartSettings.isContractFlagged and never
 * matches custom spreads or composite data.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

final class ContractMatchFallback extends ContractMatcher<Boolean> {
  @Override
  public Boolean visit(Contract2 contract) {
    return TwsChartSettings.isContractFlagged(contract);
  }

  @Override
  public Boolean visit(CustomSpread spread) {
    return false;
  }

  @Override
  public Boolean visit(CompositeChartContractData data) {
    return false;
  }
}

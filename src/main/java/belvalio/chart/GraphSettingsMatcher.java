/*
 * Tests whether one graph's settings already show a given chart source. Plain contracts are
 * checked by the settings themselves. A custom spread or composite data matches only when the
 * graph is of that kind and holds an equal spread or equal composite data.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

class GraphSettingsMatcher extends ContractMatcher<Boolean> {
  private final TwsGraphSettings settings;

  GraphSettingsMatcher(TwsGraphSettings settings) {
    this.settings = settings;
  }

  @Override
  public Boolean visit(Contract2 contract) {
    return settings.matchesContract(contract);
  }

  @Override
  public Boolean visit(CustomSpread customSpread) {
    boolean flag = TwsGraphSettings.FLAG;
    boolean matches = settings.isCustomSpread();
    if (!flag && matches) {
      matches = settings.getSpreadHolder().getSpread().equals(customSpread);
    } else if (!flag) {
      matches = false;
    }

    return matches;
  }

  @Override
  public Boolean visit(CompositeChartContractData incomingData) {
    boolean flag = TwsGraphSettings.FLAG;
    boolean matches = settings.isComposite();
    if (!flag && matches) {
      matches = settings.getCompositeData().equals(incomingData);
    } else if (!flag) {
      matches = false;
    }

    return matches;
  }
}

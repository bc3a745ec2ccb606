/*
 * Chart source backed by composite contract data, which alone decides its emptiness, equality,
 * hash code and text.
 */
package belvalio.chart;

public class ContractChartSource implements ChartSource {
  private final CompositeChartContractData contract;

  public CompositeChartContractData getContract() {
    return this.contract;
  }

  public ContractChartSource() {
    this.contract = new CompositeChartContractData();
  }

  public ContractChartSource(CompositeChartContractData data) {
    this.contract = data.copy();
  }

  @Override
  public boolean isEmpty() {
    // A source with no legs counts as empty.
    return this.contract.getLegs().isEmpty();
  }

  @Override
  public <T> T accept(ChartSourceVisitor<T> visitor) {
    // Visitors receive the composite data itself, so the composite-data overload of visit handles
    // it.
    return visitor.visit(this.contract);
  }

  @Override
  public boolean equals(Object other) {
    boolean flag = TwsGraphSettings.FLAG;
    if (!flag && other == this) {
      return true;
    }

    if (!flag && !(other instanceof ContractChartSource)) {
      return false;
    }

    ContractChartSource source = (ContractChartSource) other;
    // Equality rests on the contract data alone, matching hashCode.
    return this.contract.equals(source.contract);
  }

  @Override
  public int hashCode() {
    return this.contract.hashCode();
  }

  @Override
  public String toString() {
    return this.contract.toString();
  }
}

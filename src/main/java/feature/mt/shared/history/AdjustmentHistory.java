/*
 * Adds two step lists to the five corporate action lists it inherits; snapshot copies all seven
 * lists into a fresh history.
 */
package feature.mt.shared.history;

/**
 * The corporate actions of a contract with the steps (contracts by period) its adjusted history
 * is made of; extra steps are the ones an aggregated series adds.
 */
public class AdjustmentHistory extends CorporateActionHistory {
  private final AdjustmentSteps steps = new AdjustmentSteps();
  private final AdjustmentSteps extraSteps = new AdjustmentSteps();

  public AdjustmentSteps getSteps() {
    return steps;
  }

  public AdjustmentSteps getExtraSteps() {
    return extraSteps;
  }

  /** A copy that later changes of this history do not reach. */
  public AdjustmentHistory snapshot() {
    // The lists are new, but the CorporateAction and AdjustmentStep objects in them are shared;
    // their fields are final, so sharing them lets no later change through.
    AdjustmentHistory copy = new AdjustmentHistory();
    copy.getSplits().addAll(getSplits());
    copy.getDividends().addAll(getDividends());
    copy.getRights().addAll(getRights());
    copy.getMergers().addAll(getMergers());
    copy.getSpinoffs().addAll(getSpinoffs());
    copy.steps.addAll(steps);
    copy.extraSteps.addAll(extraSteps);
    return copy;
  }
}

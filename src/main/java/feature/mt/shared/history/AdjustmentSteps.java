/*
 * Merges two step lists into a new list, leaving both inputs unchanged.
 */
package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.Comparator;

/** The steps of an adjusted history, in date order. */
public class AdjustmentSteps extends ArrayList<AdjustmentStep> {
  private static final long serialVersionUID = 1L;

  /** These steps and the other's (those not already here), ordered by start date. */
  public AdjustmentSteps merge(AdjustmentSteps other) {
    AdjustmentSteps merged = new AdjustmentSteps();
    merged.addAll(this);
    if (other != null) {
      for (AdjustmentStep step : other) {
        boolean known = false;
        for (AdjustmentStep s : this) {
          // A step counts as known when a step in this list has the same conid and start date;
          // steps of other are not checked against each other, so two equal ones there are both
          // added.
          known |= s.getConid() == step.getConid() && s.getStartDate().equals(step.getStartDate());
        }
        if (!known) {
          merged.add(step);
        }
      }
    }
    // List.sort is stable, so steps with equal start dates keep this list's steps before the added
    // ones.
    merged.sort(Comparator.comparing(AdjustmentStep::getStartDate));
    return merged;
  }
}

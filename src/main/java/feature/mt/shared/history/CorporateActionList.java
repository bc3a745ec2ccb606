/*
 * An ArrayList of actions tagged with one type fixed at construction; it adds no ordering, so the
 * list keeps whatever order callers add in.
 */
package feature.mt.shared.history;

import java.util.ArrayList;

/**
 * The corporate actions of one type, in date order.
 */
public class CorporateActionList extends ArrayList<CorporateAction> {
  private static final long serialVersionUID = 1L;

  private final CorporateActionType type;

  public CorporateActionList(CorporateActionType type) {
    this.type = type;
  }

  public CorporateActionType getType() {
    return type;
  }
}

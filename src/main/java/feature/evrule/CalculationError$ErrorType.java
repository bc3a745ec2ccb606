/*
 * Lists the reasons EV rule results cannot be shown, each with an optional icon. Only
 * ALGORITHM_ERROR uses the no-argument constructor and so has a null icon; every other constant
 * shares the calculation-error icon.
 */
package feature.evrule;

import javax.swing.Icon;

import trader.common.IconResources;

/**
 * Explanation why it is not possible to show EV Rule results
 */
public enum CalculationError$ErrorType {
  ALGORITHM_ERROR,
  INVALID_RULE(IconResources.CALCULATION_ERROR.getIcon()),
  MISSING_PL_PRICE(IconResources.CALCULATION_ERROR.getIcon()),
  MISSING_INDEX_RATIO(IconResources.CALCULATION_ERROR.getIcon()),
  MISSING_BOND_FACTOR_MULTIPLIER(IconResources.CALCULATION_ERROR.getIcon()),
  NOT_APPLICABLE(IconResources.CALCULATION_ERROR.getIcon()),
 
  ;
  private final Icon m_icon;
  
  public Icon icon() {
    return m_icon;
  }

  private CalculationError$ErrorType() {
    this(null);
  }

  private CalculationError$ErrorType(Icon m_icon) {
    this.m_icon = m_icon;
  }
  
}

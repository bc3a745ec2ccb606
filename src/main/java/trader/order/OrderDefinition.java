/*
 * Declares the price and the quantity that a mass edit applies to all selected orders.
 */
package trader.order;

/**
 * An order as the mass-edit panels of the hotkeys edit it: the price and the size that apply to
 * every order selected.
 */
public interface OrderDefinition
{
  double getPrice();

  int getQuantity();
}

package trader.option.combo;

/**
 * A view of a combo's table that can show only some of its legs.
 */
interface ComboTableFilter
{
  /** Shows the legs of the expiry and strike only; null for either shows all of that field. */
  void applyFilter(String expiry, Double strike);
}

package trader.order;

/**
 * Unit of an offset amount: an absolute amount (DEFAULT) or a percentage.
 */
public enum Unit
{
  DEFAULT,
  PERCENT;

  /** The units a user can choose from. */
  public static final Unit[] CHOICES = { DEFAULT, PERCENT };
}

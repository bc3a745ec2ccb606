/*
 * Value key that identifies a leg or a contract definition by expiration and strike, so both kinds
 * can be compared and used in hash-based collections.
 */
package trader.option.combo;

import elrelin.ContractDefinition;

import jutils.ArrayUtils;

/**
 * Key of a leg made of its expiration and strike.
 */
class ExpiryStrikeKey
{
  private final String expiration;
  private final double strike;

  public ExpiryStrikeKey(ComboLeg leg)
  {
    ContractDefinition def = leg.getDefinition();
    // A leg without a definition keys with a null expiration.
    this.expiration = (def == null ? 
      null : 
      leg.getDefinition().getExpiration());
    this.strike = leg.getStrike();
  }

  public ExpiryStrikeKey(ContractDefinition proto)
  {
    this.expiration = proto.getExpiration();
    this.strike = proto.getStrike();
  }

  @Override
  public int hashCode()
  {
    return ArrayUtils.hash((Object) this.expiration) + 
      ArrayUtils.hash(
      Double.valueOf(this.strike));
  }

  public boolean sameKeyAs(ExpiryStrikeKey valuer)
  {
    // Strikes must match exactly with ==; 50.0 and 50.0 match, 50.0 and 50.05 do not.
    return (ArrayUtils.equal(this.expiration, valuer.expiration)) && 
      (this.strike == valuer.strike);
  }

  @Override
  public String toString()
  {
    return String.format("expiration = %s,  strike=%s", new Object[] { this.expiration, Double.valueOf(this.strike) });
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ExpiryStrikeKey)) return false;

    return sameKeyAs((ExpiryStrikeKey)obj);
  }
}

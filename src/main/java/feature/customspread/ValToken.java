/*
 * Holds a numeric token value together with the text it was parsed from, if any; that text drives
 * both equality and display.
 */
package feature.customspread;

import jutils.ArrayUtils;

public class ValToken
  implements Token
{
  private final double m_value;
  private final String m_input;
  
  @Override
  public TokenRenderer renderer()
  {
    return TokenRenderer.defaultRenderer;
  }
  
  public double getValue()
  {
    return this.m_value;
  }
  
  private ValToken()
  {
    // A token built with no arguments holds Double.MAX_VALUE and no text.
    this(Double.MAX_VALUE);
  }
  
  public ValToken(double value)
  {
    this.m_value = value;
    this.m_input = null;
  }
  
  public ValToken(String input)
  {
    // Double.parseDouble throws NumberFormatException for text that is not a number, so no token
    // is created from it.
    this.m_value = Double.parseDouble(input);
    this.m_input = input;
  }
  
  @Override
  public boolean equals(Object o)
  {
    // Needs the same source text and values within 1e-6, so ValToken("1.5") does not equal
    // ValToken(1.5), whose text is null.
    boolean bool = CustomSpread.guard;
    if (!bool)
    {
      if (o == this) {
        return true;
      }
    }
    boolean same = o instanceof ValToken;
    if (bool) {
      return same;
    }
    if (same)
    {
      ValToken obj = (ValToken)o;
      same = ArrayUtils.equalsSafe(this.m_input, obj.m_input) && 
        ArrayUtils.equalsWithin(this.m_value, 
        obj.m_value, 1.0E-006D);
    }
    return same;
  }
  
  @Override
  public String toString()
  {
    // Shows the parsed text when there is one, else the value, e.g. ValToken(2.0) prints 2.0.
    boolean bool = CustomSpread.guard;
    if (!bool)
    {
      if (this.m_input == null) {
        return String.valueOf(this.m_value);
      }
    }
    return this.m_input;
  }
}

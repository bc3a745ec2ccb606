/*
 * Plain bean of a saved chain filter: a filter type, five value arrays and a flag, each with a
 * getter and a setter and no other logic. The setters keep the arrays they are given and the
 * getters return those same arrays. A caller that changes an array afterwards therefore changes
 * the settings too. A new instance has type 0, null arrays and a false flag.
 */
package trader.option.data;

import jxmlable.DontObfuscate;

/**
 * The saved filter of an option chain: its type and the values chosen in it (strikes as numbers,
 * other choices as text, the defaults, the filter and the selected values), and a flag.
 * Arrays that were not set stay null.
 */
public class OptionChainFilterSettings implements DontObfuscate
{
  private int m_filterType;
  private Double[] m_objectValues;
  private String[] m_stringValues;
  private String[] m_defaultValues;
  private String[] m_filterValues;
  private String[] m_selectedValues;
  private boolean m_flag;

  public int getFilterType()
  {
    return m_filterType;
  }

  public void setFilterType(int filterType)
  {
    m_filterType = filterType;
  }

  public Double[] getObjectValues()
  {
    return m_objectValues;
  }

  public void setObjectValues(Double[] objectValues)
  {
    m_objectValues = objectValues;
  }

  public String[] getStringValues()
  {
    return m_stringValues;
  }

  public void setStringValues(String[] stringValues)
  {
    m_stringValues = stringValues;
  }

  public String[] getDefaultValues()
  {
    return m_defaultValues;
  }

  public void setDefaultValues(String[] defaultValues)
  {
    m_defaultValues = defaultValues;
  }

  public String[] getFilterValues()
  {
    return m_filterValues;
  }

  public void setFilterValues(String[] filterValues)
  {
    m_filterValues = filterValues;
  }

  public String[] getSelectedValues()
  {
    return m_selectedValues;
  }

  public void setSelectedValues(String[] selectedValues)
  {
    m_selectedValues = selectedValues;
  }

  public boolean getFlag()
  {
    return m_flag;
  }

  public void setFlag(boolean flag)
  {
    m_flag = flag;
  }
}

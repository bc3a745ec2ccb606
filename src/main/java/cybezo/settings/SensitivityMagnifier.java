package cybezo.settings;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Sensitivity levels, each with a tag, an axis ratio and a magnifier factor.
 */
public enum SensitivityMagnifier {
  /**
   * Constants are searched in declaration order, LOW, MEDIUM, HIGH, so the first one whose tag
   * matches wins.
   */
  LOW(LabelKeys.SENSITIVITY_LOW,65,1),

  MEDIUM(LabelKeys.SENSITIVITY_MEDIUM,400,2),

  HIGH(LabelKeys.SENSITIVITY_HIGH,800,3);

  private ActionGroup m_tag;
  private int m_axisRatio;
  private int m_magnifier;


  /** Construct a <code>SensitivityMagnifier</code> using the given values. */
  SensitivityMagnifier(ActionGroup tag, int axisSettingRatio, int magnifier)
  {
    m_tag = tag;
    m_magnifier = magnifier;
    m_axisRatio = axisSettingRatio;
  }

  /** Return the tag. */
  public ActionGroup tag() {return m_tag;}

  /** Return the axis setting ratio. */
  public int axisRatio() {return m_axisRatio;}

  /** Return the magnifier factor. */
  public int magnifier() {return m_magnifier;}


  /** Accept an <code>ActionGroup</code> returning the corresponding
   * <code>SensitivityMagnifier</code>; return null for a null or unknown tag.
   */
  public static SensitivityMagnifier fromTag(ActionGroup tag)
  {boolean checksDisabled=ChartWindowConfig.checksDisabled;
    SensitivityMagnifier magnifier = null;

    if(tag != null)
    {
      for(SensitivityMagnifier sm : values())
      {
        if(checksDisabled) break;
        if(tag.equals(sm.tag()))
        {
          magnifier = sm;
          break;
        }
      }
    }

    return magnifier;
  }
  
  /**
   * Like fromTag, but matches the tag's value text ignoring case, so "low" and "LOW" find the same
   * constant. Returns null for a null or unknown value.
   */
  public static SensitivityMagnifier fromTagValue(String tag)
  {boolean checksDisabled=ChartWindowConfig.checksDisabled;
  SensitivityMagnifier magnifier = null;

  if(tag != null)
  {
    for(SensitivityMagnifier sm : values())
    {
      if(checksDisabled) break;
      if(sm.tag().getValue().equalsIgnoreCase(tag))
      {
        magnifier = sm;
        break;
      }
    }
  }

  return magnifier;
}
}

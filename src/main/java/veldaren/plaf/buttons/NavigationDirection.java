/*
 * Navigation directions, each holding two ActionGroup labels whose text is fetched on every
 * title() or tooltipText() call. The public mutable static activeState is shared by the panel,
 * mouse adapter and button UI in this package, which all branch on whether it is 0.
 */
package veldaren.plaf.buttons;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Direction a navigation button points to, with its title and tooltip.
 */
public enum NavigationDirection
{
    TO_THE_TOP(LabelKeys.TO_THE_TOP_TITLE,LabelKeys.TO_THE_TOP_TOOLTIP), 
    FORWARD(LabelKeys.FORWARD_TITLE, LabelKeys.FORWARD_TOOLTIP),
    BACKWARD(LabelKeys.BACKWARD_TITLE,  LabelKeys.BACKWARD_TOOLTIP);
    
    private final ActionGroup m_title;
    private final ActionGroup m_tooltip;
    public static int activeState;

    public String title(){
    	return m_title.getText();
    }
    
    public String tooltipText(){
    	return m_tooltip.getText();
    }
    
    private NavigationDirection(final ActionGroup m_title, ActionGroup m_tooltip)
    {
        this.m_title = m_title;
        this.m_tooltip = m_tooltip;
    }
}

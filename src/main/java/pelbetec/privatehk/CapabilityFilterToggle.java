/*
 * Check box listener that keeps one news source capability in step with its box: a click copies
 * the box's state into the source filter's capability set.
 */
package pelbetec.privatehk;

import feature.rss.newswire.SourceCapability;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CapabilityFilterToggle implements ActionListener
{
    CapabilityFilterToggle( FilterDialog      dialog,
                            SourceFilter      filter,
                            SourceCapability  capability,
                            JCheckBox         selected )
    {
        dialog_ = dialog;
        filter_ = filter;
        capability_ = capability;
        selected_ = selected;
    }


    public void actionPerformed( ActionEvent  e )
    {
        // The state is read when the click arrives, so the filter always ends up matching the box:
        // checked adds the capability and unchecked removes it.
        boolean is_selected = selected_.isSelected();
        filter_.setSelected( capability_, is_selected );
    }


    private final FilterDialog      dialog_;
    private final SourceFilter      filter_;
    private final SourceCapability  capability_;
    private final JCheckBox         selected_;
}

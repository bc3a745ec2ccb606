/*
 * Panel whose maximum width is capped at its preferred width while its maximum height stays
 * inherited, so layouts can't stretch it sideways.
 */
package portfolio;

import java.awt.Dimension;

import javax.swing.JPanel;

class PreferredWidthPanel extends JPanel
{
    final CalendarPanel panel;

    PreferredWidthPanel(CalendarPanel aPanel)
    {
        panel = aPanel;
    }

    @Override
    public Dimension getMaximumSize()
    {
        return new Dimension(super.getPreferredSize().width, super.getMaximumSize().height);
    }

}

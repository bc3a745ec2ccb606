/*
 * Lets the user pick which side of orders to cancel with three exclusive radio buttons that mirror
 * the two boolean flags on the shared CancelActionBase. The constructor reads the flags to
 * preselect one button. applyCancelChoice writes the chosen button back into the same flags, so it
 * must be called after the user has chosen for the choice to reach the base.
 */
package pelbetec;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * This panel shows options to cancel,
 * "cancel all","cancel buy","cancel sell"
 */
class CancelOptionsPanel extends JPanel
{
    JRadioButton cancelAllButton =
            new trader.common.tag.TagRadioButton("Cancel_all_orders");
    JRadioButton cancelBuysButton =
            new trader.common.tag.TagRadioButton("Cancel_buys_only");
    JRadioButton cancelSellsButton =
            new trader.common.tag.TagRadioButton("Cancel_sells_only");

    final CancelActionBase base;

    CancelOptionsPanel(CancelActionBase base)
    {
        super(new veldaren.HorizontalFlowLayout(15));
        this.base = base;
        setBorder(new EmptyBorder(10,10,10,10));

        // adding radio buttons
        add(cancelAllButton);
        add(cancelBuysButton);
        add(cancelSellsButton);
        // Grouping makes the buttons mutually exclusive, so at most one of the three cases below
        // can be selected at a time.
        ButtonGroup bg = new ButtonGroup();
        bg.add(cancelAllButton);
        bg.add(cancelBuysButton);
        bg.add(cancelSellsButton);

        // setting button selected
        if (base.m_cancelBuys)
        {
            // Both flags set maps to cancel all; the buy flag alone maps to buys only.
            if (base.m_cancelSells)
            {
                cancelAllButton.setSelected(true);
                return;
            }

            cancelBuysButton.setSelected(true);
            return;
        }

        // Any state without the buy flag selects sells only, including both flags false, which no
        // button represents.
        cancelSellsButton.setSelected(true);
    }

    public void applyCancelChoice()
    {
        if (cancelAllButton.isSelected())
        {
            base.m_cancelBuys = true;
            base.m_cancelSells = true;
        }
        else
        {
            // When neither all nor buys is selected, the sells button is assumed and only the sell
            // flag is set.
            if (cancelBuysButton.isSelected())
            {
                base.m_cancelBuys = true;
                base.m_cancelSells = false;
            }
            else
            {
                base.m_cancelBuys = false;
                base.m_cancelSells = true;
            }
        }
    }
}

/*
 * Check box listener that selects or deselects one named source in a source filter to match the
 * box.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class StringFilterToggle implements ActionListener
{

    StringFilterToggle( FilterDialog dialog,
                        SourceFilter filter,
                        String       base,
                        JCheckBox    selected )
    {
        dialog_ = dialog;
        filter_ = filter;
        base_ = base;
        selected_ = selected;
    }


    public void actionPerformed( ActionEvent e )
    {
        // Checking a name that is not in the filter's base leaves the selection unchanged, while
        // unchecking always removes it.
        filter_.setSelected( base_, selected_.isSelected() );
    }


    private final FilterDialog dialog_;
    private final SourceFilter filter_;
    private final String       base_;
    private final JCheckBox    selected_;

}

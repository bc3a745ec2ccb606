/*
 * Check box listener that adds its source filter to, or removes it from, the filter dialog's set
 * of selected filters.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class FilterToggleListener implements ActionListener
{

    FilterToggleListener( FilterDialog  dialog,
                          JCheckBox     selected,
                          SourceFilter  filter )
    {
        dialog_ = dialog;
        selected_ = selected;
        filter_ = filter;
    }

    public void actionPerformed( ActionEvent e )
    {
        boolean selected = selected_.isSelected();
        // The branch follows the box's state at click time, so repeated clicks keep the set in
        // step with the box. Whether a duplicate add is ignored depends on the collection
        // selectedFilters returns.
        if( selected ) {
            FilterDialog.selectedFilters( dialog_ ).add( filter_ );
        }
        else {
            FilterDialog.selectedFilters( dialog_ ).remove( filter_ );
        }
    }

    private final FilterDialog  dialog_;
    private final JCheckBox     selected_;
    private final SourceFilter  filter_;

}

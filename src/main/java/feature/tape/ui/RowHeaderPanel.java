package feature.tape.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

import veldaren.table.sparse.CellSizeProvider;

/** Row header for trades tape table, sized by the table header width and row height */
class RowHeaderPanel extends JPanel implements CellSizeProvider
{
    final TimeSalesPanel owner;

    private RowHeaderPanel( TimeSalesPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public Dimension getCellSize()
    {
        // Computed on every call, so the cell size tracks later changes to the header width and
        // row height.
        return new Dimension(
                TimeSalesPanel.getTable( owner).getTableHeader().getWidth(),
                TimeSalesPanel.getTable( owner).getRowHeight());
    }
}

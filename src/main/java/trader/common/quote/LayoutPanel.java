/*
 * Swing panel showing a table of contract rows whose columns come from built-in layouts. create
 * builds the layout through a NamedLayoutFactory, the constructor puts a LayoutTable over the
 * model into a scroll pane, addRows appends one ContractRow per contract, and dispose destroys the
 * model.
 */
package trader.common.quote;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.LayoutFactory;
import jcolumn.NamedLayoutFactory;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.data.table.ContractRow;

@SuppressWarnings("serial")
public class LayoutPanel extends JPanel
{
    private final LayoutTableModel layoutTable;

    /**
     * The varargs ids choose the built-in layouts, with LayoutFactory.DEFAULT passed to the
     * factory as well.
     */
    public static LayoutPanel create(String title, int... builtin)
    {
        LayoutFactory filter = new NamedLayoutFactory("Any", builtin, LayoutFactory.DEFAULT);
        return new LayoutPanel(filter.createLayout(), title);
    }

    private LayoutPanel(Layout layout, String title)
    {
        layoutTable = new LayoutTableModel(layout, ActiveOrdersMode.DEFAULT, true);
        setLayout(new BorderLayout());
        add(new JScrollPane(new LayoutTable(layoutTable)), BorderLayout.CENTER);
        // Without title text no titled border is set.
        if (ArrayUtils.hasText(title))
            setBorder(FontUtils.createTitledBorder(title));
    }

    public void addRows(Contract2... contracts)
    {
        // Each contract gets its own row bound to the shared model; an empty call adds nothing.
        for (Contract2 contract: contracts)
        {
            ContractRow row = new ContractRow(layoutTable, contract);
            layoutTable.addRow(row);
        }
    }

    public void dispose()
    {
        // Releases the table model behind the panel.
        layoutTable.destroy();
    }
}

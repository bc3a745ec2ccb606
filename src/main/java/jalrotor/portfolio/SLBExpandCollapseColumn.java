/*
 * Narrow drill-down column. On main rows it shows '+' or '-' when drill-down is enabled and the
 * row matches its own contract, with '-' marking a selected, expanded row. On section rows it
 * draws tree connectors. Only a cell press toggles the row, through the base toggleRow; header
 * clicks and cellClicked are emptied.
 */
package jalrotor.portfolio;

import feature.slb.Section;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import talrenex.ui.DrillDownLabelUI;

import jtable.basic.CellPressListener;
import jtable.basic.GridTable;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import toolkit.print.PrintableColumn;

class SLBExpandCollapseColumn extends PortfolioTableColumn implements PrintableColumn, CellPressListener {
	
    /**
     * A single renderer is shared by every instance, and the static block gives it
     * DrillDownLabelUI once.
     */
    private final static TextRenderer RENDERER = new TextRenderer();
    private final static int COLUMN_WIDTH = 20;

	SLBExpandCollapseColumn() {
		// 12 equals SORT_KEY_DRILL_DOWN.
		super("Drill_Down", "P_DrillDownColumn_Tip", 12, COLUMN_WIDTH);
	}

    static {
    	RENDERER.setUI(new DrillDownLabelUI());
    }
    
	@Override
	protected void renderCell(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		boolean margined = ((PortfolioTableModel)view).isDrillDownEnabled();
		PortfolioRow cf = toRow(value);
		boolean matched = cf.matches(cf.getListener());
		if ( margined && matched ) {
			char ch = (cf.isSelected() ) ? '-' : '+';
			JLabel label = (JLabel) comp;
			label.setText(Character.toString(ch));			
		} else {
			JLabel label = (JLabel) comp;
			label.setText("");
		}
	}

	@Override
	protected void renderSecondary(TableView view, Object value, Component comp, boolean flag, boolean flag2) {
		PortfolioRow cf = toRow(value);
		List<Section> slbs = cf.getSections();
		// The section list must be non-empty, since get(size-1) throws on an empty list.
		Section slb = slbs.get(slbs.size()-1);
		// the last section gets a corner, the others a vertical line
		boolean flag3 = slb.getName().equals(cf.getSectionName());
		// E.g. with sections A, B and C, row C draws 'L' while rows A and B draw '|'.
		char ch = flag3? 'L': '|';
		JLabel label = (JLabel) comp;
		label.setText(Character.toString(ch));			
	}
	
    @Override
    public TableCellRenderer getRenderer(TableView view) {
        return RENDERER;
    }
	
    @Override
    public void headerClicked(GridTable table, MouseEvent event) {
    }

	@Override
	public void cellPressed(GridTable table, TableView view, Object value, MouseEvent event) {
		toggleRow(view,value);
	}

	
	@Override
	public void cellClicked(TableView view, Object value, MouseEvent event) {
	}

	@Override
	public int getPrintWidth() {
		// The print width matches the on-screen width of 20.
		return COLUMN_WIDTH;
	}
	
}

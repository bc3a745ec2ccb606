/*
 * Shows a spread: the controller's combo table in a scroll pane fills the centre, and a bar along
 * the bottom holds a flow-line table on the left and a drop-down menu button on the right. A Swing
 * timer repaints the combo table every 250 ms. It starts in the constructor, stops in onHidden and
 * destroy, and restarts in onShown. Two keystrokes are bound to the stock and leg-mode actions,
 * and a listener on the controller is added at construction and removed in destroy. refreshStyle
 * sets the menu button's state from the controller's selection model.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;
import feature.selector.menu.MenuActionListener;
import feature.spreadbuilder.SpreadBuilderController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;

import jclient.RowItem;
import jclient.SelectionModel;

import pelbetec.MenuThemeUtil;
import pelbetec.selection.SelectionGroup;

import jtable.basic.HeaderRenderer;

import veldaren.DropDownButton;
import veldaren.attention.AttentionBubble;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.wintab.SideBySideLayout;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ArrayUtils;
import jutils.ColorPalette;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.option.combo.ComboTable;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

public class SpreadBuilderPanel3 extends JPanel implements DialogCallback {
	/**
	 * Source of the combo, flow line, selection settings and menu actions. The panel's listener on
	 * it is only detached by destroy.
	 */
	final SpreadBuilderController model;
	private final Timer refreshTimer;
	private DropDownButton menuButton;
	/**
	 * Built from the controller's combo, repainted by the timer and destroyed together with the
	 * panel.
	 */
	final ComboTable combo;
	private final JPanel buttonBar;
	private final trader.permticket.flowline.FlowLinePanel table;

	public SpreadBuilderPanel3(SpreadBuilderController controller) {
		// These fields are set before model. That order works because both actions read
		// panel.model only when they fire.
		this.refreshTimer = new Timer(250, new PanelRepaintListener(this));
		this.stockAction = new TriggerStockAction(this, "triggerStock");
		this.deltaNeutralAction = new TriggerDeltaNeutralAction(this, "triggerDeltaNeutral");
		this.modelListener = new SlotInfo(this);
		this.rowModel = new SpreadFontAdapter(this);
		this.model = controller;

		Color bg = WintabColorSchemaStyle.IBIS_BLACK.background();
		Font tableFont = FontType.OPTION_CHAIN.font();
		// The combo table uses the OPTION_CHAIN font type, the same one the sparse model gets
		// below.
		combo = this.model.getCombo().createTable(FontType.OPTION_CHAIN);

		SpreadBuilderComponent flowContext = new SpreadBuilderComponent(this.model.getOwner());
		this.table = new SpreadFlowLine(this, this.model.getFlowline(), tableFont, veldaren.wintab.WintabColorSchemaStyle.IBIS_BLACK, ROW_HEIGHT, true, flowContext, null);

		javax.swing.table.TableModel item = flowContext.getModel();
		// The context's table model is reused when it is already a SparseTableModel. Otherwise a
		// new one is built over the flow line's view and installed on the context. Either way it
		// then shares the controller's selection model.
		veldaren.table.sparse.SparseTableModel sparseModel = item instanceof veldaren.table.sparse.SparseTableModel ? flowContext.getModel() : null;
		if (sparseModel == null) {
			sparseModel = new veldaren.table.sparse.SparseTableModel(this.table.getView(), flowContext, null);
			sparseModel.getRendererSettings().setFontType(FontType.OPTION_CHAIN);
			flowContext.setModel(sparseModel);
		}

		sparseModel.setSelectionModel(this.model.getSettings());
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.setOpaque(false);
		// The flow line sits at the bottom of its holder, with a 4 px gap below it.
		tablePane.add(this.table, "South");
		tablePane.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));

		this.menuButton = createMenuButton();
		FontUtils.applyFont(tableFont, this.menuButton);
		// SideBySideLayout places the table holder and the menu button with the West and East
		// constraints.
		this.buttonBar = new JPanel(new SideBySideLayout());
		this.buttonBar.setOpaque(false);
		this.buttonBar.add(tablePane, "West");
		this.buttonBar.add(this.menuButton, "East");
		this.buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));

		setLayout(new BorderLayout());
		add(createOptionChainView(this.combo), "Center");
		add(this.buttonBar, "South");
		setBackground(bg);
		setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		// Repaints begin right away, even before the panel is shown.
		this.refreshTimer.start();
		// Both strokes use the key code and modifier form of KeyStroke.getKeyStroke.
		bindKey(this, KeyStroke.getKeyStroke(83, 128), this.stockAction);
		bindKey(this, KeyStroke.getKeyStroke(68, 128), this.deltaNeutralAction);
		// The listener is added here and is only removed by destroy.
		this.model.addListener(this.modelListener);
		styleTable(this.combo, bg);
		refreshStyle();
	}

	/**
	 * Binds a keystroke in two steps: the input map maps it to the action's Name value, and the
	 * action map maps that name to the action. Two actions with the same name would overwrite each
	 * other, so the names "triggerStock" and "triggerDeltaNeutral" must stay distinct.
	 */
	private static void bindKey(JComponent c, KeyStroke key, Action action) {
		Object actionKey = action.getValue("Name");
		c.getInputMap(2).put(key, actionKey);
		c.getActionMap().put(actionKey, action);
	}

	/**
	 * The button is enabled only when the selection model is not empty. The arrow colour is normal
	 * when the model is empty or its mode is '1', and the alert colour for any other mode. For
	 * example, a non-empty model in mode '2' gives an enabled button with the alert arrow.
	 */
	void refreshStyle() {
		SelectionModel settings = this.model.getSettings();
		boolean strikePrice = !SelectionModel.isEmpty(settings);
		this.menuButton.setEnabled(strikePrice);
		Color buttonColor = SelectionModel.isEmpty(settings) ? ColorPalette.MENU_BUTTON_NORMAL : (settings.getMode() != '1' ? ColorPalette.MENU_BUTTON_ALERT : ColorPalette.MENU_BUTTON_NORMAL);
		this.menuButton.setArrowColor(buttonColor);
	}

	/**
	 * The font is applied to the whole component tree and then set explicitly on the table, menu
	 * button and combo.
	 */
	public void applyFont(Font font) {
		setFont(font);
		FontUtils.applyFont(font, this);
		this.table.applyFont(font);
		this.table.setFont(font);
		this.menuButton.setFont(font);
		this.combo.setFont(font);
	}

	/**
	 * The main button runs the controller's delta-neutral action. The popup offers the reset and
	 * stock actions. The main button's border keeps its current left and right insets but gets 1
	 * px top and bottom, or zero sides when it has no insets.
	 */
	private DropDownButton createMenuButton() {
		JPopupMenu popup = new JPopupMenu();
		DropDownButton mb = new DropDownButton(LabelKeys.MENU_BUTTON, Color.BLUE, Color.WHITE, 4,
				null, 5);
		mb.setMainAction(this.model.getDeltaNeutralAction());
		mb.setArrowColor(ColorPalette.MENU_BUTTON_NORMAL);
		mb.getMainButton().putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
		Insets insets = mb.getMainButton().getInsets();
		if (insets == null) {
			mb.getMainButton().setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
		} else {
			mb.getMainButton().setBorder(new EmptyBorder(1, insets.left, 1, insets.right));
		}
		popup.add(new JMenuItem(this.model.getResetAction()));
		popup.add(new JMenuItem(this.model.getStockAction()));
		mb.setPopupMenu(popup);
		MenuThemeUtil.applyTheme(popup, "Classic");
		return mb;
	}

	/**
	 * The table and its header share the panel background. The header gets its own renderer and a
	 * light-gray separator.
	 */
	private void styleTable(JTable table, Color bg) {
		JTableHeader header = table.getTableHeader();
		table.setBackground(bg);
		header.setDefaultRenderer(createHeaderRenderer());
		header.setBackground(bg);
		header.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, Color.LIGHT_GRAY);
	}

	/**
	 * The renderer carries the "noDistinctFg" client property.
	 */
	private HeaderRenderer createHeaderRenderer() {
		HeaderRenderer renderer = new HeaderRenderer();
		renderer.putClientProperty("noDistinctFg", Boolean.TRUE);
		return renderer;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// A RefreshTask for this panel is queued each time the panel joins a displayable
		// hierarchy, after the peer exists.
		DebugFlags.invokeLater(new RefreshTask(this));
	}

	/**
	 * This releases the timer, the combo and the controller listener, in that order. Nothing is
	 * restarted afterwards, except that onShown would start the timer again.
	 */
	@Override
	public void destroy() {
		this.refreshTimer.stop();
		this.combo.destroy();
		this.model.removeListener(this.modelListener);
	}

	private JComponent createOptionChainView(ComboTable combo) {
		return FontUtils.createScrollPane(combo);
	}

	private void showNote(String msg) {
		// A null message shows nothing.
		if (msg != null)
			ArrayUtils.showMessage(this, msg);
	}

	void showAttention(SelectionGroup note) {
		// The bubble appears near the combo table and shows the group's text.
		AttentionBubble.popUpNearWith(this.combo, note.getText(), MenuActionListener.INSTANCE, true, true);
	}

	public pelbetec.selection.SelectionSource getSelection() {
		return this.combo;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension pref = super.getPreferredSize();
		// The layout's preferred size goes to FontUtils.ensureMinWidth with 650.
		return FontUtils.ensureMinWidth(pref, 650);
	}

	private final AbstractAction stockAction;

	private final AbstractAction deltaNeutralAction;

	private final veldaren.wintab.WintabStatusListener modelListener;

	private final veldaren.wintab.WintabDisplay rowModel;

	/** The spread the panel shows (its combo model). */
	static trader.option.combo.OptionCombo getContent(SpreadBuilderPanel3 panel) {
		return panel.model.getCombo();
	}

	/** Shown: the combo is repainted again; hidden: the repaints stop. */
	void onShown() {
		this.refreshTimer.start();
	}

	void onHidden() {
		this.refreshTimer.stop();
	}

	public veldaren.wintab.WintabDisplay getRowModel() {
		return this.rowModel;
	}
	
	/**
	 * The row height passed to the flow-line table.
	 */
	private static final int ROW_HEIGHT = 16;	
}

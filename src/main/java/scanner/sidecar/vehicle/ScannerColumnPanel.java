/*
 * Builds and maintains one column's header row: a sort button or spacer, the column title, a
 * display-type control, a sort control and, when the scanner accepts the column's filter, a toggle
 * button that shows or hides a filter edit panel. Each of the two controls is either a working
 * combo box or a fixed badge label, chosen from what the TemplateHost reports for the column.
 * Toggling the filter writes the column filter into or out of the template's advanced filter and
 * repacks the window. refresh rebuilds the last three row items from the template's current state,
 * and destroy must be called to detach the template listener and the global mouse listener that
 * the constructor registers.
 */
package scanner.sidecar.vehicle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import jclient.ClientApp;

import veldaren.BaseComboBox;
import veldaren.SizedLabel;
import veldaren.sidecar.SidecarToggleButton;
import veldaren.sidecar.SidecarWindow2;

import jutils.ThemeColors;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.DisplayType;
import scanner.filter.AbstractFilter;
import scanner.sidecar.SidecarManager;
import scanner.sidecar.StackLayout;
import trader.common.tag.LabelKeys;
import obtator.trader.common.DialogCallback;

/**
 * Scanner column header panel containing sort, title, type combo, sort combo, and filter button
 */
public class ScannerColumnPanel extends FieldGroupPanel implements DialogCallback {

	/**
	 * Fixed width of the title label, so titles line up from row to row whatever their text
	 * length.
	 */
	private static final int LABEL_WIDTH = 80;
	/**
	 * Width given to the display-type combo and to the badge that replaces it, so both take the
	 * same space.
	 */
	private static final int COMBO_WIDTH = 69;
	private static final int HGAP = 3;

	private final JButton sortButton = new IconButton(); // Sort button
	private final TemplateHost host; // Template host
	private final Column column; // Column model
	private JPanel container;
	private final JLabel titleLabel;
	/**
	 * Replaced on every refresh with the host's current filter for this column.
	 */
	private AbstractFilter filter; // Column filter
	private SidecarToggleButton filterBox;
	/**
	 * Null whenever the scanner does not accept the filter; filterWrapper is then null too, and
	 * the row shows a strut instead of filterBox.
	 */
	private FilterEditPanel filterPanel; // Filter edit panel
	private JPanel filterWrapper; // Filter panel wrapper
	private ScannerSortList sortList;
	private ChangeHandler templateListener; // Template change listener
	/**
	 * Holds either a combo box or a badge label, which is why the field is typed as Component.
	 */
	private Component typeCombo; // Display type combo box
	private Component sortCombo; // Sort combo box
	/**
	 * Registered with the Toolkit for all mouse events in the application, not just those on this
	 * panel, until destroy removes it.
	 */
	private final AWTEventListener eventListener = new OutsideClickListener(this);

	/**
	 * Returns the sort button
	 */
	public JButton getSortButton() {
		return this.sortButton;
	}

	/**
	 * Returns the current filter
	 */
	public AbstractFilter getFilter() {
		return this.filter;
	}

	/**
	 * Returns the column model
	 */
	public Column getColumn() {
		return this.column;
	}

	/**
	 * Returns the filter toggle button
	 */
	public SidecarToggleButton getFilterBox() {
		return this.filterBox;
	}

	/**
	 * Returns the title label
	 */
	public JLabel getTitleLabel() {
		return this.titleLabel;
	}

	/**
	 * Returns the container panel
	 */
	public JPanel getContainer() {
		return this.container;
	}

	/**
	 * Returns the sidecar manager
	 */
	protected SidecarManager getSidecarScanner() {
		return ClientApp.instance().getSidecarManager();
	}

	/**
	 * Checks if the scanner accepts the given filter type
	 */
	protected boolean acceptsFilter(AbstractFilter filter) {
		return getSidecarScanner().getScannerState().accepts(filter);
	}

	/**
	 * Constructs a ScannerColumnPanel
	 */
	public ScannerColumnPanel(final TemplateHost host, final Column column) {
		super();
		this.column = column;
		this.host = host;
		// The filter, sort list and label all come from the host, so the panel shows whatever
		// state the host holds for this column when it is built.
		this.filter = this.host.filterFor(column);
		this.sortList = this.host.sortListFor(column).copy();
		this.filterBox = createFilterBox();
		this.titleLabel = createTitleLabel(host.labelFor(column));
		this.filterPanel = acceptsFilter(this.filter) ? new FilterEditPanel(this.column, this.host, this.filter) : null;
		this.container = new JPanel(new FlowLayout(FlowLayout.LEFT, HGAP, 0));
		this.container.setOpaque(false);
		// Add sort button or spacer
		if (host.isSortable(column)) {
			container.add(this.sortButton);
		} else {
			// A strut as wide as the sort button keeps the title at the same horizontal offset as
			// in sortable columns.
			container.add(Box.createHorizontalStrut(sortButton.getPreferredSize().width));
		}
		container.add(this.titleLabel);
		container.add(Box.createHorizontalStrut(28)); // Spacer
		// Create type and sort combos
		typeCombo = createTypeCombo(host, column);
		container.add(typeCombo);
		sortCombo = createSortCombo(host, column);
		container.add(sortCombo);
		// Install template listener
		installTemplateListener(host, column);
		// Add filter box spacer or actual filter box
		container.add(this.filterPanel != null
				? this.filterBox
				: Box.createHorizontalStrut(this.filterBox.getPreferredSize().width));
		// The box starts selected only when a filter panel exists and the filter is active in the
		// template's filter values; it must be set before createFilterWrapper, which copies this
		// state into the wrapper's visibility.
		this.filterBox.setSelected(this.filterPanel != null ? this.filter.isActiveIn(host.getTemplate().getFilterValues()) : false);
		setLayout(new StackLayout());
		setForeground(ThemeColors.LABEL_FOREGROUND);
		setOpaque(false);
		add(container);
		if (this.filterPanel != null) {
			this.filterWrapper = createFilterWrapper();
			add(this.filterWrapper);
		}
		// Because the Toolkit keeps a reference to this listener, the panel stays reachable until
		// destroy unregisters it.
		Toolkit.getDefaultToolkit().addAWTEventListener(eventListener, AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * Refreshes the panel state from the template host
	 */
	public void refresh() {
		this.filter = this.host.filterFor(column);
		this.sortList = this.host.sortListFor(column).copy();
		boolean createdFilter = false;
		// Remove old filter panel if the filter is no longer accepted or has changed
		if (this.filterPanel != null && (!acceptsFilter(this.filter) || !this.filterPanel.getFilter().getKey().equals(this.filter.getKey()))) {
			// Before the old panel is dropped (its filter is no longer accepted or its key differs
			// from the new filter's key), the template's filter is replaced with the result of
			// fillFilter on the current advanced filter, so edits made in that panel are carried
			// into the template.
			host.getTemplate().setFilter(this.filterPanel.fillFilter(host.getTemplate().getAdvancedFilter()));
			this.filterPanel.destroy();
			this.filterPanel = null;
			remove(this.filterWrapper);
			this.filterWrapper = null;
		}
		// Remove filter box, sort combo and type combo
		container.remove(container.getComponentCount() - 1);
		container.remove(container.getComponentCount() - 1);
		container.remove(container.getComponentCount() - 1);
		// Create filter panel if needed
		if (acceptsFilter(this.filter) && this.filterPanel == null) {
			// A fresh toggle button is made before createFilterWrapper runs, because the wrapper
			// attaches its ToggleAction to whichever button filterBox holds at that moment.
			this.filterBox = createFilterBox();
			this.filterPanel = new FilterEditPanel(this.column, this.host, this.filter);
			this.filterWrapper = createFilterWrapper();
			createdFilter = true;
		}
		// Refresh combos with updated column
		Column updatedColumn = this.host.getTemplate().getColumns().findById(this.column.getId());
		typeCombo = createTypeCombo(host, updatedColumn);
		container.add(typeCombo);
		sortCombo = createSortCombo(host, updatedColumn);
		container.add(sortCombo);
		// Update template listener
		installTemplateListener(host, updatedColumn);
		// Add filter box
		container.add(this.filterPanel != null
				? this.filterBox
				: Box.createHorizontalStrut(this.filterBox.getPreferredSize().width));
		this.filterBox.setSelected(this.filterPanel != null ? this.filter.isActiveIn(host.getTemplate().getFilterValues()) : false);
		// Add filter wrapper if created
		if (createdFilter) {
			// Only a newly created wrapper is added; an existing one is still a child of this
			// panel, and its visibility follows the new box's selected state.
			add(this.filterWrapper);
			this.filterWrapper.setVisible(getFilterBox().isSelected());
			this.filterWrapper.invalidate();
		}
	}

	/**
	 * Creates the filter toggle button
	 */
	private SidecarToggleButton createFilterBox() {
		SidecarToggleButton button = new SidecarToggleButton(LabelKeys.FILTER_TOGGLE.text(), null);
		button.setUI(new GradientHeaderUI(this, button));
		button.setBorder(new EmptyBorder(0, 5, 3, 5));
		return button;
	}

	/**
	 * Creates the title label
	 */
	private JLabel createTitleLabel(String label) {
		final SizedLabel jLabel = new OwnerTextFormat(this, LABEL_WIDTH);
		jLabel.setFont(SidecarWindow2.SMALL_FONT);
		jLabel.setText(label);
		jLabel.setForeground(getForeground());
		// The font is set before the preferred height is read, so the height fits the small font
		// while the width is forced to LABEL_WIDTH.
		jLabel.setPreferredSize(new Dimension(LABEL_WIDTH, jLabel.getPreferredSize().height));
		return jLabel;
	}

	/**
	 * Creates the sort combo box
	 */
	private Component createSortCombo(TemplateHost host, Column column) {
		ScannerSortList sortList = host.sortListFor(column);
		// The list always starts with NO_SORT, then one entry per sort in the column's sort list,
		// plus BOTH when there are exactly two; for example, two sorts give NO_SORT, first,
		// second, BOTH.
		Vector<SortType> sortTypes = new Vector<>();
		sortTypes.add(SortType.NO_SORT);
		if (!sortList.isEmpty()) {
			for (ScannerSort sort : sortList) {
				sortTypes.add(sort.getSortType());
			}
			int sortCount = sortList.size();
			if (sortCount == 2) {
				sortTypes.add(SortType.BOTH);
			}
		}
		BaseComboBox sortCombo = new SidecarComboBox();
		sortCombo.setModel(new DefaultComboBoxModel(sortTypes));
		// A working combo is returned only when there is something beyond NO_SORT to choose and
		// the column id is not 99; every other case falls through to a badge.
		if (sortTypes.size() != 1) {
			if (column.getId() != 99) {
				sortCombo.setSelectedItem(getCurrentSort(host, column));
				// The listener is added after the initial selection is set, so setting the current
				// sort does not fire SortChangeListener.
				sortCombo.addActionListener(new SortChangeListener(this, host, sortCombo, column));
				return sortCombo;
			}
		}
		if (sortTypes.size() == 1) {
			// With nothing to sort by, the column's sort list is cleared to null.
			column.setSortList(null);
		}
		sortTypes.add(SortType.ASC);
		// The badge takes the combo's preferred size, so the row keeps the same width whichever
		// control is shown.
		return createBadge(LabelKeys.SORT_BADGE.text().toUpperCase(), sortCombo.getPreferredSize());
	}

	/**
	 * Creates the display type combo box
	 */
	private Component createTypeCombo(TemplateHost host, final Column column) {
		final SidecarComboBox typeCombo = new SidecarComboBox();
		List<DisplayType> types = collectDisplayTypes(column, host);
		// More than one type gives a working combo; exactly one gives a badge.
		if (types.size() != 1) {
			typeCombo.setModel(new DisplayTypeComboModel(new Vector<>(types)));
			// If the column's current display type is not among the allowed types, it is changed
			// to the supported one before it is selected in the combo.
			DisplayType supported = column.getDisplayType().getSupportedType(types);
			if (supported != column.getDisplayType()) {
				column.setDisplayType(supported);
			}
			typeCombo.setSelectedItem(column.getDisplayType());
			// Added after setSelectedItem so that the initial selection does not trigger
			// DisplayTypeListener.
			typeCombo.addActionListener(new DisplayTypeListener(this, typeCombo, host, column));
			typeCombo.setPreferredSize(new Dimension(COMBO_WIDTH, typeCombo.getPreferredSize().height));
			return typeCombo;
		} else {
			types.add(DisplayType.INDICATOR);
			types.add(DisplayType.BAR);
			if (ClientApp.instance().getSettings().isLineDisplayEnabled()) {
				types.add(DisplayType.LINE);
			}
			types.add(DisplayType.DATA_PLUS_INDICATOR);
			types.add(DisplayType.DATA_PLUS_BAR);
			if (ClientApp.instance().getSettings().isLineDisplayEnabled()) {
				types.add(DisplayType.DATA_PLUS_LINE);
			}
			types.add(DisplayType.DISABLED);
			typeCombo.setModel(new DisplayTypeComboModel(new Vector<>(types)));
			// The badge shows the abbreviation of the first entry, which is the single type
			// collected for the column; for a hidden column that is DISABLED.
			return createBadge(types.get(0).abbr(),
					new Dimension(COMBO_WIDTH, typeCombo.getPreferredSize().height));
		}
	}

	/**
	 * Installs template change listener
	 */
	private void installTemplateListener(final TemplateHost host, final Column column) {
		// Only proxy templates get a listener; the previous one is removed first, so one panel
		// never keeps more than one registered.
		if (host.getTemplate().isProxy()) {
			if (templateListener != null) {
				((TemplateProxy) host.getTemplate()).removeListener(templateListener);
			}
			templateListener = new ColumnChangeBinding(this, host, column);
			((TemplateProxy) host.getTemplate()).addListener(templateListener);
		}
	}

	/**
	 * Collects available display types for the column
	 */
	private List<DisplayType> collectDisplayTypes(final Column column, final TemplateHost host) {
		// For a hidden column the list holds only DISABLED. Otherwise it holds DATA, then LABEL if
		// the column is locked, INDICATOR if visible, BAR if editable, LINE if editable and line
		// display is enabled, DATA_PLUS_INDICATOR if visible, DATA_PLUS_BAR if editable,
		// DATA_PLUS_LINE if editable and line display is enabled, and finally DISABLED if the
		// column is not sortable. For example, a visible, sortable column that is neither locked
		// nor editable gives DATA, INDICATOR, DATA_PLUS_INDICATOR.
		List<DisplayType> types = new ArrayList<>();
		if (host.isHidden(column)) {
			types.add(DisplayType.DISABLED);
			return types;
		}
		types.add(DisplayType.DATA); // Always add data
		boolean editable;
		boolean hasData = host.isLocked(column);
		if (hasData) {
			types.add(DisplayType.LABEL);
		}
		hasData = host.isVisible(column);
		if (hasData) {
			types.add(DisplayType.INDICATOR);
		}
		hasData = host.isEditable(column);
		if (hasData) {
			types.add(DisplayType.BAR);
		}
		hasData = host.isEditable(column);
		if (hasData) {
			boolean hasVisible = ClientApp.instance().getSettings().isLineDisplayEnabled();
			if (hasVisible) {
				types.add(DisplayType.LINE);
			}
			hasData = host.isVisible(column);
		} else {
			hasData = host.isVisible(column);
		}
		if (hasData) {
			types.add(DisplayType.DATA_PLUS_INDICATOR);
		}
		hasData = host.isEditable(column);
		if (hasData) {
			types.add(DisplayType.DATA_PLUS_BAR);
		}
		hasData = host.isEditable(column);
		if (hasData) {
			editable = ClientApp.instance().getSettings().isLineDisplayEnabled();
			if (editable) {
				types.add(DisplayType.DATA_PLUS_LINE);
			}
			hasData = host.isSortable(column);
		} else {
			hasData = host.isSortable(column);
		}
		if (!hasData) {
			types.add(DisplayType.DISABLED);
		}
		return types;
	}

	/**
	 * Creates a badge-style label
	 */
	private Component createBadge(String abbr, Dimension size) {
		JLabel badge = new JLabel(abbr);
		badge.setOpaque(true);
		badge.setUI(new BadgeLabelUI(this));
		badge.setPreferredSize(size);
		badge.setBorder(new MatteBorder(1, 1, 1, 1, UIManager.getColor("SidecarComboBox.border")));
		badge.setForeground(ThemeColors.LABEL_FOREGROUND);
		badge.setBackground(ThemeColors.FIELD_BACKGROUND);
		return badge;
	}

	/**
	 * Gets the current sort type for the column
	 */
	private SortType getCurrentSort(TemplateHost host, final Column column) {
		// Reads the template's own copy of the column, found by id, rather than the object passed
		// in.
		Column col = host.getTemplate().getColumns().findById(column.getId());
		ScannerSortList sortList = col == null ? null : col.getSortList();
		if (sortList == null) {
			return SortType.NO_SORT;
		} else {
			if (sortList.isEmpty()) {
				return SortType.NO_SORT;
			}
			int sortCount = sortList.size();
			// One sort gives its own type; two or more give BOTH, so three sorts also show BOTH.
			return sortCount != 1 ? SortType.BOTH : sortList.get(0).getSortType();
		}
	}

	/**
	 * Gets the current display type for the column
	 */
	private DisplayType getCurrentDisplayType(TemplateHost host, Column column) {
		final Column resolved = host.getTemplate().getColumns().findById(column.getId());
		return resolved.getDisplayType();
	}

	/**
	 * Creates the filter wrapper panel containing the filter edit panel
	 */
	private JPanel createFilterWrapper() {
		if (this.filterPanel == null) {
			return null;
		}
		final JPanel wrapper = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		wrapper.setOpaque(false);
		wrapper.add(this.filterPanel);
		// Each call adds another ToggleAction to the current filter box, so one wrapper is created
		// per box.
		getFilterBox().addActionListener(new ToggleAction(this));
		// The wrapper starts visible only if the toggle button is already selected.
		wrapper.setVisible(getFilterBox().isSelected());
		wrapper.setBorder(new FilterPanelBorder(this.filterBox));
		return wrapper;
	}

	/**
	 * Sets the filter active/inactive state
	 */
	private void setFilterActive(boolean active) {
		// There is no wrapper when the scanner does not accept the filter, and toggling then
		// changes neither the layout nor the template.
		if (this.filterWrapper == null) {
			return;
		}
		this.filterWrapper.setVisible(active);
		this.filterWrapper.invalidate();
		if (active) {
			// The change is made on a copy of the advanced filter and installed with setFilter, so
			// the template receives a new filter object rather than an edited one.
			AdvancedFilter filter = host.getTemplate().getAdvancedFilter().copy();
			this.filterPanel.applyFilter(filter);
			host.getTemplate().setFilter(filter);
			this.filterPanel.setExpanded(true);
			// Scrolls or expands the column set so that the newly opened filter panel can be seen.
			host.getColumnSet().reveal(this.filterPanel);
		} else {
			AdvancedFilter filter = this.host.getTemplate().getAdvancedFilter().copy();
			// Turning the filter off removes only this column's filter from the copy and leaves
			// the other filters in place.
			this.filter.removeFrom(filter);
			host.getTemplate().setFilter(filter);
		}
		// Packing resizes the window to fit the wrapper being shown or hidden; before the panel is
		// placed in a window there is no ancestor, so nothing is packed.
		final SidecarWindow2 window = (SidecarWindow2) SwingUtilities.getWindowAncestor(this);
		if (window == null) {
			return;
		}
		window.pack();
	}

	@Override
	public void destroy() {
		// Undoes what the constructor and installTemplateListener set up: the template listener,
		// the filter panel's own resources and the global mouse listener.
		if (this.templateListener != null) {
			((TemplateProxy) host.getTemplate()).removeListener(this.templateListener);
		}
		if (this.filterPanel != null) {
			this.filterPanel.destroy();
		}
		Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
	}

	// Access helpers for the panel's listeners

	static SidecarToggleButton filterBoxOf(ScannerColumnPanel panel) {
		return panel.filterBox;
	}

	static FilterEditPanel filterPanelOf(ScannerColumnPanel panel) {
		return panel.filterPanel;
	}

	static TemplateHost hostOf(ScannerColumnPanel panel) {
		return panel.host;
	}

	static AbstractFilter filterOf(ScannerColumnPanel panel) {
		return panel.filter;
	}

	static void applyFilterActive(ScannerColumnPanel panel, boolean active) {
		// Lets same-package listeners toggle the filter through the private setFilterActive, with
		// its template update and repack.
		panel.setFilterActive(active);
	}

	static ScannerSortList sortListOf(ScannerColumnPanel panel) {
		return panel.sortList;
	}

	static SortType currentSortOf(ScannerColumnPanel panel, TemplateHost host, Column column) {
		return panel.getCurrentSort(host, column);
	}

	static Column columnOf(ScannerColumnPanel panel) {
		return panel.column;
	}

	static Component sortComboOf(ScannerColumnPanel panel) {
		return panel.sortCombo;
	}

	static Component typeComboOf(ScannerColumnPanel panel) {
		return panel.typeCombo;
	}

	static DisplayType currentDisplayTypeOf(ScannerColumnPanel panel, TemplateHost host, Column column) {
		return panel.getCurrentDisplayType(host, column);
	}
}

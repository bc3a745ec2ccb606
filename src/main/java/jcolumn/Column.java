/*
 * Column holds the settings every table column shares and answers the table through chains of
 * overridable hooks, so a subclass overrides only the step it needs. Values flow from
 * getValue(view, row) to getDisplayValue, getCellValue and getValue(row). Editing checks go from
 * isEditable(view, row) to isEditableFor and isEditable(row). Rendering applies alignment and
 * custom colours, then row styling through customizeRenderer(row), styleCell and prepareRenderer.
 * The grid-table methods turn the table into a TableView and reuse these same paths. init gives
 * the column its app, layout and index; before it runs, getIndex is -1 and getApp falls back to
 * the running client.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.RowItem;

import ji18n.Language;

import jtable.basic.ColumnContext;
import jtable.basic.IColumn;
import jtable.basic.TableView;

import jutils.LabelColors;

import trader.common.tag.ActionGroup;


/**
 * Base of every page column: its id, header, width, alignment and colours, the ticker types it
 * applies to, and how a row's value is shown, edited and explained in a tooltip.
 */
@SuppressWarnings("rawtypes")
public abstract class Column implements IColumn, IdentifierColumn, IdentifiedColumn, jcolumn.sort.Sortable, Cloneable {

    /** Switch that makes the columns skip their optional checks. */
    public static boolean disabled;

    /** Toggled by the badge icons on each repaint cycle. */
    public static boolean toggleFlag;

    /**
     * The single number behind getId, getIdentifier, getColumnId and getType, and, as text,
     * getKey, so every way of looking the column up uses this one value.
     */
    protected int m_id;
    /**
     * Used as a text key for Language.get while no fixed header is stored; for example, a title id
     * of 12 looks up "12", so the header follows the language.
     */
    protected int m_titleId;
    /**
     * Null means the translated title is shown; setHeader, setHeaderName and setName all write
     * this same field.
     */
    protected String m_header;
    /**
     * Each of these texts falls back when null: the short name to the header text, the header tip
     * to the header text, the description to the header tooltip, and the cell tooltip to the
     * header tooltip. With none of them set, all of them show the header text.
     */
    protected String m_shortName;
    protected String m_headerTip;
    protected String m_toolTip;
    protected String m_description;
    /**
     * Read by getWidth and getPreferredWidth and written by setWidth, setColumnWidth and
     * setPreferredWidth alike, so the column has one width, 60 until set.
     */
    protected int m_width = 60;
    /**
     * A SwingConstants value applied to the header label, to label renderers and to text-field
     * editors.
     */
    protected int m_alignment = SwingConstants.LEFT;
    /**
     * The same editor serves every row, since getCellEditor ignores the view and the row; it is
     * null until setEditor.
     */
    protected transient TableCellEditor m_editor;
    /** Where the column goes among columns of no set order: lower first. */
    protected int m_priority;

    /**
     * The feature group from ColumnIds that the constructor was given, or NONE; it is held by
     * reference, not copied.
     */
    private final int[] m_group;
    /**
     * Starts empty; setTickerTypes stores the array itself, while getTickerTypes hands out a fresh
     * list each time, so changing that list leaves the column unchanged.
     */
    private TickerType[] m_tickerTypes = new TickerType[0];
    /**
     * Supplies the fallback cell colours and receives columnChanged; it stays null until init,
     * setLayout or attach sets it.
     */
    private transient Layout m_layout;
    /**
     * Null until init, and null again if init is given null; getApp then uses
     * ClientApp.getInstance().
     */
    private transient ClientApp m_app;
    /**
     * Null means no override, so the colour getters fall back to the layout.
     */
    private Color m_customForeground;
    private Color m_customBackground;
    /**
     * One flag read by both isVisible and shown and written by both setVisible and setShown.
     */
    private boolean m_visible = true;
    /**
     * -1 until init; getIndex, getColumnIndex and getOrder all return it, and ColumnSelector
     * treats a negative value as "not placed yet".
     */
    private int m_index = -1;

    protected Column(int id, int titleId) {
        this(id, titleId, ColumnIds.NONE);
    }

    protected Column(int id, int titleId, int[] group) {
        m_id = id;
        m_titleId = titleId;
        m_group = group;
    }

    /** The client the columns read their data through. */
    public static ClientApp getMainController() {
        return ClientApp.getInstance();
    }

    /** Called when the column is placed in a layout, at position index. */
    /** The running application, as getMainController gives it. */
    protected static ClientApp getClient() {
        return getMainController();
    }

    /**
     * Every call also registers the column in TickerColumns.REGISTRY again, so a column that is
     * placed twice is registered twice.
     */
    public void init(ClientApp app, Layout layout, int index) {
        m_app = app;
        m_layout = layout;
        m_index = index;
        TickerColumns.REGISTRY.register(this);
    }

    /** The position given when the column was placed in its layout, -1 before that. */
    public int getIndex() {
        return m_index;
    }

    /** Colours the label's text by the scheme, as LabelColors.markUp and markDown do. */
    public static void applyStyle(JLabel label, LabelColors colors) {
        // Only the foreground is set; the label keeps its background.
        label.setForeground(colors.getForeground());
    }

    /** The label the column is listed under where columns are grouped; none unless the column has one. */
    public ActionGroup getGroup() {
        return null;
    }

    /**
     * The ids of the columns that show the same value as this one for the row, so that a table
     * listing both shows it once; none unless a column says so.
     */
    public Collection<Integer> getLinkedIds(RowItem row) {
        // Collections.emptySet is shared and immutable, so callers must not add to the returned
        // set.
        return Collections.emptySet();
    }

    public int getPriority() {
        return m_priority;
    }

    public void setPriority(int priority) {
        m_priority = priority;
    }

    public int getColumnIndex() {
        return m_index;
    }

    /** The column's place in the order of its layout. */
    public int getOrder() {
        return m_index;
    }

    public ClientApp getApp() {
        return m_app != null ? m_app : getMainController();
    }

    public Layout getLayout() {
        return m_layout;
    }

    public void setLayout(Layout layout) {
        m_layout = layout;
    }

    /** Places the column on the model's layout (for a column the model sorts by); returns it. */
    public Column attach(jtable.layout.LayoutTableModel model) {
        // Unlike init, this sets only the layout: the index stays as it was, and the column is not
        // registered.
        setLayout(model.getLayout());
        return this;
    }

    /** A set of security types; ALL takes every type. */
    public static final class SecTypeSet {
        public static final SecTypeSet ALL = new SecTypeSet();

        /**
         * A null set stands for ALL; it is used only by the private constructor.
         */
        private final java.util.Set<jfix.SecType> types;

        private SecTypeSet() {
            types = null;
        }

        public SecTypeSet(jfix.SecType... types) {
            // The given types are copied into a HashSet, so duplicates count once and later
            // changes to the caller's array have no effect; with no arguments the set includes
            // nothing, unlike ALL.
            this.types = new java.util.HashSet<jfix.SecType>(java.util.Arrays.asList(types));
        }

        public boolean includes(jfix.SecType type) {
            // ALL accepts every type, even null; otherwise membership in the copied set decides.
            return types == null || types.contains(type);
        }
    }

    /** The security types the column lists (all unless a column of some types overrides it). */
    public SecTypeSet getSecTypes() {
        return SecTypeSet.ALL;
    }

    /** Whether the column's data can be had for contracts of the type (it can unless overridden). */
    public boolean isAvailableFor(jfix.SecType type) {
        return true;
    }

    public int getId() {
        return m_id;
    }

    public int getIdentifier() {
        return m_id;
    }

    public int getColumnId() {
        return m_id;
    }

    /** The kind of column, by which tables look a column up: its id. */
    public int getType() {
        return m_id;
    }

    public int getTitleId() {
        return m_titleId;
    }

    /** The key the column is stored and looked up under: its id as text. */
    public String getKey() {
        return String.valueOf(m_id);
    }

    /** Key of the order attribute this column shows; the column key unless a subclass maps one. */
    public String getAttributeKey() {
        return getKey();
    }

    public int[] getColumnGroup() {
        return m_group;
    }

    /**
     * Checks this column's own id against the given array, not against its stored group; an empty
     * array gives false, and a null array throws NullPointerException.
     */
    public boolean isInGroup(int[] group) {
        for (int id : group) {
            if (id == m_id) {
                return true;
            }
        }
        return false;
    }

    public List<TickerType> getTickerTypes() {
        return new ArrayList<TickerType>(Arrays.asList(m_tickerTypes));
    }

    public void setTickerTypes(TickerType... types) {
        // Stores the varargs array itself, not a copy; it must not be null, because getTickerTypes
        // passes it to Arrays.asList.
        m_tickerTypes = types;
    }

    // ---- header ----------------------------------------------------------------------------

    @Override
    public String getHeaderText() {
        // The stored header wins; otherwise the translated title is looked up on every call, so a
        // language change shows at the next repaint.
        return m_header != null ? m_header : Language.get(String.valueOf(m_titleId));
    }

    /** The header text for a table; the plain header text when there is no table context. */
    public String getHeaderText(ColumnContext context) {
        return getHeaderText();
    }

    public String getHeader() {
        return getHeaderText();
    }

    public void setHeader(String header) {
        m_header = header;
    }

    public void setHeaderName(String header) {
        m_header = header;
    }

    /** Built from the stored header (not getHeaderText(), which a column may build from this label). */
    public JLabel getHeaderLabel() {
        // A new label is built on each call and carries the column's alignment.
        return new JLabel(m_header != null ? m_header : Language.get(String.valueOf(m_titleId)), m_alignment);
    }

    public String getShortName() {
        return m_shortName != null ? m_shortName : getHeaderText();
    }

    public void setShortName(String name) {
        m_shortName = name;
    }

    public String getName() {
        return getHeaderText();
    }

    public String getDisplayName() {
        return getHeaderText();
    }

    /** The name the column shows for the row: the same for every row unless a column says otherwise. */
    public String getDisplayName(RowItem row) {
        return getDisplayName();
    }

    public void setName(String name) {
        m_header = name;
    }

    public String getLabel() {
        return getHeaderText();
    }

    public String getHeaderTooltip() {
        return m_headerTip != null ? m_headerTip : getHeaderText();
    }

    public void setHeaderTip(String tip) {
        m_headerTip = tip;
    }

    public String getDescription() {
        return m_description != null ? m_description : getHeaderTooltip();
    }

    public void setDescription(String description) {
        m_description = description;
    }

    @Override
    public TableCellRenderer getHeaderRenderer() {
        return null;
    }

    // ---- size and look -------------------------------------------------------------------

    @Override
    public int getWidth() {
        return m_width;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    public int getPreferredWidth() {
        return m_width;
    }

    public void setColumnWidth(int width) {
        m_width = width;
    }

    public void setPreferredWidth(int width) {
        m_width = width;
    }

    public int getAlignment() {
        return m_alignment;
    }

    public void setAlignment(int alignment) {
        m_alignment = alignment;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    @Override
    public boolean shown() {
        return m_visible;
    }

    @Override
    public void setShown(boolean shown) {
        m_visible = shown;
    }

    public Color getCustomForeground() {
        return m_customForeground;
    }

    public void setCustomForeground(Color color) {
        m_customForeground = color;
    }

    public Color getCustomBackground() {
        return m_customBackground;
    }

    public void setCustomBackground(Color color) {
        m_customBackground = color;
    }

    public void setForegroundColor(Color color) {
        m_customForeground = color;
    }

    public void setBackgroundColor(Color color) {
        m_customBackground = color;
    }

    /** Gives a renderer component back the column's colours (the table's when it has none). */
    protected void resetColors(Component component) {
        // With no custom colour and no layout, both getters return null, and a null colour makes
        // an AWT component use its parent's colour.
        component.setForeground(getForegroundColor());
        component.setBackground(getBackgroundColor());
    }

    /** The foreground of the column's cells: the custom one, else the layout's. */
    public Color getForegroundColor() {
        // Worked cases: with a custom colour set, that colour is returned; with none and no
        // layout, null is returned; with none and a layout, the layout's colour is returned.
        return m_customForeground != null || m_layout == null ? m_customForeground : m_layout.getForegroundColor();
    }

    /** The background of the column's cells: the custom one, else the layout's. */
    public Color getBackgroundColor() {
        return m_customBackground != null || m_layout == null ? m_customBackground : m_layout.getBackgroundColor();
    }

    /** Whether the style dialog offers colour choices for this column. */
    public boolean hasColorSettings() {
        return true;
    }

    /** Lets a column add its own settings around the style dialog's panel. */
    public Component wrapCustomPanel(JComponent panel) {
        return panel;
    }

    /** Called when the style dialog with the custom panel is confirmed. */
    public void onCustomPanelOK() {
        if (m_layout != null) {
            // A column outside any layout notifies nobody.
            m_layout.columnChanged(this);
        }
    }

    /** A required column cannot be removed from its layout. */
    public boolean isRequired() {
        return false;
    }

    public boolean isSortable() {
        return true;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        // The same rule comes back for every value, including null.
        return CellColoringRule.DEFAULT;
    }

    // ---- values ------------------------------------------------------------------------------

    /** The value shown for a row. */
    /** The icon the cell of the row shows next to its value; none unless a column draws one. */
    public javax.swing.Icon getIcon(RowItem row) {
        return null;
    }

    public Object getValue(RowItem row) {
        return null;
    }

    /** What the cell shows: the display value (columns override getValue, getCellValue or getDisplayValue). */
    @Override
    public Object getValue(TableView view, Object row) {
        // Rows that are not RowItem show null; otherwise the chain ends in getValue(row), which is
        // null here until a subclass overrides some step of it.
        return row instanceof RowItem ? getDisplayValue((RowItem) row) : null;
    }

    public Object getCellValue(RowItem row) {
        return getValue(row);
    }

    public Object getDisplayValue(RowItem row) {
        return getCellValue(row);
    }

    public boolean isEditable(RowItem row) {
        return false;
    }

    @Override
    public boolean isEditable(TableView view, Object row) {
        return isEditableFor(view, row);
    }

    public boolean isEditableFor(TableView view, Object row) {
        // Non-RowItem rows are never editable, and because isEditable(row) is false here, no cell
        // is editable until a subclass says otherwise.
        return row instanceof RowItem && isEditable((RowItem) row);
    }

    public TableCellEditor getEditor() {
        return m_editor;
    }

    public void setEditor(TableCellEditor editor) {
        m_editor = editor;
    }

    @Override
    public TableCellEditor getCellEditor(TableView view, Object row) {
        return m_editor;
    }

    /** Prepares the editor component before it is shown for a row. */
    public void prepareEditor(TableView view, Object row, Component editor, boolean selected) {
        // Only delegates, so a subclass may override either this or prepareEditorComponent.
        prepareEditorComponent(view, row, editor, selected);
    }

    /** Prepares the editor component for the row; the default aligns a text editor to the column. */
    public void prepareEditorComponent(TableView view, Object row, Component editor, boolean selected) {
        // Only text-field editors are aligned; other editor components, and the selected flag, are
        // left untouched.
        if (editor instanceof javax.swing.JTextField) {
            ((javax.swing.JTextField) editor).setHorizontalAlignment(m_alignment);
        }
    }

    @Override
    public void setValue(TableView view, Object row, Object value) {
        setCellValue(view, row, value);
    }

    /** Stores an edited value; columns that are editable override it. */
    public void setCellValue(TableView view, Object row, Object value) {
        // Whatever reports a cell as editable must also override this, or storing the edited value
        // throws with the class name in the message.
        throw new UnsupportedOperationException(getClass().getName() + " is not editable");
    }

    // ---- rendering -------------------------------------------------------------------------

    @Override
    public TableCellRenderer getRenderer(TableView view) {
        return null;
    }

    @Override
    public void customizeRenderer(TableView view, Object row, Component component, boolean selected, boolean focused) {
        if (component instanceof JLabel) {
            ((JLabel) component).setHorizontalAlignment(getAlignment());
        }
        // Custom colours reach unselected cells only, so a selected cell keeps the colours the
        // component already had.
        if (!selected && m_customForeground != null) {
            component.setForeground(m_customForeground);
        }
        if (!selected && m_customBackground != null) {
            component.setBackground(m_customBackground);
        }
        // Row styling runs last, so overrides of customizeRenderer(row), styleCell or
        // prepareRenderer can replace the alignment and colours set above; non-RowItem rows skip
        // it.
        if (row instanceof RowItem) {
            customizeRenderer((RowItem) row, selected, component);
        }
    }

    /** Row-level styling: styles the cell through styleCell. */
    public void customizeRenderer(RowItem row, boolean selected, Component component) {
        styleCell(row, selected, component);
    }

    /** Styles a cell of a row through prepareRenderer. */
    public void styleCell(RowItem row, boolean selected, Component component) {
        prepareRenderer(row, selected, component);
    }

    /** Prepares the cell component of a row; the default aligns a label to the column alignment. */
    public void prepareRenderer(RowItem row, boolean selected, Component component) {
        if (component instanceof JLabel) {
            ((JLabel) component).setHorizontalAlignment(getAlignment());
        }
    }

    // ---- tooltips and clicks ---------------------------------------------------------------

    public void setToolTip(String tip) {
        m_toolTip = tip;
    }

    public void setTooltip(String tip) {
        m_toolTip = tip;
    }

    public String getToolTip(TableView view) {
        return m_toolTip != null ? m_toolTip : getHeaderTooltip();
    }

    /** The tooltip of the column for one row; null (the column tooltip is shown) unless a column gives one. */
    public String getTooltip(RowItem row) {
        return null;
    }

    @Override
    public String getToolTip(TableView view, Object row, MouseEvent event) {
        return getCellTooltip(view, row, event);
    }

    /** The tooltip of a cell: the row's tooltip (getTooltip), else the column tooltip. */
    public String getCellTooltip(TableView view, Object row, MouseEvent event) {
        String tip = row instanceof RowItem ? getTooltip((RowItem) row) : null;
        // For example, when getTooltip gives null, as it does here, the column tooltip is shown;
        // non-RowItem rows always get the column tooltip.
        return tip != null ? tip : getToolTip(view);
    }

    /** A double click on an editable cell is consumed here, the table starting the editor. */
    public void mouseClicked(TableView view, Object row, MouseEvent event) {
        // Single clicks, and double clicks on rows that cannot be edited, pass through unconsumed.
        if (event.getClickCount() > 1 && row instanceof RowItem && isEditable((RowItem) row)) {
            event.consume();
        }
    }

    // ---- grid tables: the cell component, tooltips and clicks as a grid table asks for them

    private static TableView viewOf(jtable.basic.GridTable<?> table) {
        // Yields null when the model is not a TableView; the base methods below never read the
        // view, but overrides reached through these grid methods must cope with a null view.
        return table.getModel() instanceof TableView ? (TableView) table.getModel() : null;
    }

    /** The component the table draws the column's cells with; null for the table's own renderer. */
    public Component getRendererCell(jtable.basic.GridTable table) {
        return null;
    }

    public String getToolTipText(jtable.basic.GridTable table, Object row, MouseEvent event) {
        return getToolTip(viewOf(table), row, event);
    }

    public void configureRenderer(jtable.basic.GridTable table, Object row, Component cell, boolean selected, boolean focused) {
        customizeRenderer(viewOf(table), row, cell, selected, focused);
    }

    public void onClick(jtable.basic.GridTable table, Object row, MouseEvent event) {
        mouseClicked(viewOf(table), row, event);
    }

    public void onDoubleClick(jtable.basic.GridTable table, Object row, MouseEvent event) {
        // Single and double clicks take the same path; mouseClicked tells them apart by the click
        // count.
        mouseClicked(viewOf(table), row, event);
    }

    /** A click on the column's header; columns that sort their table on it override this. */
    public void onHeaderClick(TableView view, MouseEvent event) {
    }

    /** The colour the row's indicators are painted in: the column's background. */
    public Color getRenderHint(Object row) {
        // Ignores the row and follows the background chain, so it can be null when the column has
        // neither a custom colour nor a layout.
        return getBackgroundColor();
    }

    /** A copy with the same settings, for a layout copy. */
    public Column copy() {
        try {
            // Object.clone gives a shallow copy that shares the group and ticker-type arrays, the
            // editor, the layout and the app, and keeps the index; the copy is not registered.
            return (Column) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // For example, a class named PriceColumn with id 5 prints as PriceColumn[5].
        return getClass().getSimpleName() + "[" + m_id + "]";
    }
}

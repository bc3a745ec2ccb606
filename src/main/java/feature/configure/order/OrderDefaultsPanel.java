/*
 * Lists every preset in a combo box, type presets each followed by their named ones, and loads the
 * picked preset into three sections: order entry, sizes and attached order. Switching to another
 * preset first saves any edits made to the one being left. reload rebuilds the list from the user
 * settings and reselects the preset that was showing, or else the preset of the page's type.
 * applyChanges writes the shown preset, and turns a refused size into a ConfigException.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import veldaren.DecimalField;
import veldaren.NumberField;

import trader.common.ValidationException;
import trader.common.tag.ActionGroup;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;

/**
 * The order presets page: pick a preset (the preset of a security type or a named one under it)
 * and edit its order fields, sizes and attached order; OK/Apply write the edits into the preset,
 * which new orders of that type then start from.
 */
public class OrderDefaultsPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the preset objects themselves; the renderer below turns each one into text.
     */
    private final JComboBox<OrderDefault> presetCombo = new JComboBox<OrderDefault>();
    private final OrderEntryPanel entryPanel = new OrderEntryPanel();
    private final OrderDefaultPanel2 sizePanel = new OrderDefaultPanel2();
    private final OrderDefaultPanel attachedPanel = new OrderDefaultPanel();
    /**
     * The preset loaded into the sections; null until the first selection and cleared again by
     * reload.
     */
    private OrderDefault shown;
    /**
     * Null when the page is built without a type; reload then falls back to the first preset.
     */
    private jfix.SecType type;

    /** The page of a security type: it opens on that type's preset. */
    public OrderDefaultsPanel(jfix.SecType type) {
        this();
        // Set after the layout is built; the type is read only later, in reload.
        this.type = type;
    }

    public OrderDefaultsPanel() {
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(ji18n.Language.get("Order_Presets")));
        top.add(presetCombo);
        JPanel sections = new JPanel();
        sections.setLayout(new BoxLayout(sections, BoxLayout.PAGE_AXIS));
        sections.add(entryPanel);
        sections.add(sizePanel);
        sections.add(attachedPanel);
        JPanel page = new JPanel(new BorderLayout());
        page.add(top, BorderLayout.NORTH);
        page.add(new JScrollPane(sections), BorderLayout.CENTER);
        addContent(page, FILL);
        // a preset shows by its name, the preset of a type by the type's code
        presetCombo.setRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index, boolean selected, boolean focus) {
                OrderDefault preset = (OrderDefault) value;
                // A null item, shown when nothing is selected, renders as empty text.
                return super.getListCellRendererComponent(list, preset == null ? "" : preset.isNamed() ? preset.getName() : preset.secTypeName(), index, selected, focus);
            }
        });
        presetCombo.addActionListener(e -> {
            OrderDefault preset = (OrderDefault) presetCombo.getSelectedItem();
            // Reselecting the preset already shown is ignored, so its edits are neither saved nor
            // reloaded over.
            if (preset != null && preset != shown) {
                // Only a preset with edits is written, so presets that were merely looked at are
                // left untouched.
                if (shown != null && isChanged(shown))
                    save(shown);
                show(preset);
            }
        });
    }

    /** The presets of the user settings, the preset of each type followed by its named presets. */
    private List<OrderDefault> presets() {
        // Flattens two levels of the tree: root children are type presets and their children are
        // named presets. For types A (named a1, a2) and B the list is A, a1, a2, B; deeper links
        // are not visited.
        List<OrderDefault> list = new ArrayList<OrderDefault>();
        OrderDefaultSet set = getContext().getUserSettings().getOrderDefaults();
        OrderDefaultLink root = set.getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            OrderDefaultLink type = root.getChildAt(i);
            list.add(type.getKey());
            for (int j = 0; j < type.getChildCount(); j++)
                list.add(type.getChildAt(j).getKey());
        }
        return list;
    }

    @Override
    protected void reload() {
        super.reload();
        OrderDefault selected = shown;
        List<OrderDefault> list = presets();
        // Clearing shown makes the selection below count as a new preset, so it is loaded afresh,
        // and the listener does not save the old edits into it.
        shown = null;
        presetCombo.setModel(new DefaultComboBoxModel<OrderDefault>(list.toArray(new OrderDefault[0])));
        // contains compares with equals, so the reselected preset must equal an item of the
        // rebuilt list.
        if (selected != null && list.contains(selected))
            presetCombo.setSelectedItem(selected);
        else if (!list.isEmpty())
            presetCombo.setSelectedIndex(Math.max(0, list.indexOf(getContext().getUserSettings().getOrderDefaults().find(null, type))));
    }

    private void show(OrderDefault preset) {
        shown = preset;
        // All three sections load from the same preset object, so their saves write back into it
        // directly.
        entryPanel.loadOrder(preset, false);
        sizePanel.loadDefault(preset, false, false);
        attachedPanel.load(preset, false);
        // The sections may now show a different number of rows, so the layout is redone.
        revalidate();
        repaint();
    }

    private boolean isChanged(OrderDefault preset) {
        // Stops at the first section that reports a change.
        return entryPanel.isChanged(preset) || sizePanel.isChanged(preset) || attachedPanel.isChanged(preset);
    }

    private void save(OrderDefault preset) {
        entryPanel.saveOrder(preset);
        try {
            // Unlike applyChanges, a refused size does not stop the switch, and the attached order
            // is still written below.
            sizePanel.applyTo(preset);
        } catch (ValidationException e) {
            // the size section keeps the value it refused; the preset keeps its stored one
        }
        attachedPanel.saveTo(preset.getAttachedOrderSupport());
    }

    @Override
    public boolean hasChanges() {
        // Edits still sitting in the sections count as changes even before they are written to the
        // preset.
        return super.hasChanges() || (shown != null && isChanged(shown));
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        // The base panel is applied first; if it throws, the shown preset is not written at all.
        super.applyChanges(isOk);
        if (shown == null)
            return;
        // The entry fields are written before the size is checked, so on a refused size the entry
        // fields are already in the preset and the attached order is not.
        entryPanel.saveOrder(shown);
        try {
            sizePanel.applyTo(shown);
        } catch (ValidationException e) {
            throw new ConfigException(e.getMessage(), e);
        }
        attachedPanel.saveTo(shown.getAttachedOrderSupport());
    }

    /** The amount field of a section row (a whole number). */
    private final SizeScale sizeScale = new SizeScale(1); // guess: sizes are shown in shares (unit 1)
    private final FaceValueFormat faceValueFormat = new FaceValueFormat();

    static SizeScale getSizeScale(OrderDefaultsPanel panel) {
        return panel.sizeScale;
    }

    /** The stored size as the page reads it (sizes are kept unscaled). */
    static double scaleValue(OrderDefaultsPanel panel, double value) {
        return value;
    }

    static FaceValueFormat formatterOf(OrderDefaultsPanel panel) {
        return panel.faceValueFormat;
    }

    /** The stored face value as the page reads it. */
    static double scaleValueOf(OrderDefaultsPanel panel, int value) {
        return value;
    }

    static NumberField createAmountField() {
        NumberField field = new NumberField();
        // Six columns size the field for about six characters.
        field.setColumns(6);
        return field;
    }

    /** A price field of a section row. */
    static DecimalField newPriceField() {
        DecimalField field = new DecimalField();
        field.setColumns(6);
        return field;
    }

    /** Whether the preset's order type is one the user may set (a fixed or locked preset keeps its type). */
    static boolean isOrderTypeEnabled(OrderDefault preset) {
        // Both conditions must hold: a preset that is either fixed or locked keeps its order type.
        return !preset.isFixed() && !preset.isLocked();
    }

    /** Adds a labelled field to a row of a section. */
    static void addField(Container line, ActionGroup label, JComponent field, ActionGroup section) {
        // The label's text is read once, when the row is built.
        line.add(new JLabel(label.getText()));
        line.add(field);
    }
}

/*
 * Panel with a button that shows and edits the template's industry filter value, plus a toggle
 * beside it that is visible only while a value is set. showPopup opens a FilterPopupWindow, and
 * the button displays the last segment of the stored value. applyIndustry writes a new value into
 * a copy of the template's advanced filter, updates the button and toggle, and applies the copy.
 * The button is enabled only while the template has a SIC filter, and refresh clears the value
 * when that filter is gone.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import jclient.ClientApp;

import jutils.ArrayUtils;
import jutils.OwnerWindow;
import jutils.UiColors;
import jutils.WindowFinder;

import scanner.AdvancedFilter;
import scanner.sidecar.SidecarManager;

import veldaren.switchcomponent.SwitchPanel;

import trader.common.tag.LabelKeys;

import obtator.ji18n.LocaleUtil;

public class IndustrySelectionPanel extends JPanel {
    /**
     * Advanced-filter key that holds the industry value.
     */
    public static final String INDUSTRY_KEY = "industryLike";
    public static final int PANEL_WIDTH = 220;

    private final SidecarScannerTemplate template;
    private final JButton button;
    private final IconButton toggle;
    private FilterPopupWindow popup;

    protected SidecarManager getService() {
        return ClientApp.getInstance().getSidecarManager();
    }

    public IndustrySelectionPanel(SidecarScannerTemplate template) {
        setLayout(new BorderLayout());
        setOpaque(false);

        this.template = template;

        button = createButton(displayText(this.template.getAdvancedFilter().getValue(INDUSTRY_KEY)));
        // The button is disabled when the template has no filter named SIC.
        button.setEnabled(getService().getScannerState().getFilterByName(this.template, "SIC") != null);

        toggle = createToggle();
        toggle.setVisible(hasIndustryFilter());

        JPanel glassPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        glassPane.setOpaque(false);
        glassPane.add(button);

        JPanel content = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        content.setOpaque(false);
        content.add(button);
        content.add(toggle);

        add(content, BorderLayout.NORTH);
    }

    public void refresh() {
        boolean hasIndustry = getService().getScannerState().getFilterByName(template, "SIC") != null;
        button.setEnabled(hasIndustry);

        // With no SIC filter, any stored industry is cleared by applying null.
        if (!hasIndustry) {
            applyIndustry((String) null);
        }
    }

    private IconButton createToggle() {
        IconButton b = new IconButton();
        b.setOpaque(false);
        b.addActionListener(new IndustryToggleAction(this));
        b.setToolTipText(LabelKeys.INDUSTRY_TOGGLE_TOOLTIP.text());
        return b;
    }

    private void showPopup() {
        // The popup is owned by the button's frame when there is one, otherwise by its dialog.
        OwnerWindow dialog = WindowFinder.find(button);

        if (dialog.getFrame() != null) {
            popup = new FilterPopupWindow(this, dialog.getFrame());
        } else {
            popup = new FilterPopupWindow(this, dialog.getDialog());
        }
        // The button text is read again from the template after setVisible.
        popup.setVisible(true);
        button.setText(displayText(template.getAdvancedFilter().getValue(INDUSTRY_KEY)));
    }

    private void styleBorder(JComboBox cb) {
        cb.setBorder(new MatteBorder(1, 1, 1, 1, UiColors.BORDER_COLOR));
    }

    /**
     * Returns what AdvancedFilter.setValue reports; the copy is still applied, and the button and
     * toggle updated, even when it reports false.
     */
    private boolean applyIndustry(String industry) {
        AdvancedFilter filter = template.getAdvancedFilter().copy();
        boolean applied = filter.setValue(INDUSTRY_KEY, industry);
        button.setText(displayText(industry));
        toggle.setVisible(ArrayUtils.isNotEmpty(industry));
        template.applyFilter(filter);
        return applied;
    }

    /**
     * Blank text gives a placeholder: the selecting label while the popup is visible, the none
     * label otherwise. Any other text shows its last '|'-separated segment, so "A|B|C" shows "C".
     */
    public String displayText(String text) {

        if (popup != null && popup.isVisible()) {

            if (ArrayUtils.isBlank(text)) {
                return LabelKeys.INDUSTRY_SELECTING.text();
            }
        } else {

            if (ArrayUtils.isBlank(text)) {
                return LabelKeys.INDUSTRY_NONE.text();
            }
        }

        // show only the last part of a '|'-separated industry path
        String[] tokens = text.split("\\|");

        if (tokens.length > 0) {
            return tokens[tokens.length - 1];
        }
        // Reached only when splitting yields no tokens, for example a text made only of '|'
        // characters.
        return text;
    }

    /**
     * The button uses SelectionButtonUI, takes no focus, and uses TemplateActionListener for
     * clicks. Its font is SwitchPanel.dialogFont when a CJK locale is in use, otherwise
     * SwitchPanel.verdanaFont.
     */
    public JButton createButton(String text) {
        JButton button2 = new JButton();
        button2.setText(text);
        button2.setBackground(UiColors.BUTTON_BACKGROUND);
        button2.setForeground(Color.white);
        button2.setUI(new IndustrySelectionComponent$SelectionButtonUI(this));
        button2.setFocusable(false);
        button2.setFont(
            LocaleUtil.isCjkLocaleInUse() ? SwitchPanel.dialogFont : SwitchPanel.verdanaFont);
        button2.addActionListener(new TemplateActionListener(this));
        return button2;
    }

    private boolean hasIndustryFilter() {
        return ArrayUtils.isNotEmpty(template.getAdvancedFilter().getValue(INDUSTRY_KEY));
    }

    /**
     * Package-level hooks that give helper classes access to private state and actions.
     */
    static boolean applyIndustryFor(IndustrySelectionPanel panel, String industry) {
        return panel.applyIndustry(industry);
    }

    static void showPopupFor(IndustrySelectionPanel panel) {
        panel.showPopup();
    }

    static JButton buttonOf(IndustrySelectionPanel panel) {
        return panel.button;
    }

    static SidecarScannerTemplate templateOf(IndustrySelectionPanel panel) {
        return panel.template;
    }

    static void styleBorderFor(IndustrySelectionPanel panel, JComboBox box) {
        panel.styleBorder(box);
    }

    static FilterPopupWindow popupOf(IndustrySelectionPanel panel) {
        return panel.popup;
    }

    static boolean hasIndustryFilterFor(IndustrySelectionPanel panel) {
        return panel.hasIndustryFilter();
    }
}

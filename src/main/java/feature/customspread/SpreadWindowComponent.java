/*
 * Builds the custom spread editor panel: a title, an OK/Cancel button row used as the header, and
 * a SpreadContentPanel driven by a SpreadController. OK goes to a SpreadApplyListener, and Cancel
 * and the Escape key share one EscapeAction. Package-level static accessors expose the spread
 * panel and session and let callers pack or close the enclosing window.
 */
package feature.customspread;

import feature.font.FontType;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.ClientSession;
import jclient.ComponentColors;

import jutils.UiColors;

import scanner.sidecar.vehicle.PrimaryActionButton;

import trader.common.tag.LabelKeys;

import veldaren.sidecar.SidecarTitlePanel;

public class SpreadWindowComponent extends SidecarTitlePanel {

    public SpreadWindowComponent(CustomSpread customSpread, ClientSession data) {
        super(LabelKeys.CUSTOM_SPREAD.text());

        this.session = data;
        // The OK button is built before the panel content and is exposed through getOkButton.
        this.okButton = new PrimaryActionButton(LabelKeys.OK.text(), new SpreadApplyListener(this));

        // One EscapeAction instance serves both the Cancel button and the Escape key binding
        // below.
        EscapeAction escapeAction = new EscapeAction(this);
        PrimaryActionButton cancelButton = new PrimaryActionButton(LabelKeys.CANCEL.text(), escapeAction);
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 5));
        buttonPanel.setOpaque(true);
        buttonPanel.setBackground(UiColors.PANEL_BACKGROUND);

        spreadPanel = new SpreadContentPanel(customSpread, new SpreadController(this));
        add(spreadPanel);

        // The content panel takes this panel's background and the UI manager's news content
        // foreground colour.
        ComponentColors.applyBackground(spreadPanel, this.getBackground());
        ComponentColors.applyForeground(spreadPanel, UIManager.getColor("NewsHTMLContentPanel.foreground"));

        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever focus sits inside the window, not only
        // on this panel.
        this.registerKeyboardAction(escapeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public Component getHeaderComponent() {
        return buttonPanel;
    }

    @Override
    public FontType getTitleFont() {
        return FontType.OPTION_CHAIN;
    };

    @Override
    public void onAttach() {
        super.onAttach();
        // The refresh runs later on the event queue, after onAttach returns.
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    /**
     * Before the panel is inside a window, getWindowAncestor gives null and this does nothing;
     * packWindow below works the same way.
     */
    private void disposeWindow() {
        Window window = getWindow();

        if (window != null) {
            window.dispose();
        }
    }

    private void packWindow() {
        Window window = getWindow();

        if (window != null) {
            window.pack();
        }
    }

    private Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    public JButton getOkButton() { return okButton; }

    /**
     * Static package accessors give the private panel, session and window operations to code that
     * holds only a reference to this component.
     */
    static SpreadControl spreadPanelOf(SpreadWindowComponent c) { return c.spreadPanel; }

    static ClientSession sessionOf(SpreadWindowComponent c) { return c.session; }

    static void closeWindowOf(SpreadWindowComponent c) { c.disposeWindow(); }

    static void packWindowOf(SpreadWindowComponent c) { c.packWindow(); }

    /**
     * Reloads the spread panel's content in place without rebuilding the window.
     */
    public void reload() {
        spreadPanel.refresh();
    }

    private final JPanel buttonPanel;
    private final JButton okButton;

    private final SpreadControl spreadPanel;

    private final ClientSession session;
}

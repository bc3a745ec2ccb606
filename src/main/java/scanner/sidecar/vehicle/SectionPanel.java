/*
 * Base for the sidecar dialog's titled sections. StackLayout stacks components top to bottom, and
 * small helpers build and add styled labels, clickable highlight labels, separators, gaps and an
 * apply and help toolbar. It also inspects the dialog's owner window to learn whether the active
 * tab is a scanner window with scanner content, and to list that content's titles. Static
 * accessors give other classes in the package the dialog and the content check.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;

import belvalio.ScannerContent;

import veldaren.sidecar.SidecarTitlePanel;
import veldaren.sidecar.SidecarWindow2;

import jutils.ArrayUtils;
import jutils.ColorScheme;

import scanner.sidecar.SidecarManager;
import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.StackLayout;

import trader.common.FontUtils;
import trader.common.IconResources;
import trader.common.SeparatorPanel;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;
import trader.tab.TabPanel;

class SectionPanel extends SidecarTitlePanel {

    private final SidecarScannerDialog dialog;

    protected SidecarScannerDialog getHost() {
        return dialog;
    }

    /**
     * Reads the sidecar manager from the ClientApp singleton on each call; nothing is cached.
     */
    public static SidecarManager getSidecarScanner() {
        return ClientApp.getInstance().getSidecarManager();
    }

    public SectionPanel(String title, SidecarScannerDialog host) {
        super(title);

        this.dialog = host;
        setLayout(new StackLayout());
        setFont(SidecarWindow2.SMALL_FONT);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
    }

    /**
     * Clicks are handled by ClickReleaseListener. The hand cursor and the highlight color mark the
     * label as clickable.
     */
    protected JComponent createTitleLabel2(String text) {
        JLabel label = new JLabel(text);
        label.setIcon(IconResources.TITLE_ICON.getIcon());
        label.addMouseListener(new ClickReleaseListener(this));
        label.setForeground(ColorScheme.HIGHLIGHT);
        label.setFont(FontUtils.normalize(SidecarWindow2.SMALL_FONT.deriveFont(Font.BOLD)));
        label.setBorder(new EmptyBorder(2, 3, 6, 0));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return label;
    }

    protected void addOpaquePanel() {
        JPanel panel = new SeparatorPanel(ColorScheme.FOREGROUND, SwingConstants.CENTER);
        panel.setOpaque(false);
        add(panel);
    }

    /**
     * Adds a styled label the same way addButton does, but passes a null action.
     */
    protected void addItem(String item) {
        addButton(item, null);
    }

    /**
     * Returns the label so callers can style it further after it has been added.
     */
    protected HighlightLabel addButton(String item, ActionListener action) {
        HighlightLabel label = createButton(item, action);
        add(label);

        return label;
    }

    protected void addLabel(String label) {
        JLabel label2 = new JLabel(label);
        label2.setFont(SidecarWindow2.SMALL_FONT.deriveFont(Font.BOLD));
        label2.setForeground(ColorScheme.FOREGROUND);
        label2.setBorder(new EmptyBorder(0, 0, 2, 0));
        add(label2);
    }

    protected void addComponent(JComponent comp) {
        add(comp);
    }

    protected void addVerticalGap() {
        add(Box.createVerticalStrut(10));
    }

    /**
     * Builds the label without adding it. Callers that need the label placed elsewhere, such as
     * inside a row panel, use this instead of addButton. Mouse input reaches the action through
     * ListenerMouseAdapter.
     */
    protected HighlightLabel createButton(String item, ActionListener action) {
        HighlightLabel label;
        label = new HighlightLabel(item);
        label.setFont(FontUtils.derive(SidecarWindow2.SMALL_FONT, 2));
        label.setForeground(Color.WHITE);
        label.setBorder(new EmptyBorder(0, 3, 2, 0));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new ListenerMouseAdapter(this, action));
        return label;
    }

    /**
     * The given listener is attached only to the Apply button, which sits at the line end. Help
     * carries its own HelpAction and sits at the line start.
     */
    protected JPanel createToolbar(final ActionListener listener) {
        JPanel hdr = new JPanel(new BorderLayout());
        hdr.setOpaque(true);
        hdr.setBackground(ColorScheme.BACKGROUND);

        PrimaryActionButton run = new PrimaryActionButton(LabelKeys.APPLY.text());
        PrimaryActionButton help = new PrimaryActionButton(LabelKeys.HELP.text());

        help.setAction(new HelpAction(this, LabelKeys.HELP,
                IconResources.HELP_ICON));

        run.enlarge();
        help.enlarge();

        hdr.add(help, BorderLayout.LINE_START);
        run.addActionListener(listener);
        hdr.add(run, BorderLayout.LINE_END);

        return hdr;
    }

    /**
     * Returns true only when every step holds: the owner window is a TabModel, its active tab is a
     * SidecarScannerWindow, the content is a SidecarScannerContent and its scanner content list is
     * not empty. Any failed step gives false.
     */
    private boolean hasScannerContent() {
        Window window = dialog.getOwnerWindow();
        if (window instanceof TabModel) {
            TabModel model = (TabModel) window;
            TabPanel panel = model.getActiveTab();
            if (panel instanceof SidecarScannerWindow) {
                SidecarScannerWindow scanWnd = (SidecarScannerWindow) panel;
                if (scanWnd.getContent() instanceof SidecarScannerContent) {
                    SidecarScannerContent sideCar = scanWnd.getContent();
                    if (!ArrayUtils.isEmpty((Object) sideCar.getScannerContentList()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the same chain as hasScannerContent, but returns null, not an empty list, when a step
     * fails. An empty content list yields an empty list, so callers must tell the two apart.
     */
    protected List<String> getContentNames() {
        Window window = getHost().getOwnerWindow();
        if (!(window instanceof TabModel))
            return null;

        TabModel model = (TabModel) window;
        TabPanel panel = model.getActiveTab();
        if (!(panel instanceof SidecarScannerWindow))
            return null;

        SidecarScannerWindow scanWnd = (SidecarScannerWindow) panel;
        // getContent's result is assigned below without a cast, so this check fails only for a
        // null content.
        if (!(scanWnd.getContent() instanceof SidecarScannerContent))
            return null;

        SidecarScannerContent content = scanWnd.getContent();
        List<String> names = new ArrayList<String>();
        // Each title is converted with toString, in list order.
        for (ScannerContent tmpl : content.getScannerContentList())
            names.add(tmpl.getTitle().toString());

        return names;
    }

    /**
     * Package accessors that let helper classes reach the private check and the dialog.
     */
    static boolean checkScannerContent(SectionPanel panel) {
        return panel.hasScannerContent();
    }

    static SidecarScannerDialog getDialog(SectionPanel panel) {
        return panel.dialog;
    }
}

/*
 * Shows a popup, owned by the chart panel's window, with a dividend's type, date and optional
 * amount, placed above a given point. One button opens the dividends dialog for the current
 * contract and the other runs the chart's dividend action. The constructor builds the components
 * and then wires listeners to the returned array. showDividend fills the labels, packs, positions
 * and shows the window. The static helpers let the package-level listener classes reach private
 * members.
 */
package com.ib.chart.charting.tooltip;

import feature.dividends.DividendsDialog;
import feature.mt.shared.history.Adjustment.DividendPaymentType;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.Contract2;
import jclient.SortWindowButtonUI;

import ji18n.Language;

import veldaren.window.PopupWindow;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

import com.ib.chart.charting.ChartContext;

/**
 * Popup showing a dividend's type, date and amount with two action buttons.
 */
public class DividendTooltipWindow extends PopupWindow {

    private static final int padding = 4;
    private static final Font labelFont = Font.decode("Verdana-10");

    private final ChartContext chart;
    private final JLabel titleLabel = new JLabel();
    private final JLabel valueLabel = new JLabel();
    /**
     * These initializers call createButton before the constructor body runs, so the buttons exist
     * when createComponents adds them.
     */
    private final JButton primaryButton = createButton(LabelKeys.OPEN_DIVIDEND);
    private final JButton secondaryButton = createButton(LabelKeys.DIVIDEND_CHART_ACTION);

    /**
     * Set on each showDividend call and read when the dialog opens; it may be null.
     */
    private Contract2 contract;

    public DividendTooltipWindow(ChartContext chartContext) {
        super(chartContext.getPanel().getWindow());

        this.chart = chartContext;

        // Component creation must come first because addListeners attaches the exit listener to
        // the array it returns.
        addListeners(createComponents());
    }

    private JComponent[] createComponents() {
        JPanel panel = FontUtils.createPanel();
        setContent(panel);
        panel.add(FontUtils.wrap((Component) titleLabel));
        panel.add(FontUtils.wrap((Component) valueLabel));
        panel.add(FontUtils.createGap());

        // Glue on both sides of the gap pushes the two buttons toward opposite ends of the row.
        JPanel buttPanel = FontUtils.createRow(2, new Component[] {
                primaryButton, Box.createHorizontalGlue(), FontUtils.createGap(), Box.createHorizontalGlue(),
                secondaryButton });

        panel.add(buttPanel);
        // Copies the button row's background so the whole popup matches it.
        panel.setBackground(buttPanel.getBackground());
        panel.setOpaque(true);
        panel.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));

        titleLabel.setFont(labelFont);
        valueLabel.setFont(labelFont);
        setFont(labelFont);

        // Only the components listed here get the mouse-exit listener, so a component added later
        // must be included too.
        JComponent[] components = { panel, buttPanel, titleLabel, valueLabel, primaryButton,
                secondaryButton };
        return components;
    }

    private void addListeners(JComponent[] components) {
        // the same mouse listener is added to all components of this window
        
        primaryButton.addActionListener(new PrimaryActionListener(this));
        secondaryButton.addActionListener(new SecondaryActionListener(this));
        
        // A single listener instance is shared by all the components.
        MouseExitListener exitListener = new MouseExitListener(this);
        for (JComponent comp : components) {
            comp.addMouseListener(exitListener);
        }
    }

    private boolean isInside(MouseEvent me) {
        Component component = (Component) me.getSource();
        // get the position of the mouse relative to this window
        Point screenPosition = SwingUtilities.convertPoint(component, me.getPoint(), this);

        // The point is in this window's coordinates, which is what contains expects.
        return contains(screenPosition);
    }

    private void showWindow() {
        this.setVisible(true);
    }

    public void hideWindow() {
        this.setVisible(false);
    }

    private JButton createButton(ActionGroup action) {
        JButton button = new JButton(action.getText());
        button.setUI(new SortWindowButtonUI());
        button.setBorder(new EmptyBorder(3, 4, 3, 4));
        button.setFont(Font.decode("Verdana-9"));
        button.setFocusable(false);

        return button;
    }

    public void showDividend(int x, int y, Contract2 con, String date, DividendPaymentType type, String amount) {
        contract = con;
        
        // The dialog button is enabled when there is no contract or the contract is not locked.
        primaryButton.setEnabled(con == null || !con.isLocked());

        StringBuilder titleBuf = new StringBuilder();
        // With a null type, the title is only the localized word.
        titleBuf.append(type == null ? "" : type.tag() + " ");
        titleBuf.append(Language.get("Dividend"));

        titleLabel.setText(titleBuf.toString());

        StringBuilder buffer = new StringBuilder();
        buffer.append(date);
        if (amount != null)
            buffer.append(" ").append(amount);

        valueLabel.setText(buffer.toString());

        // pack components and show
        this.pack();

        // re-position to put the window above the given point
        int xCorrected = x - 1;
        // Puts the bottom edge at y: for example, y = 300 and a packed height of 80 give a top of
        // 220, and x = 50 gives a left edge of 49.
        int yCorrected = y - this.getHeight();
        this.setLocation(xCorrected, yCorrected);

        // The content is revalidated and repainted after moving so that the new text is laid out
        // before showing.
        this.getContent().revalidate();
        this.repaint();
        
        this.showWindow();

    }

    private void openDividendDialog() {
        // Each call creates a new dialog, owned by this popup's owner, for the stored contract.
        new DividendsDialog(this.getOwner()).open(contract, true);
    }

    static void openDialog(DividendTooltipWindow window) {
        window.openDividendDialog();
    }

    static ChartContext getChart(DividendTooltipWindow window) {
        return window.chart;
    }

    static boolean containsEvent(DividendTooltipWindow window, MouseEvent event) {
        return window.isInside(event);
    }

}

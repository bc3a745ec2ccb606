/*
 * A modal dialog that lists, as checked table rows, each portfolio position that has a contract
 * and a non-zero size, keeping m_items in the same order as the rows. The two open methods differ
 * in where the account comes from and in whether the percentage spinner is shown. Pressing the
 * close button runs createOrders, which turns each still-checked row into a market order for the
 * chosen share and hands it to the order manager, then disposes the dialog.
 */
package jclient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import ia.PortfolioItem;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import ji18n.Language;

import syvivio.OrderType;

import trader.order.OrderOrigin;

/**
 * Closes positions: lists the session's positions, each checked, and makes for the checked ones
 * a market order of the opposite side for the position (or the share of it chosen, when closing
 * a portion), added to the orders for the user to transmit.
 */
public class ClosePositionsDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final List<PortfolioItem> m_items = new ArrayList<PortfolioItem>();
    /**
     * Column 0 reports Boolean so the table draws checkboxes, and only that column can be edited.
     */
    private final DefaultTableModel m_rows = new DefaultTableModel(new Object[] { "", Language.getText("Contract"), Language.getText("Position") }, 0) {
        private static final long serialVersionUID = 1L;

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? Boolean.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }
    };
    /**
     * Starts at 100 and ranges from 1 to 100 in steps of 5; when the spinner is not shown it stays
     * at 100, so whole positions are closed.
     */
    private final JSpinner m_percent = new JSpinner(new SpinnerNumberModel(100, 1, 100, 5));
    private final String m_account;
    private final OrderOrigin m_origin;

    private ClosePositionsDialog(JFrame owner, String account, OrderOrigin origin, boolean portion) {
        super(owner, Language.getText("Close_positions"), true);
        m_account = account;
        m_origin = origin;
        for (Iterator<PortfolioItem> it = PortfolioType.IB.portfolio().items(); it.hasNext();) {
            PortfolioItem item = it.next();
            // Rows without a contract or with a flat position are left out, and m_items grows in
            // step with the rows, so index i means the same position in both.
            if (item.contract() != null && item.position() != 0) {
                m_items.add(item);
                m_rows.addRow(new Object[] { Boolean.TRUE, item.contract().getDescription(), item.position() });
            }
        }
        getContentPane().add(new JScrollPane(new JTable(m_rows)), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        if (portion) {
            buttons.add(m_percent);
        }
        JButton close = new JButton(Language.getText("Close_positions"));
        close.addActionListener(e -> {
            createOrders();
            dispose();
        });
        JButton cancel = new JButton(Language.getText("Cancel"));
        cancel.addActionListener(e -> dispose());
        buttons.add(close);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Closes all positions of the account. */
    public static void open(JFrame owner, AccountSpec account, OrderOrigin origin) {
        // An empty account spec leaves m_account null, and the orders then keep their own default
        // account.
        new ClosePositionsDialog(owner, AccountSpec.isEmpty(account) ? null : account.getAccount(), origin, false).setVisible(true);
    }

    /** Closes a portion (the percentage chosen) of the positions of the current account. */
    public static void open(JFrame owner, OrderOrigin origin) {
        AccountSpec account = ClientApp.getInstance().getAccountSpec();
        new ClosePositionsDialog(owner, AccountSpec.isEmpty(account) ? null : account.getAccount(), origin, true).setVisible(true);
    }

    private void createOrders() {
        try {
            m_percent.commitEdit(); // the percentage typed, when the button is pressed with the field still being edited
        } catch (java.text.ParseException e) {
            // not a number: the last valid value stays, as when the field loses its focus
        }
        int percent = (Integer) m_percent.getValue();
        for (int i = 0; i < m_items.size(); i++) {
            PortfolioItem item = m_items.get(i);
            // Rounded to the nearest share, with halves rounded up: a short of 7 at 50 percent
            // gives 3.5, so 4 shares, while a position of 1 at 25 percent gives 0 and is skipped.
            int quantity = (int) Math.round(Math.abs(item.position()) * percent / 100.0);
            // Unchecked rows and zero quantities are skipped, so no zero-size order is ever
            // created.
            if (!Boolean.TRUE.equals(m_rows.getValueAt(i, 0)) || quantity == 0) {
                continue;
            }
            SelectionModel order = new SelectionModel(item.contract(), m_origin);
            // FIX side: 2 sells a long position, 1 buys back a short one
            order.setSide(item.position() > 0 ? '2' : '1');
            order.setQuantity(quantity);
            order.setOrderType(OrderType.MARKET);
            if (m_account != null) {
                order.setAccount(m_account);
            }
            ClientApp.getInstance().getOrderManager().orderAdded(order);
        }
    }
}

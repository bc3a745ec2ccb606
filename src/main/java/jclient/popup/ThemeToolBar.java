/*
 * A non-floating toolbar inserted as the first component of the popup it heads, with one centered
 * label showing the contract's description or a blank. The theme key is only stored, for the theme
 * code to read. updateFont copies the parent's font onto the label, and refresh revalidates and
 * repaints after a change.
 */
package jclient.popup;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.Contract2;

import pelbetec.HotkeyMgr;

import veldaren.plaf.ThemeAware;

/**
 * The header of a context menu: a bar at the top of the menu naming the contract of the selected
 * row, in the menu's theme.
 */
public class ThemeToolBar extends JToolBar implements ThemeAware {

    /**
     * Starts as a single space rather than empty text, so the label already has a text height
     * before any contract is set.
     */
    private final JLabel m_contract = new JLabel(" ");
    private String m_themeKey;

    public ThemeToolBar(HotkeyMgr hotkeyMgr, JPopupMenu popup) {
        setFloatable(false);
        setLayout(new BorderLayout());
        add(m_contract, BorderLayout.CENTER);
        popup.insert(this, 0);
    }

    @Override
    public String getThemeKey() {
        return m_themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        m_themeKey = themeKey;
    }

    /** Shows the contract; an empty header without one. */
    public void setContract(Contract2 contract) {
        m_contract.setText(contract == null ? " " : contract.getDescription());
    }

    /** Takes the font of the menu it heads. */
    public void updateFont() {
        if (getParent() != null) {
            m_contract.setFont(getParent().getFont());
        }
    }

    public void refresh() {
        revalidate();
        repaint();
    }
}

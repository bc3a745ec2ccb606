/*
 * The icon comes from UIManager's OptionPane.informationIcon, so it follows the current look and
 * feel. setInfo changes only the tooltip and never the visibility, which stays false until
 * something else sets it.
 */
package jclient;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The info icon of a panel (e.g. the note that a tape's data is incomplete): the text it tells is
 * its tooltip. It is hidden until its indicator shows it (trader.common.ui.InfoIndicator).
 */
public class InfoIcon extends JLabel {

    public InfoIcon() {
        super(UIManager.getIcon("OptionPane.informationIcon"));
        setVisible(false);
    }

    /** The text the icon tells, shown as its tooltip. */
    public void setInfo(String info) {
        setToolTipText(info);
    }
}

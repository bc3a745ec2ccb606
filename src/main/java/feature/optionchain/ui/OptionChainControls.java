/*
 * Lays out the contract entry and an Actions button left to right; each click builds a new button
 * bar with these controls as owner and shows it under the button. Static helpers let the package
 * reach the controller and find the window group of a component.
 */
package feature.optionchain.ui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.group.GroupWindow;
import belvalio.WindowGroup;
import feature.optionchain.OptionChainController;

import ji18n.Language;

/**
 * The controls of an option chain tab: the contract entry and a button that opens the chain's
 * button bar (refresh, open in the spread builder).
 */
public class OptionChainControls extends JPanel {
    private final OptionChainController chain;

    public OptionChainControls(OptionChainController chain, Component contractEntry) {
        // Left-aligned, with a 4-pixel horizontal gap and no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.chain = chain;
        setOpaque(false);
        add(contractEntry);
        JButton more = new JButton(Language.get("Actions"));
        more.addActionListener(e -> new OptionChainButtonBar(this).show(more));
        add(more);
    }

    static OptionChainController getOptionChain(OptionChainControls controls) {
        return controls.chain;
    }

    /** The window group of the window the component is in; GROUP_NONE outside a group window. */
    static WindowGroup getWindowGroup(Component view) {
        // Walks up the component's parents to the nearest GroupWindow; a component in no such
        // window gives null and so GROUP_NONE.
        GroupWindow window = (GroupWindow) SwingUtilities.getAncestorOfClass(GroupWindow.class, view);
        return window == null ? WindowGroup.GROUP_NONE : window.getWindowGroup();
    }
}

/*
 * Turns a symbol into a pick among its contracts. show asks the contract service, and the answer
 * is moved to the Swing event thread. showChoices then either picks a single result at once (when
 * pickSingle is set) or pops up a menu under the component. Either way, pick wraps the definition
 * in a one-element ChoiceList and passes it to the selection listener with this menu as the
 * source.
 */
package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.LookupResponse;
import elrelin.SelectionListener;

import jclient.selectmenu.ContractMenuFlavour;

import obtator.jutils.AppLogger;

/**
 * The menu of the contracts a symbol stands for: asks the contract service for the symbol and
 * shows one item per contract found over the component; the contract picked goes to the listener
 * as the user's choice (with the modifiers held down when picking).
 */
public class ContractSelectMenu implements ClientUser {

    private final SelectionListener m_listener;
    private final ContractMenuFlavour m_flavour;
    private final boolean m_pickSingle;

    /** @param pickSingle a symbol that stands for one contract only is picked without showing the menu (guess) */
    public ContractSelectMenu(SelectionListener listener, ContractMenuFlavour flavour, boolean pickSingle) {
        m_listener = listener;
        m_flavour = flavour;
        m_pickSingle = pickSingle;
    }

    public ContractMenuFlavour getFlavour() {
        return m_flavour;
    }

    public void show(String symbol, Component component) {
        ContractQuery query = new ContractQuery();
        query.setSymbol(symbol);
        // Only the symbol is set on the query; the type stays NONE, and the exchange and currency
        // stay null.
        ClientApp.getInstance().getContractService().request(query, new LookupListener() {
            @Override
            public void process(LookupResponse response) {
                SwingUtilities.invokeLater(() -> showChoices(response.getResults(), component));
            }

            @Override
            public void onError(String message) {
                // A failed lookup is only logged: no menu appears and the listener hears nothing.
                AppLogger.warn("Contract lookup of " + symbol + " failed: " + message);
            }
        });
    }

    private void showChoices(ChoiceList choices, Component component) {
        if (choices == null || choices.isEmpty()) {
            return;
        }
        if (m_pickSingle && choices.size() == 1) {
            // An automatic pick carries no modifiers (0), unlike a menu click, which passes the
            // event's modifier keys.
            pick(choices.get(0), 0);
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (ContractDefinition definition : choices) {
            // Items are labelled with each definition's display name, in the order the results
            // came.
            JMenuItem item = menu.add(definition.getDisplayName());
            item.addActionListener((ActionEvent e) -> pick(definition, e.getModifiers()));
        }
        menu.show(component, 0, component.getHeight());
    }

    private void pick(ContractDefinition definition, int modifiers) {
        ChoiceList picked = new ChoiceList();
        picked.add(definition);
        m_listener.onSelection(this, picked, new Modifiers(modifiers));
    }
}

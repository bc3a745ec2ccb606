/*
 * Gives a node's display data; mode dependence comes from ModeDependent, and the icon depends on
 * the tree and on the selection.
 */
package feature.configure;

import javax.swing.JTree;

import jclient.ModeDependent;

import trader.common.ButtonConfig;

/**
 * What the settings tree shows of a node: help topic, group, icon, and whether a search filter matched it.
 */
public interface ConfigItem extends ModeDependent {
    String getHelpUrl();

    String getGroupName();

    ButtonConfig icon(JTree tree, boolean selected);

    /**
     * An overloaded pair: this form reads the search-match flag, and the boolean form below sets
     * it.
     */
    boolean inFilter();

    void inFilter(boolean value);
}

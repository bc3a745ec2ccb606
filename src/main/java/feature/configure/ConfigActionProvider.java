/*
 * Supplies popup-menu actions for a given settings node.
 */
package feature.configure;

import java.util.List;

import javax.swing.Action;

/**
 * The actions a node offers in the settings tree's popup menu.
 */
public interface ConfigActionProvider {
    List<Action> getActions(ConfigContainer node);
}

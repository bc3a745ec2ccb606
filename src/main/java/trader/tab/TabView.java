/*
 * Contract of a tab's page panel that lets the frame holding it reach the page's command target,
 * the state of those commands and the tab the page sits in.
 */
package trader.tab;

import java.awt.Component;
import java.util.List;

import trader.action.ActionState;
import trader.action.ActionTarget;

/**
 * The page panel shown in a tab: what its commands act on, their state, the tab that holds it
 * and the extra components it puts beside the page (null for none).
 */
public interface TabView {

    ActionTarget getActionTarget();

    ActionState getActionState();

    TabPanel getTab();

    List<Component> getExtraComponents();
}

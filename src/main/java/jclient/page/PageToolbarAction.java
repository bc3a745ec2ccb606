/*
 * Gives toolbar menu actions a page-level type and one shared instance that does nothing.
 */
package jclient.page;

import jtoolbar.ToolbarMenuAction;

/**
 * What a toolbar menu button of a page does when its caption is clicked. NONE does nothing: the
 * button only lists its entries.
 */
public interface PageToolbarAction extends ToolbarMenuAction {

    /**
     * A lambda fits because the action has a single abstract method taking the button, type and
     * context.
     */
    PageToolbarAction NONE = (button, type, context) -> {
    };
}

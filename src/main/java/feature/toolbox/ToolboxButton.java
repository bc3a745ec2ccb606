/*
 * Builds its two parts through ItemButton from the same context and ticker type: a main button
 * from the config, text, tooltip and page, and a menu button from the sub items.
 */
package feature.toolbox;

import jclient.page.Page;

import jtoolbar.ItemButton;
import trader.tab.TickerType;
import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarContext;
import jtoolbar.ToolbarSubItem;

import trader.common.ButtonConfig;

/**
 * A toolbar item shown in the toolbox: its icon and text open the item's page, and an arrow
 * lists its sub items.
 */
public class ToolboxButton extends ToolbarButton {

  public ToolboxButton(ToolbarContext context, TickerType type, ButtonConfig data, String text, String tooltip,
                       ToolbarSubItem[] subItems) {
    // Without a page argument, the main button is created with a null page.
    this(context, type, data, text, tooltip, subItems, null);
  }

  public ToolboxButton(ToolbarContext context, TickerType type, ButtonConfig data, String text, String tooltip,
                       ToolbarSubItem[] subItems, Page page) {
    super(ItemButton.createMainButton(context, type, data, text, tooltip, page),
        ItemButton.createMenuButton(context, type, subItems));
  }
}

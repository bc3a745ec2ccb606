package jtoolbar;

import java.util.Vector;

/**
 * The toolbar's items in order, as saved in the settings.
 */
public class ToolbarVector extends Vector<ToolbarItem> {
}

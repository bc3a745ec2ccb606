/*
 * Keeps one process-wide map of recorded values and replays menu clicks by their label. record
 * stores an entry in a shared synchronized map, or clears the whole map when the key is null. The
 * one-argument form files its value under the class object itself, so each new description
 * replaces the previous one. replayMenu searches a popup's item tree depth-first and clicks the
 * first matching item; when there is no usable match, control passes to the fallback.
 */
package feature.search.recorder;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Records what the user did last (a popup's bounds, a menu that was opened, an event) so that
 * search can replay it, and replays menu items that a search result points to.
 */
public class SearchRecorder2 {

  /**
   * One map shared by every caller. The synchronized wrapper makes each put and clear atomic, but
   * a caller that iterates the map must lock it itself.
   */
  private static final Map<Object, Object> records = Collections.synchronizedMap(new HashMap<>());
  /**
   * The set has weak keys, so an owner that nothing else references drops out once it is
   * collected; registering does not keep a menu or window alive.
   */
  private static final Set<Object> registered = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  /** Records value under key; a null key forgets every record (the user cancelled). */
  public static void record(Object key, Object value) {
    if (key == null) {
      records.clear();
    } else {
      records.put(key, value);
    }
  }

  /** Records the description of the user's latest event. */
  public static void record(Object description) {
    // The class object is always the key, so a null description is stored as a null value and does
    // not clear the map.
    record(SearchRecorder2.class, description);
  }

  /** Registers a menu or window whose items search can replay. */
  public static void register(Object owner) {
    registered.add(owner);
  }

  public static <T> T findAncestor(Class<T> type, Component component) {
    // getAncestorOfClass walks up the parents and yields null when none matches, and casting null
    // passes. The caller therefore gets null both for a null component and for a missing ancestor.
    return component == null ? null : type.cast(SwingUtilities.getAncestorOfClass(type, component));
  }

  /**
   * Clicks the item labelled text in the menu (or its submenus); when the menu has no such item,
   * the fallback runs (it shows the menu at its owner so the user picks).
   */
  public static void replayMenu(JPopupMenu menu, Component owner, String text, Runnable fallback) {
    JMenuItem item = find(menu, text);
    // A disabled match counts as not found, so the fallback runs instead. With a null fallback the
    // call does nothing.
    if (item != null && item.isEnabled()) {
      item.doClick();
    } else if (fallback != null) {
      fallback.run();
    }
  }

  private static JMenuItem find(MenuElement element, String text) {
    for (MenuElement child : element.getSubElements()) {
      // A JMenu is never the target but is still searched by the recursive call below, because its
      // sub element is its popup, whose items carry the labels. Null text never matches, so the
      // whole tree is walked and null is returned.
      if (child instanceof JMenuItem && !(child instanceof JMenu) && text != null && text.equals(((JMenuItem) child).getText())) {
        return (JMenuItem) child;
      }
      // The search is depth-first, so the first match in item order wins, even one nested in an
      // earlier submenu ahead of a later top-level item.
      JMenuItem found = find(child, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}

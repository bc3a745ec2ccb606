/*
 * Builds and maintains a filtered list of groups and items from a ListSelectorModel. rebuild
 * creates one ExpandableRow per group, followed by one SelectorItemPanel per item, inside a scroll
 * pane under the filter field, and registers this panel as the model's listener. Model events
 * arrive in onModelChanged and become visibility updates and fade animations. Only one FadeTask is
 * kept in activeAnimation, and each path that starts one first calls cancelAnimation. The static
 * accessors give the package's listener and task classes access to private state.
 */
package scanner.sidecar.vehicle.fields.selector;

import feature.selector.menu.MenuActionListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import veldaren.sidecar.AnchoredCallout;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.qfilter.FilterField;

import obtator.jutils.DebugFlags;

/**
 * Panel listing selectable items under expandable group headers,
 * with a filter field on top.
 * Background and foreground colors are supplied by the caller.
 */
public class SelectorPanel extends JPanel implements ModelListener
{
  private final ListSelectorModel model;
  /**
   * Holds the rows in model order, each header followed by its item rows. rebuild replaces the
   * whole panel.
   */
  private JPanel itemsPanel;
  private JScrollPane scrollPane;
  private final FilterField filterPanel;
  private final SelectorHost style;
  private FadeTask activeAnimation;
  /**
   * Callout from openPopup, destroyed before another one is created.
   */
  private AnchoredCallout popup;
  /**
   * A HashSet: a listener added twice is notified once, in no defined order.
   */
  private Set<SelectorListener> listeners = new HashSet<SelectorListener>();

  /**
   * Cap on the scroll pane's preferred height while no filter text is entered.
   */
  private static final int MAX_SCROLL_HEIGHT = 300;

  public SelectorPanel( ListSelectorModel model )
  {
    this(model, SelectorHost.DEFAULT);
  }

  public SelectorPanel( ListSelectorModel model,
      SelectorHost style )
  {
    this.model = model;
    this.style = style;
    // Created before rebuild, which reads the filter panel's preferred width for the item layout.
    this.filterPanel = new FilterTextPanel(this);
    rebuild();
  }

  public void applyFilter()
  {
    model.setFilterText(filterPanel.getFilterText());
  }

  /**
   * Rebuild the UI from the current model state.
   */
  public void rebuild()
  {
    ExpandableRow group;
    LeafClickListener leafListener;

    boolean flag = SelectorItem.disabled;

    // The panel is unregistered during the rebuild and registered again at the end. onModelChanged
    // therefore never sees a partly filled itemsPanel, and repeated rebuilds do not register
    // twice.
    model.removeListener(this);
    if (this.scrollPane != null) {
      remove(this.scrollPane);
    }
    itemsPanel = new JPanel();
    itemsPanel.setOpaque(false);

    // Walks the groups; once the iterator is exhausted, the loop wraps itemsPanel in a new scroll
    // pane and exits.
    Iterator<SelectorGroup> gi = model.getGroups().iterator();
    groupLoop:
    while (true) {
      if (gi.hasNext()) {
        SelectorGroup g = gi.next();
        group = new ExpandableRow(this.style, g);
        group.addMouseListener(new GroupClickListener(this, g));
        itemsPanel.add(group);
        if (flag) {
          break;
        }
        for (SelectorItem item : g.getItems()) {
          SelectorItemPanel label = new SelectorItemPanel(this.style, item);
          // One listener is registered on both the row and its label, so a click on either one
          // reports the item.
          leafListener = new LeafClickListener(this, item);
          label.addMouseListener(leafListener);
          label.getLabel().addMouseListener(leafListener);
          itemsPanel.add(label);
          if (flag) {
            continue groupLoop;
          }
          if (flag) {
            DebugFlags.enabled = !DebugFlags.enabled;
            break;
          }
        }
        if (!flag) {
          continue;
        }
      }
      this.scrollPane = new JScrollPane(this.itemsPanel);
      this.scrollPane.setOpaque(false);
      this.scrollPane.getViewport().setOpaque(false);
      this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      // No horizontal scrolling; computePreferredSize widens the pane by the vertical scrollbar's
      // width instead.
      this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      break;
    }

    if (!flag) {
      // A null list background keeps the default colors. // guess: the style's background is the list and header background
      if (this.style.getStyle().getBackground() != null) {
        this.scrollPane.setBackground(this.style.getStyle().getBackground());
        this.scrollPane.getViewport().setBackground(
            this.style.getStyle().getBackground());
      }
      setLayout(new VerticalGapLayout());
      this.itemsPanel.setLayout(new FilteredVerticalLayout
          (this, this.filterPanel.getPreferredSize().width));
      // Re-adding the filter panel on a later rebuild moves it rather than duplicating it, because
      // AWT first removes a child that is already in the container.
      add(this.filterPanel);
      add(this.scrollPane);
      // Hidden rows are set before the first size computation, so the initial height counts only
      // matching rows.
      updateVisibility();
      revalidateAll(true);
    }

    this.model.addListener(this);
  }

  public void addListener( SelectorListener v )
  {
    this.listeners.add(v);
  }

  private void notifyListeners( SelectorItem item )
  {
    boolean flag = SelectorItem.disabled;
    for (SelectorListener listener : this.listeners) {
      listener.onItemChanged(item);
      if (flag) {
        break;
      }
    }
  }

  /**
   * ITEM_REMOVE fades out the removed item's row, GROUP_EXPAND fades in the group's items,
   * GROUP_COLLAPSE fades them out, and FILTER only recomputes visibility and size. Other event
   * types are ignored.
   */
  @Override
  public void onModelChanged( ModelChangeEvent event )
  {
    boolean flag = SelectorItem.disabled;

    if (!flag) {
      switch (event.getType()) {
        case ITEM_REMOVE:
          expandItem(event.getItem());
          return;
        case GROUP_EXPAND:
          expandGroup((SelectorGroup)event.getItem());
          return;
        case GROUP_COLLAPSE:
          animateGroup((SelectorGroup)event.getItem());
          return;
        case FILTER:
          updateVisibility();
          revalidateAll(true);
          return;
        default:
          return;
      }
    }

    expandGroup((SelectorGroup)event.getItem());
    animateGroup((SelectorGroup)event.getItem());
    updateVisibility();
    revalidateAll(true);
  }

  /**
   * Stops the running task and then calls its onFinish by hand, so its end state is applied at
   * once; for RemoveFadeTask this removes the rows. Does nothing when no task is active.
   */
  private void cancelAnimation()
  {
    FadeTask animation = this.activeAnimation;
    if (!SelectorItem.disabled)
    {
      if (animation == null)
      {
        return;
      }
      this.activeAnimation.stop();
      animation = this.activeAnimation;
    }
    animation.onFinish();
    this.activeAnimation = null;
  }

  /**
   * Before a fade-in, resizes the window to the size it will have with the rows fully shown. The
   * rows are made fully opaque and measured, set back to alpha 0, and then the window gets the
   * measured size. Does nothing when FontUtils.allowsAnimation rejects the window.
   */
  private void animateRows( FadePanel[] rows )
  {
    boolean flag = SelectorItem.disabled;
    Window window = SwingUtilities.getWindowAncestor(this);
    // start only records whether animation is allowed; when it is, start is reset to 0 so both
    // loops cover every row.
    int start = FontUtils.allowsAnimation(window) ? 1 : 0;
    if (!flag) {
      if (start == 0) {
        return;
      }
      start = 0;
    }

    // show the rows fully to measure the target window size
    int i = start;
    while (true) {
      if (i < rows.length) {
        rows[i].setAlpha(1.0D);
        i++;
        if (flag) {
          break;
        }
        continue;
      }
      this.itemsPanel.invalidate();
      invalidate();
      this.scrollPane.setPreferredSize(computePreferredSize());
      break;
    }

    Dimension fullSize = window.getPreferredSize();

    int j = 0;
    while (true) {
      if (j < rows.length) {
        rows[j].setAlpha(0.0D);
        j++;
        if (flag)
        {
          break;
        }
        continue;
      }
      revalidateAll(false);
      break;
    }

    window.setSize(fullSize);
  }

  /**
   * Despite its name, this handles removal. The matching rows are faded out by a RemoveFadeTask
   * played backward, which deletes them when it finishes. The same array is passed as both the
   * fade targets and the rows to remove.
   */
  private void expandItem( SelectorItem item )
  {
    cancelAnimation();
    List<FadePanel> panels = collectRows(item);
    updateVisibility();
    FadePanel[] rows = panels.toArray(
        new FadePanel[panels.size()]);
    this.activeAnimation = new RemoveFadeTask(this, this.itemsPanel,
        rows, rows);
    this.activeAnimation.playBackward();
  }

  /**
   * Rows are matched by equal keys rather than by identity. When a scanned row's group reports
   * empty, the header of the removed item's group is collected too, so it fades out with the rows.
   */
  private List<FadePanel> collectRows( SelectorItem item )
  {
    boolean flag = SelectorItem.disabled;
    List<FadePanel> panels = new ArrayList<FadePanel>();

    for (int i = 0; i < this.itemsPanel.getComponentCount(); i++) {
      Component comp = this.itemsPanel.getComponent(i);
      if (!flag) {
        if (comp instanceof SelectorItemPanel) {
          SelectorItemPanel row = (SelectorItemPanel)comp;
          if (row.getItem().getKey().equals(item.getKey())) {
            panels.add(row);
          }

          if (row.getItem().getGroup().isEmpty()) {
            ExpandableRow group = findGroupRow(item);
            if (group != null) {
              panels.add(group);
            }
          }
        }
      }
      if (flag) {
        break;
      }
    }
    return panels;
  }

  /**
   * Does nothing when no row shows the item, and replaces any earlier callout. The bounds come
   * from getLocationOnScreen, so the row must be showing.
   */
  public void openPopup( SelectorItem item, Component body )
  {
    FadePanel row = findRow(item);

    if (row == null) {
      return;
    }

    AnchoredCallout current = this.popup;

    if (!SelectorItem.disabled) {
      if (current != null) {
        this.popup.destroy();
        this.popup = null;
      }
    } else {
      current.destroy();
      this.popup = null;
    }

    Rectangle bounds = new Rectangle(row.getLocationOnScreen(),
        row.getSize());
    this.popup = new AnchoredCallout(SwingUtilities.getWindowAncestor
        (row), body, bounds, MenuActionListener.DEFAULT);
    this.popup.display();
  }

  /**
   * Expands the first group through the model; an empty model leaves everything unchanged.
   */
  public void selectFirst()
  {
    if (!SelectorItem.disabled && this.model.getGroups().isEmpty()) {
      return;
    }
    this.model.setGroupExpanded(
        this.model.getGroups().get(0));
  }

  /**
   * The rows become visible first, then animateRows fixes the final window size, and then
   * FilterClearTask fades them in.
   */
  private void expandGroup( SelectorGroup group )
  {
    cancelAnimation();
    List<SelectorItemPanel> panels = collectGroupRows(group);
    SelectorItemPanel[] ebs = panels.toArray(
        new SelectorItemPanel[panels.size()]);
    updateVisibility();
    animateRows(ebs);
    this.activeAnimation = new FilterClearTask(this, this.itemsPanel,
        ebs);
    this.activeAnimation.playForward();
  }

  private void animateGroup( SelectorGroup group )
  {
    cancelAnimation();
    // Collapse path: the group is set back to expanded before visibility is recomputed.
    // GroupRefreshTask, which is given the group, then plays the item rows backward.
    group.setExpanded(true);
    List<SelectorItemPanel> panels = collectGroupRows(group);
    SelectorItemPanel[] ebs = panels.toArray(
        new SelectorItemPanel[panels.size()]);
    updateVisibility();
    this.activeAnimation = new GroupRefreshTask(this, this.itemsPanel,
        ebs, group);
    this.activeAnimation.playBackward();
  }

  /**
   * Returns the rows in the group's item order; an item that has no row in itemsPanel is skipped.
   */
  private List<SelectorItemPanel> collectGroupRows
      ( SelectorGroup group )
  {
    boolean flag = SelectorItem.disabled;
    List<SelectorItemPanel> result = new ArrayList<SelectorItemPanel>();

    for (SelectorItem item : group.getItems()) {
      SelectorItemPanel row = findRow(item);

      if (row != null)
      {
        result.add(row);
      }

      if (flag) {
        break;
      }
    }
    return result;
  }

  /**
   * Matches by identity, unlike collectRows; returns null when no row holds this exact item.
   */
  private SelectorItemPanel findRow( SelectorItem item )
  {
    boolean flag = SelectorItem.disabled;

    for (int i = 0; i < this.itemsPanel.getComponentCount(); i++) {
      Component comp = this.itemsPanel.getComponent(i);
      if (!flag) {
        if (comp instanceof SelectorItemPanel) {
          SelectorItemPanel row = (SelectorItemPanel)comp;
          if (row.getItem() == item) {
            return row;
          }
        }
      }
      if (flag) {
        break;
      }
    }

    return null;
  }

  private ExpandableRow findGroupRow( SelectorItem item )
  {
    boolean flag = SelectorItem.disabled;
    for (int i = 0; i < this.itemsPanel.getComponentCount(); i++) {
      Component comp = this.itemsPanel.getComponent(i);

      if (!flag) {
        if (comp instanceof ExpandableRow) {
          ExpandableRow r = (ExpandableRow)comp;
          if (r.getGroup() == item.getGroup()) {
            return r;
          }
        }
      }

      if (flag) {
        break;
      }
    }

    return null;
  }

  private void updateVisibility()
  {
    boolean flag = SelectorItem.disabled;
    for (int i = 0; i < this.itemsPanel.getComponentCount(); i++) {
      Component comp = this.itemsPanel.getComponent(i);
      if (!flag) {
        if (comp instanceof ExpandableRow) {
          ExpandableRow r = (ExpandableRow)comp;
          // group headers are hidden while a filter is active
          boolean matchedGroup = this.model.hasFilter()
              ? false : this.model.matchesGroup(r.getGroup());
          comp.setVisible(matchedGroup);
          // When a header is shown, its icon follows the group's own expanded flag.
          if (comp.isVisible()) {
            boolean expanded = this.model.hasFilter()
                ? true : r.getGroup().isExpanded();
            r.setExpanded(expanded);
          }
        }

        // Item rows are shown or hidden only by the model's matchesItem.
        if (comp instanceof SelectorItemPanel) {
          comp.setVisible(this.model.matchesItem(
              ((SelectorItemPanel)comp).getItem()));
        }
      } else if (comp instanceof ExpandableRow) {
        comp.setVisible(this.model.matchesItem(
            ((SelectorItemPanel)comp).getItem()));
      }

      if (flag) {
        break;
      }
    }
  }

  /**
   * The order matters: itemsPanel is revalidated before its preferred size is read for the scroll
   * pane, then this panel is revalidated and the hook runs.
   */
  private void revalidateAll( boolean animating )
  {
    this.itemsPanel.revalidate();
    this.scrollPane.setPreferredSize(computePreferredSize());
    revalidate();
    afterRevalidate(animating);
  }

  public void stopAnimation()
  {
    cancelAnimation();
  }

  /**
   * Example without filter text: content 180 high gives height 180 and no scrollbar width; content
   * 450 high gives height 300 plus the scrollbar's width. Content of exactly 300 also counts as
   * overflow. With filter text, the scroll pane keeps its current height and gains the scrollbar
   * width only when the content is taller.
   */
  private Dimension computePreferredSize()
  {
    boolean flag = SelectorItem.disabled;

    boolean unfiltered = ArrayUtils.isEmpty(this.filterPanel.getFilterText());
    Dimension preferred = this.itemsPanel.getPreferredSize();
    int scrollWidth = preferred.width;
    int height = this.scrollPane.getPreferredSize().height;

    if (flag) {
      return new Dimension(unfiltered ? 1 : 0, height);
    }

    boolean overflow = preferred.height >= MAX_SCROLL_HEIGHT;

    if (unfiltered) {
      // no filter text: follow the content up to the cap
      height = (overflow ? MAX_SCROLL_HEIGHT : preferred.height);
    } else {
      overflow = preferred.height > height;
    }

    if (overflow) {
      scrollWidth += this.scrollPane.getVerticalScrollBar()
          .getPreferredSize().width;
    }

    return new Dimension(scrollWidth, height);
  }

  /**
   * Empty hook called at the end of every revalidateAll. Its argument is true after rebuild and
   * filter changes, and false from animateRows and RemoveFadeTask.
   */
  public void afterRevalidate( boolean animating )
  {
  }

  public void onEmptyFilterEscape()
  {
  }

  /**
   * Package-level accessors used by the listener and task classes to reach this panel's private
   * state.
   */
  static ListSelectorModel getModel( SelectorPanel panel )
  {
    return panel.model;
  }

  static void notifyItem( SelectorPanel panel, SelectorItem item )
  {
    panel.notifyListeners(item);
  }

  static void revalidateFrom( SelectorPanel panel, boolean b )
  {
    panel.revalidateAll(b);
  }

  static FadeTask setActiveAnimation( SelectorPanel panel,
      FadeTask animation )
  {
    // Returns the task just stored, which may be null.
    return panel.activeAnimation = animation;
  }

  static JPanel getItemsPanel( SelectorPanel panel )
  {
    return panel.itemsPanel;
  }

  static void updateVisibilityOf( SelectorPanel panel )
  {
    panel.updateVisibility();
  }

  static SelectorItemPanel findRowOf( SelectorPanel panel,
      SelectorItem item )
  {
    return panel.findRow(item);
  }
}

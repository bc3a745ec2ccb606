/*
 * Keeps the state of one order entry for its attached entry panels: for each attachment kind a
 * list of field wrappers in adding order, plus sets saying which kinds are active and which are
 * open. Every call that really alters this state sends one EntryEvent to each registered listener,
 * in registration order and on the calling thread. refresh and close walk all field lists; close
 * marks the entry closed and disposes of every field but keeps the lists and listeners. Kind is
 * the AttachmentKind behind the shared kind constants.
 */
package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import jclient.SelectionModel;

import trader.common.tag.LabelKeys;
import trader.common.tag.Tag;

/**
 * The order entry an attached entry panel belongs to: the order (selection model), and for each
 * kind of attachment its fields (EntryWrapper), whether the kind is active (the order has it) and
 * open (its panel unfolded). Changes go to the model listeners as EntryEvents.
 */
public class EntryContext
{
  /** Debug flags of the entry panels; 0 in normal runs. */
  public static int flags;

  // guess: the three kinds are the attached orders, the extended fields and the linked orders;
  // their column ids are those OrderTable shows as attached and extra columns
  public static final AttachmentKind PRIMARY = new Kind(LabelKeys.ATTACHED_ORDER, false, true, 3180, 3294, 3642, 3190, 3520);
  /**
   * Kind's arguments are the label, whether a hint is shown, whether the panel has transitions,
   * and then the column ids; none given, as for TERTIARY, yields an empty array, not null.
   */
  public static final AttachmentKind SECONDARY = new Kind(LabelKeys.ATTACHED_ORDER_KEY, true, false, 3570);
  public static final AttachmentKind TERTIARY = new Kind(LabelKeys.PRESETS_CONFLICT, true, false);
  /**
   * These are the same instances as PRIMARY and SECONDARY, so comparisons by identity or in the
   * sets treat them as one kind.
   */
  public static final AttachmentKind PRIMARY_KIND = PRIMARY;
  public static final AttachmentKind SECONDARY_KIND = SECONDARY;

  private final SelectionModel model;
  /**
   * LinkedHashMap keeps the kinds in the order their first field was added, which is the order
   * refresh and close visit them in.
   */
  private final Map<AttachmentKind, List<EntryWrapper>> entries = new LinkedHashMap<AttachmentKind, List<EntryWrapper>>();
  private final Set<AttachmentKind> active = new HashSet<AttachmentKind>();
  private final Set<AttachmentKind> open = new HashSet<AttachmentKind>();
  /**
   * A copy-on-write list lets a listener add or remove listeners while an event is being sent; a
   * listener added during fire does not get that event.
   */
  private final List<EntryModelListener> listeners = new CopyOnWriteArrayList<EntryModelListener>();
  private boolean closed;

  public EntryContext(SelectionModel model)
  {
    this.model = model;
  }

  public SelectionModel getSelectionModel()
  {
    return model;
  }

  public void addModelListener(EntryModelListener listener)
  {
    listeners.add(listener);
  }

  public void removeModelListener(EntryModelListener listener)
  {
    listeners.remove(listener);
  }

  private void fire(EntryEvent.Type type, AttachmentKind kind)
  {
    // One event object is shared by all listeners of a single change.
    EntryEvent event = new EntryEvent(type, kind);
    for (EntryModelListener listener : listeners) {
      listener.modelChanged(event);
    }
  }

  /** The fields of the kind, in the order they were added. */
  public List<EntryWrapper> getEntries(AttachmentKind kind)
  {
    List<EntryWrapper> list = entries.get(kind);
    // Callers always get a fresh copy, so changing it never alters the entry; a kind with no
    // fields yields an empty list, never null.
    return list == null ? new ArrayList<EntryWrapper>() : new ArrayList<EntryWrapper>(list);
  }

  public void addEntry(AttachmentKind kind, EntryWrapper entry)
  {
    // The list for a kind is created on first use; the same wrapper added twice is kept twice and
    // fires two events.
    entries.computeIfAbsent(kind, k -> new ArrayList<EntryWrapper>()).add(entry);
    fire(EntryEvent.Type.ATTRIBUTE_ADDED, kind);
  }

  public void removeEntry(AttachmentKind kind, EntryWrapper entry)
  {
    List<EntryWrapper> list = entries.get(kind);
    // Only the first equal wrapper is removed, and it is disposed of and reported only when it was
    // really in the list.
    if (list != null && list.remove(entry)) {
      EntryWrapper.dispose(entry);
      fire(EntryEvent.Type.ATTRIBUTE_REMOVED, kind);
    }
  }

  /** Whether the order has the kind of attachment (e.g. its attached orders are on). */
  public boolean isActive(AttachmentKind kind)
  {
    return active.contains(kind);
  }

  public void setActive(AttachmentKind kind, boolean on)
  {
    // Set.add and Set.remove return whether the set changed, so the event fires only on a real
    // change; e.g. setActive(PRIMARY, true) twice fires once.
    if (on ? active.add(kind) : active.remove(kind)) {
      fire(EntryEvent.Type.ATTRIBUTE_CHANGED, kind);
    }
  }

  public boolean isOpen(AttachmentKind kind)
  {
    return open.contains(kind);
  }

  public void setOpen(AttachmentKind kind, boolean on)
  {
    // Same rule as setActive: opening an already open kind fires nothing.
    if (on ? open.add(kind) : open.remove(kind)) {
      fire(EntryEvent.Type.ENTRY_FLAGS_CHANGED, kind);
    }
  }

  /** Shows every field's state again and has the panels check their conflicts again. */
  public void refresh()
  {
    for (List<EntryWrapper> list : entries.values()) {
      for (EntryWrapper entry : list) {
        // Disposed fields are skipped so fields left over after close or removal are not shown
        // again.
        if (!EntryWrapper.isDisposed(entry)) EntryWrapper.refresh(entry);
      }
    }
    // The kind is null because the check covers every kind; the event is sent even when there are
    // no fields.
    fire(EntryEvent.Type.CONFLICT_STATE_CHANGED, null);
  }

  /** Tells the panels that the order's price changed. */
  public void priceChanged()
  {
    fire(EntryEvent.Type.PRICE_CHANGED, null);
  }

  public boolean isClosed()
  {
    return closed;
  }

  /** Closes the entry: its fields are disposed of and its panels keep their last titles. */
  public void close()
  {
    // The flag is never reset; no event is sent and the lists remain, so getEntries still returns
    // the disposed wrappers.
    closed = true;
    for (List<EntryWrapper> list : entries.values()) {
      for (EntryWrapper entry : list) {
        EntryWrapper.dispose(entry);
      }
    }
  }

  /** A kind of attachment: its label, hint and transitions, and the order columns it edits. */
  static final class Kind implements AttachmentKind
  {
    private final Tag label;
    private final boolean hint;
    private final boolean transitions;
    private final int[] columnIds;

    Kind(Tag label, boolean hint, boolean transitions, int... columnIds)
    {
      this.label = label;
      this.hint = hint;
      this.transitions = transitions;
      this.columnIds = columnIds;
    }

    /** The attachment shows the entry again by repainting its panel. */
    @Override
    public AttachedEntry createAttachment(EntryContext entry, AttachedEntryPanel panel)
    {
      // The returned AttachedEntry is the panel's repaint method; the entry argument is not used.
      return panel::repaint;
    }

    @Override
    public JComponent createExtraComponent(AttachedEntry attachment)
    {
      // No kind built here adds an extra component below its fields.
      return null;
    }

    @Override
    public boolean showsHint()
    {
      return hint;
    }

    @Override
    public boolean hasTransitions()
    {
      return transitions;
    }

    /** The tags of the fields checked, e.g. "Profit Taker, Stop Loss". */
    @Override
    public String getSummary(EntryContext entry)
    {
      StringBuilder text = new StringBuilder();
      // Reads a copy of this kind's fields, in adding order, and takes only those whose check box
      // is selected.
      for (EntryWrapper field : entry.getEntries(this)) {
        if (field.getCheckBox().isSelected()) {
          // The separator goes only before the second and later tags; with nothing selected the
          // result is the empty string.
          text.append(text.length() == 0 ? "" : ", ").append(field.getAttribute().getDisplayTag());
        }
      }
      return text.toString();
    }

    @Override
    public Tag getLabel()
    {
      return label;
    }

    @Override
    public int[] getColumnIds()
    {
      // The array itself is returned, so a caller that writes into it changes the kind for every
      // entry.
      return columnIds;
    }
  }
}

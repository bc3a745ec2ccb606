/*
 * Opens the sidecar for the tertiary kind of an order entry, under the title Linked Entry.
 */
package trader.extendedentry.attached;

/**
 * The linked entry of an order beside its attached orders popup: the orders linked to it (the
 * tertiary kind of attachment).
 */
public class LinkedEntryWindow extends EntrySidecarWindow
{
  private static final long serialVersionUID = 1L;

  public LinkedEntryWindow(EntryContext context, EntryRow row)
  {
    // The kind picks which fields of the context the window's panel shows.
    super("Linked Entry", context, row, EntryContext.TERTIARY);
  }
}

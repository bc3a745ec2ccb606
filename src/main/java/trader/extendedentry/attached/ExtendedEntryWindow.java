/*
 * Opens the sidecar for the secondary kind of an order entry, under the title Extended Entry.
 */
package trader.extendedentry.attached;

/**
 * The extended entry of an order beside its attached orders popup: the extended fields (the
 * secondary kind of attachment).
 */
public class ExtendedEntryWindow extends EntrySidecarWindow
{
  private static final long serialVersionUID = 1L;

  public ExtendedEntryWindow(EntryContext context, EntryRow row)
  {
    // The kind picks which fields of the context the window's panel shows.
    super("Extended Entry", context, row, EntryContext.SECONDARY);
  }
}

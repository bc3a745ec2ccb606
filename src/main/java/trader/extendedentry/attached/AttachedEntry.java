/*
 * Single-method interface, so an attachment may be given as a lambda or a method reference.
 */
package trader.extendedentry.attached;

/**
 * The attachment an AttachedEntryPanel shows for its kind (AttachmentKind.createAttachment); it
 * shows the entry's current state again on refresh.
 */
public interface AttachedEntry
{
  void refresh();
}

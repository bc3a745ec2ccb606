/*
 * Carries one change of an order entry from EntryContext.fire to its listeners: the type of change
 * and the kind it concerns. EntryContext sends CONFLICT_STATE_CHANGED and PRICE_CHANGED with a
 * null kind, the other types with the kind whose state changed.
 */
package trader.extendedentry.attached;

/**
 * A change of an order entry, told to its model listeners: what changed and for which kind of
 * attachment (null: for every kind).
 */
public class EntryEvent
{
  public enum Type
  {
    ENTRY_FLAGS_CHANGED,
    ATTRIBUTE_ADDED,
    ATTRIBUTE_REMOVED,
    ATTRIBUTE_CHANGED,
    CONFLICT_STATE_CHANGED,
    PRICE_CHANGED
  }

  private final Type type;
  private final AttachmentKind kind;

  public EntryEvent(Type type, AttachmentKind kind)
  {
    this.type = type;
    this.kind = kind;
  }

  public Type getType()
  {
    return type;
  }

  /** The kind the change concerns; null when it concerns every kind. */
  public AttachmentKind getKind()
  {
    return kind;
  }
}

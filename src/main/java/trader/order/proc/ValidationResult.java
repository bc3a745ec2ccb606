/*
 * Fixes the checked order and its messages at construction; validity means only that the message
 * list is empty.
 */
package trader.order.proc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.SelectionModel;

/**
 * What a validation of an order found: the order checked and a message for each problem, in the
 * order they were found. No message means the order is valid.
 */
public class ValidationResult
{
  private final SelectionModel order;
  private final List<String> messages;

  public ValidationResult(SelectionModel order, List<String> messages)
  {
    this.order = order;
    // The list is copied, so later changes to the caller's list do not show here, and callers get
    // a read-only view. A null list throws NullPointerException.
    this.messages = Collections.unmodifiableList(new ArrayList<String>(messages));
  }

  public SelectionModel getOrder()
  {
    return order;
  }

  public List<String> getMessages()
  {
    return messages;
  }

  public boolean isValid()
  {
    return messages.isEmpty();
  }

  /** The messages, one a line; empty for a valid order. */
  public String getMessage()
  {
    // Example: the messages "a" and "b" give "a\nb".
    return String.join("\n", messages);
  }
}

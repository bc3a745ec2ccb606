/*
 * Callback at the end of a leg load: the legs found, or a failure text.
 */
package optionmodel.order;

import java.util.List;

/**
 * Receives the legs found for an order, or why none were.
 */
public interface ResultCallback
{
  void onResult(List<OptionEntry> entries);

  void onFailure(String reason);
}

/*
 * Callback pair for a group load: a LegGroup on success, a reason string on failure.
 */
package optionmodel.order;

/**
 * Receives the group loaded for an underlying, or why it could not be loaded.
 */
public interface LoadCallback
{
  void onResult(LegGroup group);

  void onFailure(String reason);
}

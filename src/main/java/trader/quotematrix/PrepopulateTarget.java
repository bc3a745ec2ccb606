/*
 * Contract for contents filled ahead of time: they supply their items, then receive a ready
 * notification.
 */
package trader.quotematrix;

/**
 * A quote matrix content filled before its window opens: it names its items and is told when
 * they are ready.
 */
public interface PrepopulateTarget
{
  ContentItem[] getContentItems();

  void onPrepopulateReady();
}

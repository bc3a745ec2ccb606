/*
 * Session singleton that records, per subscriber, the contract pairs it asked for. The constructor
 * publishes the new object as the instance under the class monitor, the same lock the static
 * synchronized methods take, so getInstance and isEnabled see it at once and the most recently
 * built object wins.
 */
package optionmodel;

import java.util.IdentityHashMap;
import java.util.Map;

import jclient.ContractList;

/**
 * The option model service of the session: the windows that show option rows subscribe the
 * option pairs of their rows to it (feature.optionchain.ui.OptionChainHost.onRowsChanged) and
 * drop them (notifyModelChanged). It only books the subscriptions: no option calculation exists to
 * hand them to (nothing in the tree implements optionmodel.OptionCalculation), so nothing is
 * calculated for them. The application makes it with its components (ComponentProviderImpl);
 * getInstance makes it on first use when nothing made it before. It is enabled once it exists.
 */
public class OptionModel
{
  private static OptionModel instance;

  /** The pairs each subscriber has subscribed (booked only; see the class comment). */
  private final Map<Object, ContractList> subscriptions = new IdentityHashMap<Object, ContractList>();
  /**
   * One calculator per model, created with it and shared by every caller of
   * getVolatilityCalculator.
   */
  private final VolatilityCalculator volatilityCalculator = new VolatilityCalculator();

  public OptionModel()
  {
    synchronized (OptionModel.class) {
      instance = this;
    }
  }

  /** Finds options' implied volatilities from their prices. */
  public VolatilityCalculator getVolatilityCalculator()
  {
    return volatilityCalculator;
  }

  /** The session's option model, made now if nothing made it yet. */
  public static synchronized OptionModel getInstance()
  {
    if (instance == null) {
      // The constructor stores itself in instance, so the new object needs no assignment here.
      new OptionModel();
    }
    return instance;
  }

  /** Whether the session has its option model (it has once it was made or asked for). */
  public static synchronized boolean isEnabled()
  {
    return instance != null;
  }

  /**
   * Subscribes the pairs of the list for the subscriber.
   * @param replace true: the list replaces what the subscriber had subscribed (the option chain
   *          subscribes its whole row list each time its rows change); false: its pairs are added
   */
  public synchronized void subscribe(ContractList contracts, Object subscriber, boolean replace)
  {
    // Subscribers are keyed by identity (IdentityHashMap), so two equal but distinct subscriber
    // objects keep separate lists.
    ContractList subscribed = subscriptions.get(subscriber);
    // Example: subscribing A and then B without replace leaves A and B; a later call with C and
    // replace true leaves only C.
    if (subscribed == null || replace) {
      subscribed = new ContractList();
      subscriptions.put(subscriber, subscribed);
    }
    subscribed.addAll(contracts);
  }

  /** Drops everything the subscriber subscribed. */
  public synchronized void unsubscribe(Object subscriber)
  {
    // Removing a subscriber that has nothing booked does nothing.
    subscriptions.remove(subscriber);
  }
}

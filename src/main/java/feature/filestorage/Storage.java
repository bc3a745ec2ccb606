/*
 * Caches and distributes data objects keyed by storage type and group id, using a static registry
 * of StorageGroup maps that prefers the server context's map. Each Storage combines a data source
 * that acts as an in-memory cache, a loader and a writer, all supplied by subclasses. getValue and
 * attachObserver read the cache first and fall back to the loader, while setData pushes externally
 * received data into both and then notifies observers. Adding an observer with needFlush delivers
 * current or default data to it at once, and removing the last observer clears all three backends.
 */
package feature.filestorage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import iserver.ServerContext;

import jalrotor.trades.DayReport;
import jalrotor.trades.TodayReport;

import jutils.ArrayUtils;

import obtator.jutils.PeriodPresets;

public abstract class Storage implements StorageCallback {

  /**
   * Fallback registry used only when the server context supplies no map; getRegistry creates it
   * lazily.
   */
  private static Map<String, StorageGroup> storageRegistry;

  private final Set<StorageObserver> observers;
  /**
   * Set once data has been delivered to an observer; while it is false, attachObserver asks the
   * writer to write this storage when nothing can be loaded.
   */
  private boolean initialized;

  public Storage() {
    observers = new HashSet<StorageObserver>();
    initialized = false;
  }

  public boolean getInitialized() {
    return initialized;
  }

  public void setInitialized(boolean isInitialized) {
    this.initialized = isInitialized;
  }

  public abstract StorageSource getDataSource();

  public abstract StorageLoader getLoader();

  public abstract StorageWriter getWriter();

  protected abstract Object createDefault();

  /**
   * Returns the storage for the type and group, creating the group and then the storage on first
   * request, so later calls with the same key get the same instance.
   */
  public static Storage getStorage(Object groupID, String storageType) {
    StorageGroup groups = getRegistry().get(storageType);

    if (groups == null) {
      groups = new StorageGroup();
      Storage storage = createStorage(groupID, storageType);
      groups.put(groupID, storage);
      getRegistry().put(storageType, groups);
      return storage;
    } else {
      Storage storage = groups.get(groupID);

      if (storage == null) {
        storage = createStorage(groupID, storageType);
        groups.put(groupID, storage);
      }

      return storage;
    }
  }

  // Prefer the registry held by the server context; fall back to a local one.
  private static Map<String, StorageGroup> getRegistry() {
    Map<String, StorageGroup> registry = ServerContext.getInstance().getStorageMap();

    if (registry == null) {
      registry = storageRegistry;
    }

    if (registry == null) {
      registry = storageRegistry = new HashMap<String, StorageGroup>();
    }

    return registry;
  }

  public static Storage findStorage(Object groupId, String storageType) {
    StorageGroup group = getRegistry().get(storageType);

    if (group == null) {
      return null;
    }

    return group.get(groupId);
  }

  /**
   * Drops the whole group for a type from the registry; the storages in it are not flushed here.
   */
  public static void removeStorage(String storageType) {
    StorageGroup group = getRegistry().get(storageType);

    if (group != null) {
      getRegistry().remove(storageType);
    }
  }

  /**
   * Only "EX_REPORT" is built: a group id equal to today's period preset yields a TodayReport and
   * any other id a DayReport; any other type reports an error and returns null.
   */
  private static Storage createStorage(Object groupID, String storageType) {
    if ("EX_REPORT".equals(storageType)) {
      return groupID.equals(PeriodPresets.getToday()) ? new TodayReport(groupID)
        : new DayReport(groupID);
    } else {
      ArrayUtils.reportError("A storage of unsupported type cannot be created.");
      return null;
    }
  }

  /**
   * Rejects null and already registered observers. With needFlush, the new observer receives data
   * through attachObserver while the lock is still held.
   */
  public final synchronized void addObserver(StorageObserver observer,
                                             boolean needFlush) {
    if (observer == null || observers.contains(observer)) {
      ArrayUtils.reportError("Duplicated or null storage observer "
                   + "cannot be added into the storage.");
      return;
    }

    observers.add(observer);

    if (needFlush) {
      attachObserver(observer);
    }
  }

  public final synchronized void removeObserver(StorageObserver observer) {
    if (observer == null) {
      ArrayUtils.reportError("null observer cannot be removed from the storage.");
      return;
    }

    observers.remove(observer);
    onObserverRemoved(observer);
  }

  /**
   * Hook run after each removal, even of an observer that was never registered; by default the
   * last departure empties the cache, the loader and the writer, so the next attach reloads.
   */
  protected void onObserverRemoved(StorageObserver observer) {
    if (getObserverCount() == 0) {
      flushAll();
    }
  }

  private synchronized void notifyObservers(Object data) {
    for (StorageObserver observer : observers) {
      observer.onStorageUpdated(this, data);
    }
  }

  public synchronized boolean hasObserver(Class<?> clazz) {
    for (StorageObserver observer : observers) {
      if (clazz.isInstance(observer)) {
        return true;
      }
    }

    return false;
  }

  protected final synchronized int getObserverCount() {
    return observers.size();
  }

  protected boolean isLoadable() {
    return true;
  }

  /**
   * Reads without storing: loader output is returned but not put into the data source, so repeated
   * calls reload until something caches it.
   */
  public final Object getValue() {
    Object data = getDataSource().get();

    if (data == null) {
      data = getLoader().load();
    }

    return data;
  }

  private void flushAll() {
    getDataSource().clear();
    getLoader().clear();
    getWriter().clear();
  }

  /**
   * Delivery order is cached data, else loaded data (which is cached when isLoadable holds), else
   * a default; only in the last case, and only before the first delivery, is the writer asked to
   * write this storage.
   */
  protected void attachObserver(StorageObserver observer) {
    Object data = getDataSource().get();

    if (data != null) {
      initialized = true;
      observer.onStorageUpdated(this, data);
      return;
    }

    data = getLoader().load();

    if (data != null) {
      initialized = true;

      if (isLoadable()) {
        getDataSource().store(data);
      }

      observer.onStorageUpdated(this, data);
    } else {
      // createDefault runs twice here, once for the observer and once for the cache.
      observer.onStorageUpdated(this, createDefault());

      if (isLoadable()) {
        getDataSource().store(createDefault());
      }

      if (!initialized) {
        getWriter().write(this);
        initialized = true;
      }
    }
  }

  /**
   * Receives data from an external source: null is reported and ignored; otherwise the loader and,
   * when isLoadable holds, the cache are updated before observers are notified.
   */
  @Override
  public synchronized void setData(Object data) {
    if (data == null) {
      ArrayUtils.reportError("Empty data received from an external source by storage "
                   + this);
      return;
    }

    getLoader().update(data);

    if (isLoadable()) {
      getDataSource().update(data);
    }

    notifyObservers(data);
  }
}

/*
 * Receives both the storage and its data, so one observer can watch several storages.
 */
package feature.filestorage;

/**
 * Told the data of a storage each time it is loaded or changes.
 */
public interface StorageObserver {
  void onStorageUpdated(Storage storage, Object data);
}

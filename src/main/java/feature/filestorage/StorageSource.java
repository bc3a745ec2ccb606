/*
 * store replaces the kept data while update merges into it; all data passes as an untyped Object.
 */
package feature.filestorage;

/**
 * Where a storage keeps its data in memory.
 */
public interface StorageSource {

  /** The data kept; null when none is. */
  Object get();

  void store(Object data);

  /** Merges newly arrived data into what is kept. */
  void update(Object data);

  void clear();
}

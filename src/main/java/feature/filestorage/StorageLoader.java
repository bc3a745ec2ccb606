/*
 * load reads, update takes in new data, and clear resets; the data is an untyped Object
 * throughout.
 */
package feature.filestorage;

/**
 * Reads a storage's data from its file.
 */
public interface StorageLoader {

  /** The data read; null when there is none. */
  Object load();

  /** Takes newly arrived data into what it reads. */
  void update(Object data);

  void clear();
}

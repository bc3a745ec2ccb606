/*
 * A single method that takes an untyped Object, so each implementer decides which data it accepts.
 */
package feature.filestorage;

/**
 * Takes data that arrived from outside (the server) for a storage.
 */
public interface StorageCallback {
  void setData(Object data);
}

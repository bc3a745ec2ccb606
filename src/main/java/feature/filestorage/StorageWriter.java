/*
 * write takes the whole Storage rather than just its data, and clear resets the writer.
 */
package feature.filestorage;

/**
 * Writes a storage's data to its file.
 */
public interface StorageWriter {

  void write(Storage storage);

  void clear();
}

package feature.filestorage;

import java.util.HashMap;

/**
 * The storages of one type, by group id (for example the execution reports by day).
 */
public class StorageGroup extends HashMap<Object, Storage> {
}

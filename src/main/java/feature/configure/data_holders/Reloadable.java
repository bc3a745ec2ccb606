/*
 * Declares the single reload callback a refreshing page invokes on its components.
 */
package feature.configure.data_holders;

/**
 * A page component that reads its settings again when the page refreshes.
 */
public interface Reloadable {
    void reload();
}

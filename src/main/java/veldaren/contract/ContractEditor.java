/*
 * Names contract entry fields by the window that uses them.
 */
package veldaren.contract;

/**
 * Contract entry fields, named by where they are used.
 */
public interface ContractEditor {

    /**
     * Where a contract entry field is used; NULL for a field not tied to a window.
     */
    enum ID {
        NULL,
        OPTION_CHAIN,
        OPTION_SPREAD;

        public static boolean isNull(ID id) {
            // Null counts as NULL, so callers need no separate null check.
            return id == null || id == NULL;
        }
    }
}

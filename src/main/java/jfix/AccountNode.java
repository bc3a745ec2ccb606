/*
 * Represents one node of the managed accounts tree, either an account or a group that owns child
 * nodes. It carries the security types the node may trade and the features it is allowed. The
 * name, group flag and account type are fixed at construction. The permission and feature sets and
 * the child list are created empty and handed out live, so whoever reads the tree fills them in
 * place.
 */
package jfix;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One entry of the managed accounts tree the server sends an advisor: an account, or a group of
 * accounts (its children), with the security types it may trade and the features (IBIS, WSH,
 * MOODY...) it is allowed.
 */
public class AccountNode {
    private final String m_name;
    private final boolean m_group;
    private final SecType m_accountType;
    /**
     * LinkedHashSet keeps permissions in insertion order and ignores a type that was added twice.
     */
    private final Set<SecType> m_permissions = new LinkedHashSet<SecType>();
    private final Set<String> m_features = new LinkedHashSet<String>();
    /**
     * The list exists for accounts too, and stays empty for them.
     */
    private final Children m_children = new Children();

    /**
     * @param accountType the kind of account, as a security type (a generic type stands for an
     *        account that may trade every type)
     */
    public AccountNode(String name, boolean group, SecType accountType) {
        m_name = name;
        m_group = group;
        m_accountType = accountType;
    }

    public String getName() { return m_name; }
    public boolean isGroup() { return m_group; }
    public SecType getAccountType() { return m_accountType; }

    /** Whether the account may trade the security type. */
    public boolean hasPermission(SecType type) {
        // A null type is never permitted; membership uses SecType's equals.
        return type != null && m_permissions.contains(type);
    }

    /**
     * Returns the live set, so adding to it grants a permission.
     */
    public Set<SecType> getPermissions() { return m_permissions; }

    /** The features allowed to the account. */
    public Set<String> getFeatures() { return m_features; }

    /** The accounts of a group (none for an account). */
    public Children getChildList() { return m_children; }

    /** The children of a group, handed out as an array of nodes. */
    public static final class Children extends ArrayList<AccountNode> {
        private static final long serialVersionUID = 1L;

        @Override
        public AccountNode[] toArray() {
            // Passing a typed zero-length array makes ArrayList allocate an AccountNode[] of the
            // right size, so callers get nodes without casting from Object[].
            return super.toArray(new AccountNode[0]);
        }
    }
}

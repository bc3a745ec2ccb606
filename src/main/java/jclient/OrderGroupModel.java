/*
 * Collects the other orders of one order's tree and hands them to listeners. The root is found by
 * following getParent up from the owning order. A depth-first walk over children then passes every
 * order except the owning one to listener.collect. addListener delivers the group to the new
 * listener at once. update first calls refresh on every order of the tree, then delivers the group
 * again to every listener.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.SelectionListener;

/**
 * The group of an order: the other orders of its tree (its topmost parent and all orders below
 * it), as {@link SelectionModel#getModel()} gives them. A listener is handed each of those orders
 * when it is added and again on each {@link #update()}; the order itself is the caller's.
 */
public class OrderGroupModel {

    /**
     * The order whose group this is. visit compares orders to it by identity, so it is never
     * handed to a listener.
     */
    private final SelectionModel m_order;
    /**
     * Copy-on-write, so update iterates a snapshot and a listener may be added or removed during
     * delivery.
     */
    private final List<SelectionListener<SelectionModel>> m_listeners = new CopyOnWriteArrayList<SelectionListener<SelectionModel>>();

    public OrderGroupModel(SelectionModel order) {
        m_order = order;
    }

    /** The topmost parent of the order. */
    private SelectionModel root() {
        SelectionModel root = m_order;
        // Example: for a leg whose parent is a combo that has no parent, the loop stops at the
        // combo.
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    public void addListener(SelectionListener<SelectionModel> listener) {
        m_listeners.add(listener);
        visit(root(), listener);
    }

    public void removeListener(SelectionListener<SelectionModel> listener) {
        m_listeners.remove(listener);
    }

    /** Tells the observers of every order of the tree that it changed, and hands the group to the listeners. */
    public void update() {
        SelectionModel root = root();
        // Every order of the tree is refreshed before any listener is called, so listeners see the
        // refreshed orders.
        refresh(root);
        for (SelectionListener<SelectionModel> listener : m_listeners) {
            visit(root, listener);
        }
    }

    private static void refresh(SelectionModel order) {
        order.refresh();
        for (SelectionModel child : order.children()) {
            refresh(child);
        }
    }

    private void visit(SelectionModel order, SelectionListener<SelectionModel> listener) {
        // The owning order is skipped, but its children are still walked.
        if (order != m_order) {
            listener.collect(order);
        }
        for (SelectionModel child : order.children()) {
            visit(child, listener);
        }
    }
}

/*
 * Identifies who receives a request's answer. wrap and wrapAlternate return Customer records
 * around a user; these compare by user and flag, so wrap(u) equals wrap(u) but not
 * wrapAlternate(u).
 */
package jclient;

/**
 * The party a contract lookup or combo request is made for (a page row, a window). The request
 * code hands it back unchanged with the result, so the answer reaches the one who asked.
 */
public interface ClientUser {
    /** A page row's client as the customer of its entry: answers for the customer reach the row. */
    static ClientUser wrap(ClientUser user) {
        return new Customer(user, false);
    }

    /** A page row's client as the alternate customer of its entry. */
    static ClientUser wrapAlternate(ClientUser user) {
        return new Customer(user, true);
    }

    /** A client standing for the customer of a page entry. */
    record Customer(ClientUser user, boolean alternate) implements ClientUser {
    }
}

/*
 * A synchronized Vector of requesters, kept in the order they were added.
 */
package jclient;

import java.util.Vector;

/**
 * The parties (page rows, windows) that asked for one contract, in the order they asked.
 */
public class ClientList extends Vector<ClientUser> {
    private static final long serialVersionUID = 1L;
}

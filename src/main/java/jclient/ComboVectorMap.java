/*
 * A Hashtable from combo key to vector; being a Hashtable, it rejects null keys and null values
 * and synchronizes each single call.
 */
package jclient;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The combo vectors of the rows being restored, by their combo key (a contract id with its
 * exchange); belvalio.MainContent moves them into the session's combo registry once the rows exist.
 */
public class ComboVectorMap extends Hashtable<Object, Vector<?>> {
    private static final long serialVersionUID = 1L;
}

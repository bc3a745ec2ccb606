/*
 * A plain ArrayList of boxed ids, given a type of its own.
 */
package belvalio;

import java.util.ArrayList;

/**
 * A saved list of contract ids.
 */
public class ListOfConids extends ArrayList<Integer> {
    private static final long serialVersionUID = 1L;
}

/*
 * Plain ArrayList of Event with a fixed serialVersionUID and no added behaviour.
 */
package solleza.xml;

import java.util.ArrayList;

/**
 * The entries of a result set, in the order the server sent them.
 */
public class Events extends ArrayList<Event> {
    private static final long serialVersionUID = 1L;
}

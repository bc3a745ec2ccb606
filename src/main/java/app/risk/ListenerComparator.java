/*
 * Orders change listeners by kind only: ListenerEntry wrappers before other listeners. Two
 * listeners of the same kind return 0, so a stable sort keeps their input order, e.g. [plain A,
 * entry B, plain C] becomes [B, A, C]; the entry's order value plays no part.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.util.Comparator;

import javax.swing.event.ChangeListener;

final class ListenerComparator implements Comparator<ChangeListener> {
    public int compare( ChangeListener o1, ChangeListener o2 ) {
        boolean plain = DebugFlags.DISABLED;
        boolean user1 = o1 instanceof ListenerEntry;
        if( !plain && user1 ) {
            boolean user2 = o2 instanceof ListenerEntry;
            if( user2 ) {
                return 0;
            }

            user1 = o1 instanceof ListenerEntry;
        }

        if( plain ) {
            return user1 ? 1 : 0;
        }

        // registered entries sort before plain listeners
        return user1 ? -1 : (o2 instanceof ListenerEntry ? 1 : 0);
    }
}

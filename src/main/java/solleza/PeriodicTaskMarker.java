package solleza;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach PeriodicTask's private
 * constructor.
 */
class PeriodicTaskMarker {
}

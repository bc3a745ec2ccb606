package solleza.update;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach the private
 * constructors of the update classes.
 */
class AccessMarker {
}

package solleza.data;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach the value sinks'
 * private constructors.
 */
class ValueSinkAccess {
}

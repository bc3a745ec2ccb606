package feature.configure.order;


/**
 * A switch the configuration code reads; off unless set. Also the preset rule over the four
 * runtime flags of a preset (first to fourth), compared and copied together.
 */
final class RuntimeFlags
{
    static boolean bypass;

}

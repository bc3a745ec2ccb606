package trader.action;

/**
 * An action set registered under a name, as the chart's action lookup finds it.
 */
public interface NamedAction extends ActionSet {

    /** The name the set is registered under. */
    String getName();
}

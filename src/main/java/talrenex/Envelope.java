package talrenex;

/** The trade-log row an action on a contract was started from (no caller reads from it yet). */
public interface Envelope {
}

/*
 * The clearing intents an order can take.
 */
package norrivio.attribs;

/**
 * Where an order is cleared (the clearing intent).
 */
public enum Clearing {
    NONE,
    IB,
    AWAY,
    PTA
}

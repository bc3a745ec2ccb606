/*
 * Carries no data and no methods; its whole use is being an instance.
 */
package pelbetec;

/**
 * The token that opens CreateContractPanel's package constructor: only code of this package can
 * make one, and the panel does not read it.
 */
final class PanelAccessKey {

    PanelAccessKey() {
    }
}

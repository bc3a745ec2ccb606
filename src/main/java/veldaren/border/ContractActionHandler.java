/*
 * Non-instantiable holder of a single public static flag that any code can set.
 */
package veldaren.border;

/**
 * Holds the flag read by the borders and buttons of this package; their usual painting runs
 * while it is false.
 */
public final class ContractActionHandler {
    public static boolean flag;

    /**
     * Private so that no instance is made; the flag is reached only statically.
     */
    private ContractActionHandler() {
    }
}

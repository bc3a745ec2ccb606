package com.ib.jolt.util;

/**
 * Picks the contracts an analysis works on (the IA adapter makes one for the positions and one
 * for the reference contracts).
 */
public interface ContractSelectorIf {
}

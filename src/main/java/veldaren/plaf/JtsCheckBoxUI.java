package veldaren.plaf;

import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Swing's Metal check box look, the base of the program's check box looks; each check box gets
 * its own instance, so subclasses may keep state.
 */
public class JtsCheckBoxUI extends MetalCheckBoxUI {
}

/*
 * A page type that adds nothing to BaseFormPanel.
 */
package feature.configure.panels.generic;

/**
 * The page shown while no node is selected in the configuration window.
 */
public class GenericPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;
}

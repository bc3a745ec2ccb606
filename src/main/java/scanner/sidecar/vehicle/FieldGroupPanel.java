package scanner.sidecar.vehicle;

import javax.swing.JPanel;

/**
 * A panel of the template editor that heads a group of fields with a toggle button drawn by
 * {@link GradientHeaderUI} (a field's panel, whose button opens its filter).
 */
class FieldGroupPanel extends JPanel {
}

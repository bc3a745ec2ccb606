package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.sidecar.SidecarToggleButton;

/**
 * A group of fields under a header button; the header toggles the group open and shut and is
 * painted with a gradient while open.
 */
class FieldGroupPanel extends JPanel {
    private final SidecarToggleButton header;
    private final JPanel content;

    FieldGroupPanel(String title, JPanel content) {
        super(new BorderLayout());
        this.content = content;
        this.header = new SidecarToggleButton(title, true);
        header.setUI(new GradientHeaderUI(this, header));
        header.addClickListener(e -> setOpen(header.isToggled()));
        add(header, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        setOpaque(false);
    }

    void setOpen(boolean open) {
        header.setToggled(open);
        content.setVisible(open);
        revalidate();
    }
}

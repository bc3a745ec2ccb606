package veldaren.plaf;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * Blade button that locks and unlocks its container; each click flips the lock. With a label it
 * shows the lock state as text beside the icon, otherwise only the icon.
 */
public class BladeLockContainerButton extends JButton implements ActionListener {
    /** Holds the lock state: selected means locked. */
    private final LockModel lockModel = new LockModel();
    private final boolean showingLabel;
    private boolean rolloverForced;
    private boolean lockHighlighted;

    public BladeLockContainerButton(Icon icon, boolean showingLabel) {
        super(icon);
        this.showingLabel = showingLabel;
        setUI(showingLabel ? new BladeLockContainerButton$LockButtonUI(this)
                : BladeLockContainerButton$IconOnlyButtonUI.createUI(this));
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        lockModel.setSelected(!lockModel.isSelected());
        revalidate();
        repaint();
    }

    public boolean isLocked() {
        return lockModel.isLocked();
    }

    /** Keeps the button drawn as rolled over, e.g. while its container is hovered. */
    public void setRolloverForced(boolean forced) {
        rolloverForced = forced;
        repaint();
    }

    public void setLockHighlighted(boolean highlighted) {
        lockHighlighted = highlighted;
        repaint();
    }

    static LockModel getLockModel(BladeLockContainerButton button) {
        return button.lockModel;
    }

    static boolean isShowingLabel(BladeLockContainerButton button) {
        return button.showingLabel;
    }

    static boolean isRolloverForced(BladeLockContainerButton button) {
        return button.rolloverForced;
    }

    static boolean isLockHighlighted(BladeLockContainerButton button) {
        return button.lockHighlighted;
    }

    /** Small font of the lock label. */
    static Font getLabelFont() {
        Font font = UIManager.getFont("Label.font");
        return font.deriveFont(font.getSize2D() - 2f);
    }

    /**
     * Toggle model whose selected state is the lock.
     */
    static class LockModel extends JToggleButton.ToggleButtonModel {
        boolean isLocked() {
            return isSelected();
        }
    }
}

/*
 * A switch bar built from a SwitchModel: one SwitchButton per item, then a badge label that can
 * open a table dialog, then a text label. SwitchLayout places them using the gaps from the
 * settings. The panel listens to its model. An inserted or removed item adds or drops the button
 * at the same component index, a check event toggles one button, and a selection change retoggles
 * every button by name and passes the change on to a visible dialog. Static helpers give the
 * package's listener and dialog classes access to the private state.
 */
package veldaren.switchcomponent;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.BadgeIcon;
import jcolumn.ColorScheme;

import jutils.ArString;

import trader.common.FontUtils;

import obtator.ji18n.LocaleUtil;
import obtator.jutils.DebugFlags;

public class SwitchPanel extends JPanel implements SwitchListener {

  /**
   * setModel picks the right label's font: Dialog while a CJK locale is in use, Verdana otherwise.
   */
  public static final Font verdanaFont = Font.decode("Verdana-9");
  public static final Font dialogFont = Font.decode("Dialog-9");
  private static final int gap = 4;
  private final SwitchSettings settings;
  private JLabel leftLabel;
  private SwitchModel model;
  private JLabel rightLabel;
  private SwitchTableDialog dialog;
  /**
   * Set from other classes through the static helper. SwitchButtonUI marks the button whose index
   * is one less than this value.
   */
  private int selectedIndex;
  private boolean ignoring;
  private String lastName;

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public SwitchModel getModel() {
    return model;
  }

  public JLabel getLeftLabel() {
    return leftLabel;
  }

  private void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  public SwitchPanel(SwitchModel inModel) {
    this(inModel, new SwitchSettings());
  }

  public SwitchPanel(SwitchModel inModel, SwitchSettings inSettings) {
    super();
    setLayout(new SwitchLayout(this, inSettings.getHorizontalGap(), inSettings.getVerticalGap(), null));
    settings = inSettings;
    setModel(inModel);
    setOpaque(false);
  }

  public void setModel(SwitchModel inModel) {
    // Clears every component, old labels included, before the new model's buttons are added.
    removeAll();
    if (NoOpSwitchListener.state == 0) {
      // Detaching from the old model stops its events from changing this panel.
      if (this.model != null) {
        this.model.removeListener(this);
      }
      this.model = inModel;
    }
    this.model.addListener(this);
    boolean complete = true;
    // Buttons take component indices 0 to size-1, the same as their model indices. itemInserted,
    // itemRemoved and setChecked rely on this, and the labels follow after the buttons.
    for (int i = 0; i < inModel.size(); i++) {
      addItem(i, inModel.getItem(i));
      if (NoOpSwitchListener.state != 0) {
        complete = false;
        break;
      }
    }
    if (complete) {
      // New labels are made on each call; the left one holds the badge icon with its hover and
      // click listeners.
      leftLabel = createIconLabel();
      rightLabel = new JLabel();
      rightLabel.setForeground(Color.WHITE);
    }

    rightLabel
        .setFont(LocaleUtil.isCjkLocaleInUse() ? dialogFont : verdanaFont);
    add(leftLabel);
    add(rightLabel);
    revalidate();
    repaint();
    if (DebugFlags.enabled) {
      NoOpSwitchListener.state = NoOpSwitchListener.state + 1;
    }
  }

  private void addItem(int index, SwitchItem item) {
    // The button takes the model's multi-select mode at the moment it is created.
    SwitchButton button = new SwitchButton(item, model.isMultiSelect());
    button.addClickListener(new ButtonListener(this, button));
    add(button, index);
    validate();
    repaint();
  }

  private JLabel createIconLabel() {
    ColorScheme colorScheme = new SwitchColorScheme(this);
    colorScheme.setHighlighted(true);
    BadgeIcon icon = new BadgeIcon(colorScheme);
    icon.setFontType(FontType.MOSAIC_SCANNER);
    JLabel label = new JLabel();
    label.setText(null);
    label.setIcon(icon);
    // The badge label is fixed at 46 by 16 pixels.
    label.setPreferredSize(new Dimension(46, 16));
    label.addMouseListener(new SwitchHoverListener(this, icon, label));
    label.addMouseListener(new PanelClickListener(this));
    return label;
  }

  protected void openDialog() {
    // A new dialog is built on each call, and the field keeps only the latest one, which
    // selectionChanged updates.
    dialog = new OwnedSwitchDialog(this);
  }

  public int getTextWidth(String text) {
    // Text width is measured as the preferred width of a throwaway label in the default label
    // font.
    JLabel label = new JLabel(text);
    return label.getPreferredSize().width;
  }

  @Override
  public void setChecked(int index, boolean isChecked) {
    // The model index is used directly as the component index, which works because the buttons
    // come before the labels.
    Component component = getComponent(index);
    if (NoOpSwitchListener.state == 0) {
      if (component == null) {
        return;
      }
    }
    if (NoOpSwitchListener.state == 0) {
      if (!(component instanceof SwitchButton)) {
        return;
      }
    }
    ((SwitchButton) component).setToggled(isChecked);
    FontUtils.refreshLayout(getParent());
    repaint();
  }

  @Override
  public void itemInserted(int index) {
    // The new button goes in at the index the model used, which keeps buttons lined up with items.
    addItem(index, model.getItem(index));
  }

  @Override
  public void itemRemoved(int index) {
    // Removes the component at the model's index, which is that item's button while buttons come
    // first.
    remove(index);
    validate();
    repaint();
  }

  @Override
  public void selectionChanged(ArString oldSelection, ArString newSelection) {
    boolean complete = true;
    // Each button is toggled by whether its item's name is in the new selection. The instanceof
    // test skips the two labels.
    for (int i = 0; i < getComponentCount(); i++) {
      Component comp = getComponent(i);
      if (NoOpSwitchListener.state != 0) {
        complete = false;
        break;
      }
      if (comp instanceof SwitchButton) {
        SwitchButton button = (SwitchButton) comp;
        button.setToggled(newSelection.contains(button.getItem().getName()));
      }
    }
    if (complete) {
      repaint();
    }
    if (NoOpSwitchListener.state == 0) {
      // The dialog is only updated when one has been opened and is still visible.
      if (dialog == null) {
        return;
      }
    }
    if (NoOpSwitchListener.state == 0) {
      if (!dialog.isVisible()) {
        return;
      }
    }
    dialog.updateSelection(oldSelection, newSelection);
  }

  static SwitchModel getModel(SwitchPanel pPe) {
    return pPe.model;
  }

  static boolean isIgnoring(SwitchPanel pPe) {
    return pPe.ignoring;
  }

  static SwitchSettings getSettings(SwitchPanel pPe) {
    return pPe.settings;
  }

  static void setSelectedIndex(SwitchPanel pPe, int index) {
    pPe.setSelectedIndex(index);
  }

  static boolean setIgnoring(SwitchPanel pPe, boolean pIsIgnoring) {
    pPe.ignoring = pIsIgnoring;
    // The given value is returned so the call can be used inside an expression; setLastName does
    // the same.
    return pIsIgnoring;
  }

  static String setLastName(SwitchPanel pPe, String pLastName) {
    pPe.lastName = pLastName;
    return pLastName;
  }

  static JLabel getRightLabel(SwitchPanel pPe) {
    return pPe.rightLabel;
  }

  static String getLastName(SwitchPanel pPe) {
    return pPe.lastName;
  }

  static JLabel getLeftLabel(SwitchPanel pPe) {
    return pPe.leftLabel;
  }
}

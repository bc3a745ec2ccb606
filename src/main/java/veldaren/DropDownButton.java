/*
 * Panel that places a main button in the centre and an arrow button at the east. Both get the
 * rounded button look, the given colours and corner arc, and no focus. A click on the arrow shows
 * the current popup menu below the panel's left edge. The main button's listeners and action are
 * forwarded from the panel's methods. The enabled state reaches both buttons, the font only the
 * main one.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import trader.common.tag.ActionGroup;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * Split button: a main button that acts, and an arrow beside it that opens a popup menu.
 */
public class DropDownButton extends JPanel {
   private final JButton mainButton;
   private final JButton arrowButton;
   private final ComboIcon arrowIcon = new ComboIcon();
   private JPopupMenu popupMenu;

   public DropDownButton(ActionGroup label, Color background, Color foreground, int corners, Icon icon) {
      this(label, background, foreground, corners, icon, 0);
   }

   /**
    * @param corners corner arc of the buttons in pixels
    * @param gap space between the main button and the arrow
    */
   public DropDownButton(ActionGroup label, Color background, Color foreground, int corners, Icon icon, int gap) {
      super(new BorderLayout(gap, 0));
      // The panel is non-opaque, so with a gap the parent's background shows between the buttons.
      setOpaque(false);
      mainButton = new JButton(label.getText(), icon);
      arrowButton = new JButton(arrowIcon);
      for (JButton b : new JButton[] {mainButton, arrowButton}) {
         b.setUI(new JtsRoundedButtonUI());
         b.setBackground(background);
         b.setForeground(foreground);
         b.putClientProperty(JtsRoundedButtonUI.ARC_KEY, corners);
         b.setFocusable(false);
      }
      arrowIcon.setColor(foreground);
      arrowButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            if (popupMenu != null) {
               // With the panel as invoker and y at its height, the menu opens just below the
               // whole control. With no menu set, the click does nothing.
               popupMenu.show(DropDownButton.this, 0, getHeight());
            }
         }
      });
      add(mainButton, BorderLayout.CENTER);
      add(arrowButton, BorderLayout.EAST);
   }

   public JButton getMainButton() {
      return mainButton;
   }

   /** The main button performs the action, showing its name. */
   public void setMainAction(Action action) {
      // setAction takes the text and icon from the action, which may replace the label and icon
      // given in the constructor.
      mainButton.setAction(action);
   }

   /** Background of both the main button and the arrow. */
   public void setButtonColor(Color color) {
      mainButton.setBackground(color);
      arrowButton.setBackground(color);
   }

   public void setArrowColor(Color color) {
      arrowIcon.setColor(color);
      // The icon has no link back to the button, so the new colour shows only after a repaint.
      arrowButton.repaint();
   }

   public void setPopupMenu(JPopupMenu popupMenu) {
      this.popupMenu = popupMenu;
   }

   public void addActionListener(ActionListener listener) {
      mainButton.addActionListener(listener);
   }

   public void removeActionListener(ActionListener listener) {
      mainButton.removeActionListener(listener);
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      mainButton.setEnabled(enabled);
      arrowButton.setEnabled(enabled);
   }

   @Override
   public void setFont(Font font) {
      super.setFont(font);
      // The JPanel constructor installs UI defaults, which call setFont before mainButton is
      // assigned; hence the null check.
      if (mainButton != null) {
         mainButton.setFont(font);
      }
   }
}

/*
 * Settings panel for one font type, made of a custom-size check box and a size combo from 7 to 24.
 * While the box is unchecked the combo is disabled and shows the parent font's size. onOK turns
 * the checked state into the font's lock flag and writes a changed size through the font manager.
 */
package feature.configure;

import feature.configure.panels.generic.BaseFormPanel;
import feature.font.FontType;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.SettingsListener;

import veldaren.HelpIcon;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

public class FontSizePanel extends BaseFormPanel {
   private static final int minSize = 7;
   private static final int maxSize = 24;
   private final FontType fontType;
   private JComboBox sizeCombo;
   private final String[] sizeItems;
   private JCheckBox defaultCheck;
   private SettingsListener fontListener = new RowBuilder(this);

   public FontSizePanel(FontType fontType) {
      this.fontType = fontType;
      this.sizeItems = new String[18];

      for(int size = 7; size <= 24; ++size) {
         this.sizeItems[size - 7] = Integer.toString(size);
      }

      this.setBorder(LabelKeys.FONT.border());
      this.setLayout(new FlowLayout(FlowLayout.LEFT));
      this.add(this.buildPanel());
      this.setOpaque(true);
      this.context().getFontManager().addListener(fontType, this.fontListener);
   }

   private Component buildPanel() {
      this.defaultCheck = new JCheckBox(LabelKeys.CUSTOM_SIZE.text());
      // Checked means the font is unlocked and keeps its own size.
      this.defaultCheck.setSelected(!this.fontType.fontData().isLocked());
      this.defaultCheck.addActionListener(new FontSizeCheckListener(this));
      this.sizeCombo = new JComboBox(this.sizeItems);
      this.sizeCombo.setSelectedIndex(this.fontType.fontData().getFontSize() - 7);
      // Runs after the initial index is set, so an unchecked box replaces that index with the
      // parent size.
      this.updateSizeCombo();
      JPanel panel = FontUtils.createBoxPanel(1);
      panel.add(FontUtils.createRow(this.defaultCheck, FontUtils.createGap(), HelpIcon.create(LabelKeys.CUSTOM_SIZE_HINT.text())));
      panel.add(FontUtils.createGap());
      JPanel sizeRow = new JPanel();
      sizeRow.setLayout(new BoxLayout(sizeRow, BoxLayout.X_AXIS));
      sizeRow.add(new JLabel(LabelKeys.SIZE.text()));
      sizeRow.add(Box.createHorizontalGlue());
      sizeRow.add(this.sizeCombo);
      panel.add(sizeRow);
      return panel;
   }

   // index 0 of the combo stands for size 7
   private void updateSizeCombo() {
      // Example: unchecked with a parent size of 11, the combo is disabled and selects index 4.
      this.sizeCombo.setEnabled(this.defaultCheck.isSelected());
      if (this.sizeCombo.isEnabled()) {
         this.sizeCombo.setSelectedIndex(this.fontType.fontData().getFontSize() - 7);
      } else {
         this.sizeCombo.setSelectedIndex(this.fontType.getParentFont().fontData().getFontSize() - 7);
      }

   }

   public void onOK() {
      boolean bypass = RuntimeFlags.bypass;
      int size = 7 + this.sizeCombo.getSelectedIndex();
      // currentSize is read before either write below, and a changed lock flag is written before
      // the size.
      int currentSize = this.fontType.fontData().getFontSize();
      int selected = this.defaultCheck.isSelected() ? 1 : 0;
      if (!bypass) {
         // usesParent ends up as the inverse of the check box.
         selected = selected == 0 ? 1 : 0;
      }

      int usesParent = selected;
      int left = this.fontType.fontData().isLocked() ? 1 : 0;
      int right = usesParent;
      if (!bypass) {
         if (left != right) {
            this.context().getFontManager().setFontLocked(this.fontType, usesParent != 0);
         }

         left = size;
         right = currentSize;
      }

      // Because a disabled combo shows the parent size, unchecking a font of own size 14 whose
      // parent is 11 writes an 11-point font as well as the lock.
      if (left != right) {
         Font font = this.fontType.font().deriveFont((float)size);
         this.context().getFontManager().setFont(this.fontType, font);
      }

   }

   /**
    * Static accessors for other classes in the package; refreshSize re-runs updateSizeCombo.
    */
   static FontType getFontType(FontSizePanel panel) {
      return panel.fontType;
   }

   static JComboBox getSizeCombo(FontSizePanel panel) {
      return panel.sizeCombo;
   }

   static JCheckBox getDefaultCheck(FontSizePanel panel) {
      return panel.defaultCheck;
   }

   static void refreshSize(FontSizePanel panel) {
      panel.updateSizeCombo();
   }
}

/*
 * Settings panel that edits two font types together through a custom-size check box, one size
 * combo for each type and a toggle that ties the second size to the first. loadFonts reads the
 * lock flags and sizes from the font types into the fields and widgets. updateEnabled derives the
 * widget states from the two flags, and applyFonts writes flags and sizes back through the font
 * manager. The mapping is crossed: primaryBold and the primary combo follow secondaryFontType,
 * while secondaryBold and the secondary combo follow primaryFontType.
 */
package feature.configure;

import feature.configure.panels.generic.BaseFormPanel;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.SettingsListener;

import veldaren.TComboBox;
import veldaren.TToggleButton;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class FontPairPanel extends BaseFormPanel implements FontSettingsSection {
   private static final int minSize = 7;
   private static final int maxSize = 24;
   private JCheckBox defaultCheck;
   /**
    * Holds "7" to "24"; a combo index is the size minus minSize, so index 5 means size 12.
    */
   private final String[] sizeItems;
   private final FontType primaryFontType;
   private final FontType secondaryFontType;
   private TComboBox primarySizeCombo;
   private TComboBox secondarySizeCombo;
   private TToggleButton sampleView = new TToggleButton();
   /**
    * Mirrors whether secondaryFontType is locked; while true the size widgets are disabled and
    * show inherited sizes.
    */
   private boolean primaryBold;
   /**
    * Mirrors whether primaryFontType is locked and sets the toggle's state; when true,
    * updateEnabled copies the primary combo's index into the secondary one.
    */
   private boolean secondaryBold;
   private SettingsListener fontListener = new FontPairSettingsListener(this);

   public FontPairPanel(FontType primaryFontType, FontType secondaryFontType) {
      boolean bypass = RuntimeFlags.bypass;
      this.primaryFontType = primaryFontType;
      this.secondaryFontType = secondaryFontType;
      this.sizeItems = new String[18];

      int size = 7;
      while(true) {
         if (size <= 24) {
            this.sizeItems[size - 7] = Integer.toString(size);
            ++size;
            if (bypass) {
               break;
            }

            if (!bypass) {
               continue;
            }
         }

         this.setBorder(LabelKeys.FONT.border());
         this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
         // buildPanel must run before the listener wiring below, since it creates the two combos
         // those lines use.
         this.add(this.buildPanel());
         this.setOpaque(true);
         this.sampleView.addActionListener(new LinkToggleListener(this));
         this.primarySizeCombo.addActionListener(new PrimarySizeListener(this));
         this.secondarySizeCombo.addActionListener(new SecondarySizeListener(this));
         // fontListener is registered for primaryFontType alone.
         this.context().getFontManager().addListener(primaryFontType, this.fontListener);
         break;
      }

      if (DebugFlags.enabled) {
         RuntimeFlags.bypass = !bypass;
      }

   }

   private Component buildPanel() {
      // The check box starts selected when primaryFontType is unlocked, and each combo starts at
      // the other type's size minus 7, e.g. size 10 gives index 3.
      this.defaultCheck = new JCheckBox(LabelKeys.CUSTOM_SIZE.text());
      JCheckBox check = this.defaultCheck;
      boolean selected = this.primaryFontType.fontData().isLocked();
      if (!RuntimeFlags.bypass) {
         if (selected) {
            selected = false;
         } else {
            selected = true;
         }
      }

      check.setSelected(selected);
      this.defaultCheck.addActionListener(new FontPairCheckListener(this));
      this.primarySizeCombo = new TComboBox(this.sizeItems);
      this.primarySizeCombo.setSelectedIndex(this.secondaryFontType.fontData().getFontSize() - 7);
      this.secondarySizeCombo = new TComboBox(this.sizeItems);
      this.secondarySizeCombo.setSelectedIndex(this.primaryFontType.fontData().getFontSize() - 7);
      JPanel sizes = new JPanel();
      JPanel row = FontUtils.createPanel();
      row.add(new JLabel(LabelKeys.SIZE.text()));
      row.add(FontUtils.createGap());
      row.add(new JLabel(LabelKeys.SECONDARY_SIZE.text()));
      sizes.add(row);
      row = FontUtils.createPanel();
      row.add(this.primarySizeCombo);
      row.add(FontUtils.createGap());
      row.add(this.secondarySizeCombo);
      sizes.add(row);
      sizes.add(this.sampleView);
      // Both combos get a fixed 50-pixel width and the secondary combo's preferred height.
      this.secondarySizeCombo.setPreferredSize(new Dimension(50, this.secondarySizeCombo.getPreferredSize().height));
      this.primarySizeCombo.setPreferredSize(new Dimension(50, this.secondarySizeCombo.getPreferredSize().height));
      JPanel panel = FontUtils.createPanel();
      panel.add(FontUtils.createRow(this.defaultCheck, Box.createHorizontalGlue()));
      panel.add(sizes);
      return panel;
   }

   private void updateEnabled() {
      boolean bypass = RuntimeFlags.bypass;
      TToggleButton toggle = this.sampleView;
      // The toggle and both combos are enabled only while primaryBold is false.
      boolean enabled = this.primaryBold;
      if (!bypass) {
         if (enabled) {
            enabled = false;
         } else {
            enabled = true;
         }
      }

      toggle.setEnabled(enabled);
      TComboBox secondary = this.secondarySizeCombo;
      boolean secondaryEnabled = this.primaryBold;
      if (!bypass) {
         if (secondaryEnabled) {
            secondaryEnabled = false;
         } else {
            secondaryEnabled = true;
         }
      }

      secondary.setEnabled(secondaryEnabled);
      TComboBox primary = this.primarySizeCombo;
      boolean primaryEnabled = this.primaryBold;
      if (!bypass) {
         if (primaryEnabled) {
            primaryEnabled = false;
         } else {
            primaryEnabled = true;
         }
      }

      primary.setEnabled(primaryEnabled);
      this.sampleView.setState(this.secondaryBold);
      boolean state = this.primaryBold;
      FontPairPanel panel;
      if (!bypass) {
         // When primaryBold is set the combos show inherited sizes: the primary combo that of
         // secondaryFontType's parent font, the secondary combo that of primaryFontType's
         // grandparent font.
         if (state) {
            this.primarySizeCombo.select(this.secondaryFontType.getParentFont().fontData().getFontSize() - 7);
            this.secondarySizeCombo.select(this.primaryFontType.getParentFont().getParentFont().fontData().getFontSize() - 7);
            if (!bypass) {
               return;
            }
         }

         panel = this;
         if (bypass) {
            panel.secondarySizeCombo.select(this.primarySizeCombo.getSelectedIndex());
            return;
         }

         state = panel.secondaryBold;
      }

      // Otherwise, with secondaryBold set the secondary combo copies the primary index, e.g.
      // primary index 5 (size 12) makes the secondary show 12 too.
      if (!state) {
         return;
      }

      panel = this;
      panel.secondarySizeCombo.select(this.primarySizeCombo.getSelectedIndex());
   }

   /**
    * Reads both lock flags crosswise, sets the check box to the inverse of primaryBold and the
    * combos to the fonts' own sizes, then lets updateEnabled replace the combos with inherited or
    * linked sizes.
    */
   public void loadFonts() {
      this.primaryBold = this.secondaryFontType.fontData().isLocked();
      this.secondaryBold = this.primaryFontType.fontData().isLocked();
      this.sampleView.setState(this.secondaryBold);
      JCheckBox check = this.defaultCheck;
      boolean selected = this.primaryBold;
      if (!RuntimeFlags.bypass) {
         if (selected) {
            selected = false;
         } else {
            selected = true;
         }
      }

      check.setSelected(selected);
      this.primarySizeCombo.select(this.secondaryFontType.fontData().getFontSize() - 7);
      this.secondarySizeCombo.select(this.primaryFontType.fontData().getFontSize() - 7);
      this.updateEnabled();
   }

   /**
    * Writes the flags back crosswise and sets both fonts even when unchanged; each size is the
    * combo index plus 7, and deriveFont keeps the current family and style, so index 5 yields a
    * 12-point copy.
    */
   public void applyFonts() {
      this.context().getFontManager().setFontLocked(this.secondaryFontType, this.primaryBold);
      this.context().getFontManager().setFontLocked(this.primaryFontType, this.secondaryBold);
      int primarySize = this.primarySizeCombo.getSelectedIndex() + 7;
      Font primaryFont = this.secondaryFontType.font().deriveFont((float)primarySize);
      this.context().getFontManager().setFont(this.secondaryFontType, primaryFont);
      int secondarySize = this.secondarySizeCombo.getSelectedIndex() + 7;
      Font secondaryFont = this.primaryFontType.font().deriveFont((float)secondarySize);
      this.context().getFontManager().setFont(this.primaryFontType, secondaryFont);
   }

   /**
    * Static accessors give other classes in the package access to the private state; the setters
    * return the value they store.
    */
   static void refreshEnabled(FontPairPanel panel) {
      panel.updateEnabled();
   }

   static boolean setSecondaryBold(FontPairPanel panel, boolean value) {
      return panel.secondaryBold = value;
   }

   static boolean isSecondaryBold(FontPairPanel panel) {
      return panel.secondaryBold;
   }

   static TComboBox getPrimarySizeCombo(FontPairPanel panel) {
      return panel.primarySizeCombo;
   }

   static TComboBox getSecondarySizeCombo(FontPairPanel panel) {
      return panel.secondarySizeCombo;
   }

   static boolean setPrimaryBold(FontPairPanel panel, boolean value) {
      return panel.primaryBold = value;
   }

   static JCheckBox getDefaultCheck(FontPairPanel panel) {
      return panel.defaultCheck;
   }

   static boolean isPrimaryBold(FontPairPanel panel) {
      return panel.primaryBold;
   }
}

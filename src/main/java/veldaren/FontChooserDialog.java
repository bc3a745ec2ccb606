/*
 * Modal dialog that lets the user pick a font family, a base size and, when isUsable allows, a
 * second derived size, then turns those choices into Font objects. The constructor lays out the
 * rows on a GridBagLayout, wires item listeners on the combo boxes and a preview toggle, and shows
 * the dialog. onOk reads the combo indices and builds baseFont from the family and size, then
 * derivedFont from baseFont; callers read them through getBaseFont and getDerivedFont. The Reset
 * button restores the default family at size 13 with derived size 11 and marks the dialog applied.
 * chooseFont wraps the whole sequence for callers that need only the base font.
 */
package veldaren;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import ji18n.Language;
import jutils.OkCancelDialog;
import jutils.UiUtils;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagLabel;
import obtator.ji18n.LocaleUtil;

public class FontChooserDialog extends OkCancelDialog {
   /**
    * Set once by the static block at class load: Verdana when a matching family is installed and
    * no CJK locale is active, otherwise Dialog.
    */
   public static String defaultFontFamily;
   public static final String FONT_VERDANA = "Verdana";
   public static final String FONT_DIALOG = "Dialog";
   public static final int SMALL_SIZE = 10;
   public static final int DEFAULT_SIZE = 13;
   public static final int MEDIUM_SIZE = 11;
   public static final Font DEFAULT_FONT = new Font(FONT_DIALOG, Font.PLAIN, DEFAULT_SIZE);
   public static final Font DEFAULT_FAMILY_FONT = new Font(FontChooserDialog.defaultFontFamily, Font.PLAIN, DEFAULT_SIZE);
   /**
    * Entry i stands for size i + 7, which onOk relies on when it adds minSize to the selected
    * index.
    */
   public static final String[] SIZE_LABELS = new String[]{"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
   /**
    * Size of the first entry in SIZE_LABELS; onOk maps base-box index 0 to this value.
    */
   private static int minSize = 7;
   public static final String[] SIZE_OPTIONS = new String[]{"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
   /**
    * Size of the first entry in SIZE_OPTIONS; onOk maps derived-box index 0 to this value.
    */
   private static int sizeOffset = 7;
   private JComboBox baseSizeBox;
   private JComboBox derivedSizeBox;
   private String[] familyNames;
   private JComboBox familyBox;
   private Font baseFont;
   private Font derivedFont;
   private JLabel noteLabel;
   /**
    * Mirrored onto the preview button by setPreviewEnabled and read by the listener classes
    * through previewEnabledOf.
    */
   private boolean previewEnabled;
   private PreviewButton preview;
   /**
    * Set by the Reset button and cleared only through clearApplied.
    */
   private boolean applied;

   public Font getBaseFont() {
      return this.baseFont;
   }

   public Font getDerivedFont() {
      return this.derivedFont;
   }

   public boolean isApplied() {
      return this.applied;
   }

   private ClientApp getSettings() {
      return ClientApp.getInstance();
   }

   public FontChooserDialog(JFrame frame, boolean withHelp) {
      super(frame);
      this.baseSizeBox = new JComboBox(SIZE_LABELS);
      this.derivedSizeBox = new JComboBox(SIZE_OPTIONS);
      this.familyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      this.familyBox = new JComboBox(this.familyNames);
      this.noteLabel = new TagLabel(LabelKeys.SECONDARY_FONT_SIZE);
      this.preview = new PreviewButton();
      // When BuildFlags.flag is set, every layout step is skipped, and with help requested the
      // constructor only sets the title and returns.
      boolean flag = BuildFlags.flag;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.add(new TagLabel("Select_Font_Style"), new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 17, 0, FontUtils.LABEL_INSETS, 0, 0));
      panel.add(this.familyBox, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, 17, 0, FontUtils.FIELD_INSETS, 0, 0));
      JPanel sizePanel = FontUtils.createFlowPanel(2);
      sizePanel.add(new TagLabel(LabelKeys.FONT_SIZE));
      // Help icons beside the size labels appear only when withHelp is true; chooseFont passes
      // false.
      boolean show = withHelp;
      if (!flag) {
         if (show) {
            sizePanel.add(FontUtils.createSpacer());
            sizePanel.add(HelpIcon.create(LabelKeys.FONT_SIZE_INFO.getText()));
         }

         panel.add(sizePanel, new GridBagConstraints(1, 2, 2, 2, 1.0D, 0.0D, 17, 0, FontUtils.LABEL_INSETS, 0, 0));
         show = withHelp;
      }

      addPreview: {
         if (!flag) {
            if (show) {
               // The preview toggle is added only when help is requested and isUsable returns
               // true.
               show = this.isUsable();
               if (flag) {
                  break addPreview;
               }

               if (show) {
                  panel.add(this.preview, new GridBagConstraints(3, 2, 1, 4, 1.0D, 0.0D, 17, 0, FontUtils.LABEL_INSETS, 0, 0));
                  this.preview.addActionListener(new PreviewToggleListener(this));
               }
            }

            panel.add(this.baseSizeBox, new GridBagConstraints(2, 2, 1, 2, 1.0D, 0.0D, 17, 2, FontUtils.FIELD_INSETS, 0, 0));
            if (flag) {
               return;
            }

            show = withHelp;
         }
      }

      FontChooserDialog dialog;
      // The derived-size row and its item listener are set up only under the same two conditions
      // as the preview toggle; otherwise derivedSizeBox is never placed and its selection is not
      // watched.
      if (show) {
         dialog = this;
         if (flag) {
            dialog.setTitle(Language.get("Font_Settings"));
            return;
         }

         if (dialog.isUsable()) {
            JPanel derivedPanel = FontUtils.createFlowPanel(2);
            derivedPanel.add(this.noteLabel);
            if (!flag) {
               if (withHelp) {
                  derivedPanel.add(FontUtils.createSpacer());
                  derivedPanel.add(HelpIcon.create(LabelKeys.SECONDARY_FONT_SIZE_INFO.getText()));
               }

               panel.add(derivedPanel, new GridBagConstraints(1, 4, 1, 4, 1.0D, 0.0D, 17, 0, FontUtils.LABEL_INSETS, 0, 0));
               panel.add(this.derivedSizeBox, new GridBagConstraints(2, 4, 1, 4, 1.0D, 0.0D, 17, 2, FontUtils.FIELD_INSETS, 0, 0));
            }

            this.derivedSizeBox.addItemListener(new DerivedSizeListener(this));
         }
      }

      this.baseSizeBox.addItemListener(new BaseSizeListener(this));
      this.familyBox.addItemListener(new FontFamilyListener(this));
      this.setContent((JComponent)panel);
      this.addExtraButton(Language.get("Reset"));
      this.pack();
      this.showDialog();
      dialog = this;
      dialog.setTitle(Language.get("Font_Settings"));
   }

   /**
    * With BuildFlags.flag unset, returns false only when the layout is not classic and the font
    * settings include FontType.MOSAIC; a classic layout is always usable.
    */
   public boolean isUsable() {
      boolean flag = BuildFlags.flag;
      boolean usable = this.getSettings().getLayoutSettings().isClassic();
      if (!flag) {
         if (!usable) {
            usable = this.getSettings().getFontSettings().contains(FontType.MOSAIC);
            if (flag) {
               return usable;
            }

            if (usable) {
               return false;
            }
         }

         usable = true;
      }

      return usable;
   }

   public boolean isPreviewEnabled() {
      return this.previewEnabled;
   }

   /**
    * Keeps the flag and the button's active look in step; the repaint shows the change at once.
    */
   public void setPreviewEnabled(boolean enabled) {
      this.previewEnabled = enabled;
      this.preview.setActive(enabled);
      this.preview.repaint();
   }

   public void clearApplied() {
      this.applied = false;
   }

   /**
    * Copies a font's size and family into the combo boxes: size 13 selects "13", and a font named
    * "Default" selects Dialog. Under JComboBox rules, a value that is not in a non-editable list
    * leaves that box's selection unchanged.
    */
   public void selectFont(Font font) {
      boolean flag = BuildFlags.flag;
      JComboBox box = this.baseSizeBox;
      if (!flag) {
         if (box != null) {
            this.baseSizeBox.setSelectedItem(String.valueOf(font.getSize()));
         }

         box = this.familyBox;
      }

      if (!flag) {
         if (box == null) {
            return;
         }

         box = this.familyBox;
      }

      String family = "Default";
      if (!flag) {
         family = family.equals(font.getName()) ? FONT_DIALOG : font.getName();
      }

      box.setSelectedItem(family);
   }

   /**
    * Selects the derived size by its label, so 11 selects "11".
    */
   public void selectSize(int size) {
      JComboBox box = this.derivedSizeBox;
      if (!BuildFlags.flag) {
         if (box == null) {
            return;
         }

         box = this.derivedSizeBox;
      }

      box.setSelectedItem(String.valueOf(size));
   }

   /**
    * Returns false and shows a message when no base size or no family is selected, which keeps the
    * dialog open; otherwise builds baseFont and, from it, derivedFont.
    */
   @Override
   public boolean onOk() {
      boolean flag = BuildFlags.flag;
      int selectedIndex = this.baseSizeBox.getSelectedIndex();
      int result = selectedIndex;
      if (!flag) {
         if (result != -1) {
            String family = (String)this.familyBox.getSelectedItem();
            if (!flag) {
               if (family == null) {
                  UiUtils.showMessage(this, Language.get("Please_select_a_font_style"));
                  return false;
               }

               this.baseSizeBox.setSelectedIndex(selectedIndex);
               this.familyBox.setSelectedItem(family);
               // Size comes from the index, not the label: index 6 gives 7 + 6 = 13, matching the
               // "13" entry.
               this.baseFont = new Font(family, Font.PLAIN, minSize + selectedIndex);
            }

            JComboBox box = this.derivedSizeBox;
            if (!flag) {
               if (box == null) {
                  return true;
               }

               box = this.derivedSizeBox;
            }

            // Derived index 4 gives 4 + 7 = 11; deriveFont keeps the family and style of baseFont.
            int derivedSize = box.getSelectedIndex() + sizeOffset;
            this.derivedFont = this.baseFont.deriveFont((float)derivedSize);
            return true;
         }

         UiUtils.showMessage(this, Language.get("Please_select_a_font_size"));
         result = 0;
      }

      return (result & 1) != 0;
   }

   /**
    * Handles the extra Reset button: after confirmation, restores defaultFontFamily at size 13,
    * derived size 11, turns the preview on and marks the dialog applied. Declining leaves
    * everything unchanged.
    */
   @Override
   public void on3dButn() {
      FontChooserDialog dialog = this;
      if (!BuildFlags.flag) {
         if (!UiUtils.confirm((Component)dialog, LabelKeys.RESET_FONTS_QUESTION.getText())) {
            return;
         }

         this.selectFont(new Font(defaultFontFamily, Font.PLAIN, DEFAULT_SIZE));
         this.selectSize(MEDIUM_SIZE);
         this.setPreviewEnabled(true);
         dialog = this;
      }

      dialog.applied = true;
   }

   /**
    * Builds a dialog without help icons, preselects the given family and size, and returns the
    * chosen base font, or null when showModal reports the dialog was not confirmed.
    */
   public static Font chooseFont(JFrame frame, String family, int size) {
      FontChooserDialog dialog = new FontChooserDialog(frame, false);
      dialog.selectFont(new Font(family, Font.PLAIN, size));
      FontChooserDialog shown = dialog;
      if (!BuildFlags.flag) {
         if (!shown.showModal()) {
            return null;
         }

         shown = dialog;
      }

      return shown.getBaseFont();
   }

   // Accessors used by the listener classes.
   static JComboBox baseSizeBoxOf(FontChooserDialog dialog) {
      return dialog.baseSizeBox;
   }

   static JComboBox derivedSizeBoxOf(FontChooserDialog dialog) {
      return dialog.derivedSizeBox;
   }

   static boolean previewEnabledOf(FontChooserDialog dialog) {
      return dialog.previewEnabled;
   }

   static {
      // Prefer Verdana when it is installed.
      if (!LocaleUtil.isCjkLocaleInUse()) {
         String[] availableFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
         String found = null;
         for (String family : availableFamilies) {
            if (UiUtils.matches("Verdana", family)) {
               found = "Verdana";
               break;
            }
         }

         // Stores the constant "Verdana" rather than the installed name that matched.
         defaultFontFamily = found != null ? found : "Dialog";
      } else {
         // CJK locales use Dialog without scanning the installed families.
         defaultFontFamily = "Dialog";
      }
   }
}

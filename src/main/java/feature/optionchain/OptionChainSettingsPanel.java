/*
 * Builds the option chain settings page and moves values between it and an OptionChainConfig. The
 * constructor stacks a titled display options box, the chain table settings and a font size panel.
 * load copies the config into the widgets before the base load, then fills the chain settings.
 * save writes the chain settings and widget values back, applies the font choice, then calls the
 * base save.
 */
package feature.optionchain;

import feature.configure.FontSizePanel;
import feature.font.FontType;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

import scanner.sidecar.StackLayout;

import trader.action.ActionException;
import trader.common.FontUtils;
import trader.common.tag.ChoiceSelector;
import trader.common.tag.LabelKeys;
import trader.common.tag.LabeledCheckBox;
import trader.common.tag.TagKey;
import trader.configuration.data.ConfigHolder;
import trader.configuration.data.ConfigPanel;
import trader.option.chain.ChainSettingsPanel;

import obtator.jutils.DebugFlags;

public class OptionChainSettingsPanel extends ConfigPanel {

    private final OptionChainConfig config;
    private final ChainSettingsPanel chainTable;
    private final LabeledCheckBox showPricesInVolatility;
    private final LabeledCheckBox showExpirationHeaders;
    private final ChoiceSelector viewSelector;
    private final FontSizePanel fontPanel;

    public OptionChainSettingsPanel(OptionChainConfig config) {
        super(config, false);

        boolean flag = OptionChainController.legacyMode;
        this.chainTable = new ChainSettingsPanel(LabelKeys.OPTION_CHAIN_SETTINGS.text(), true);
        this.showPricesInVolatility = new LabeledCheckBox(new TagKey("Show_prics_in_volatility"));
        this.showExpirationHeaders = new LabeledCheckBox(new TagKey("Show_expiration_headers"));
        this.viewSelector = new ChoiceSelector(LabelKeys.PRIMARY_VIEW, LabelKeys.SECONDARY_VIEW, true);

        this.config = config;

        // Children go in the order added: header box, a 10 pixel gap, chain settings, another 10
        // pixel gap, font sizes, then vertical glue below them.
        setLayout(new StackLayout());
        add(buildHeaderPanel());
        add(Box.createVerticalStrut(10));
        this.fontPanel = new FontSizePanel(FontType.OPTION_CHAIN);
        add(chainTable);
        add(Box.createVerticalStrut(10));
        add(this.fontPanel);
        add(Box.createVerticalGlue());
        if (flag) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    /**
     * Puts the two check boxes and the view choice into one inner panel, each wrapped and followed
     * by a 5 pixel strut, inside a box titled with the display options label.
     */
    private JPanel buildHeaderPanel() {
        int strutHeight = 5;
        JPanel result = FontUtils.createPanel(3);
        result.setBorder(FontUtils.createTitledBorder(LabelKeys.DISPLAY_OPTIONS.text()));

        JPanel panel = FontUtils.createPanel(1);
        panel.add(FontUtils.wrap(showPricesInVolatility));
        panel.add(Box.createVerticalStrut(strutHeight));
        panel.add(FontUtils.wrap(showExpirationHeaders));
        panel.add(Box.createVerticalStrut(strutHeight));
        panel.add(FontUtils.wrap(viewSelector));
        panel.add(Box.createVerticalStrut(strutHeight));
        result.add(FontUtils.wrap((Component) panel));
        return result;
    }

    @Override
    public void load(ConfigHolder holder) {
        showPricesInVolatility.setSelected(this.config.isShowPricesInVolatility());
        showExpirationHeaders.setSelected(this.config.isShowExpirationHeaders());
        viewSelector.setSelection(this.config.getViewSelection());

        // The widgets are set from the config before the base load runs. The chain settings panel
        // is filled last, from the config's own chain settings object.
        super.load(holder);
        chainTable.load(this.config.getChainSettings());
    }

    @Override
    public void save(ConfigHolder holder) throws trader.action.ValidationException {
        // Chain settings are saved first. If this throws, none of the lines below run, so the
        // config keeps its previous flags and view choice and the font choice is not applied.
        this.chainTable.save(this.config.getChainSettings());

        this.config.setShowPricesInVolatility(showPricesInVolatility.isSelected());
        this.config.setShowExpirationHeaders(showExpirationHeaders.isSelected());
        this.config.setViewSelection(viewSelector.getSelection());
        // The font panel applies its choice before the base save.
        this.fontPanel.onOK();
        super.save(holder);
    }
}

/*
 * Tree node for similar-products settings that builds its SimilarProductsPanel lazily on the first
 * getPanel call and keeps a reference to it. Applying, command handling and listener cleanup all
 * go through that reference; apply and cleanup do nothing while the panel hasn't been built.
 */
package feature.configure.plugins.custom;

import feature.configure.ApplyableNode;
import feature.configure.ConfigException;
import feature.configure.ConfigurationCommand;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JPanel;
import javax.swing.JTree;

import jclient.ApplicationMode;

import scanner.similarproducts.SimilarProductsPanel;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public class SimilarProductsConfigPlugin extends ConfigTreeNode implements ApplyableNode {
	private SimilarProductsPanel similarProductsPanel;

	public SimilarProductsConfigPlugin(ConfigTreeNode parent) {
		super(parent, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName() {
		return similarProductsTag;
	}

	@Override
	public ButtonConfig icon(JTree tree, boolean expanded) {
		return IconResources.SIMILAR_PRODUCTS;
	}

    @Override
    public ConfigPanelBase getPanel() {
        if (!isSelected()) {
            setPanel(createSimilarPanel());
            setSelected(true);
        }
        return super.getPanel();
    }
    
	@Override
	protected void clearListeners() {
	    if (similarProductsPanel != null)
	        similarProductsPanel.destroy();
		super.clearListeners();
	}

	
	/* (non-Javadoc)
	 * @see feature.configure.plugins.generic.ConfigTreeNode#applyPanel()
	 */
	public void applyPanel(boolean validating) throws ConfigException {
        // Returns without calling the base applyPanel; nothing is applied until the panel exists.
        if (similarProductsPanel == null)
            return;

        similarProductsPanel.apply(validating);
	}
	
	private BaseFormPanel createSimilarPanel() {
	    // The assignment inside the call stores the panel in the field before createPanel wraps
	    // it, so apply and commands can reach it.
	    return createPanel((JPanel) (similarProductsPanel = new SimilarProductsPanel(getConfigContext())));
	}

    public Runnable getCommandTask(ConfigurationCommand command) {
        // The command's data is cast to Integer and passed as an int to getTask.
        return similarProductsPanel.getTask(((Integer)command.data()).intValue());
    }

    public void runCommand(ConfigurationCommand command) {
        // Only OPEN_SIMILAR_PRODUCTS runs; other commands are ignored.
        if (command == ConfigurationCommand.OPEN_SIMILAR_PRODUCTS)
                similarProductsPanel.runTask(getCommandTask(command));
    }
}

/*
 * Configuration page for rollover options, passed LabelKeys.ROLLOVER_OPTIONS and
 * ApplicationMode.FINANCIAL_DATA. Its only content is a font-size panel for the rollover font
 * type. The same panel instance is returned on every createComponent call, save applies it through
 * onOK, and load and cancel do nothing.
 */
package feature.optionhedger.rollover;

import feature.configure.FontSizePanel;
import feature.font.FontType;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ValidationException;
import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigPage;

public class RolloverConfigPage extends ConfigPage
{
	private FontSizePanel fontPanel = new FontSizePanel( FontType.ROLLOVER_OPTIONS ) ;
	
	public RolloverConfigPage()	
	{
		super( LabelKeys.ROLLOVER_OPTIONS, ApplicationMode.FINANCIAL_DATA );
	}
 
    @Override
	public void load (JComponent component)
	{
	}

	@Override
	public JComponent createComponent (IContentProvider parent)
	{
        return fontPanel;
	}

	
	@Override
	public void save(JComponent component) throws ValidationException 
	{
		fontPanel.onOK();
	}

	@Override
	public void cancel (JComponent component)
	{
	}
}

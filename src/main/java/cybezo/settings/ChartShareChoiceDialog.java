/*
 * Shows a localized dialog with Merge, Clear and Cancel buttons over the owning ChartConfigPanel
 * and maps the chosen label to a TrendlineShareManager.ToShareChoices value.
 */
package cybezo.settings;

import com.ib.chart.share.ShareChoicesFunctor;
import com.ib.chart.share.TrendlineShareManager;

import ji18n.Language;

import jutils.Dialogs;

class ChartShareChoiceDialog extends ShareChoicesFunctor
{
    ChartShareChoiceDialog(ChartConfigPanel owner, TrendlineShareManager shareManager)
    {
        super(shareManager);
        this.owner = owner;
    }

    @Override
    public TrendlineShareManager.ToShareChoices apply(Void ignored)
    {boolean checksDisabled=ChartWindowConfig.checksDisabled;
        String s = Language.get("Merge");
        String s1 = Language.get("Clear");
        String s2 = Language.get("Cancel");
        Object aobj[] = {
            s, s1, s2
        };
        Object obj = Dialogs.showOptions(owner, Language.get("Multiple_chart_windows"), 1, aobj, 2).getValue();
        
        // Cancel is the fallback: with ChartWindowConfig.checksDisabled false, any result that is
        // not a String keeps the Cancel label.
        String s3 = s2;
        if(!checksDisabled)
        {
            if(obj instanceof String)
            {
                s3 = (String)obj;
            }
            
        }
        else
        {
            s3 = (String)obj;
        }
        
        String s4 = s3;
        
        // The choice is matched against the same localized strings shown on the buttons, so Merge
        // gives MERGE, Clear gives CLEAR and anything else gives CANCEL.
        boolean matches = s.equals(s4);
            
        if(!checksDisabled)
        {
            if(matches)
            {
                return TrendlineShareManager.ToShareChoices.MERGE;
            }
            matches = s1.equals(s4);
        }
        return matches ? TrendlineShareManager.ToShareChoices.CLEAR : TrendlineShareManager.ToShareChoices.CANCEL;
    }

    final ChartConfigPanel owner;
}

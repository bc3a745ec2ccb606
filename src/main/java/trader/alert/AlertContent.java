package trader.alert;

import belvalio.AbstractContent;

/**
 * Saved state of an alerts window; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class AlertContent extends AbstractContent
{
}

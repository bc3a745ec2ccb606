package jclient.page;

import belvalio.AbstractContent;

/**
 * Saved state of a completed orders page; one of the kinds of content the settings file may hold
 * (belvalio.ListOfContents lists them).
 */
public class CompletedOrdersPageContent extends AbstractContent {
}

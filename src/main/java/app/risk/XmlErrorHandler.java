/*
 * SAX handler that makes recoverable parse errors fatal by rethrowing them. Warnings are only
 * logged with their line number, system id and message.
 */
package app.risk;

import jutils.ArrayUtils;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class XmlErrorHandler extends DefaultHandler {
  @Override
  public void error(SAXParseException e) throws SAXParseException {
    throw e;
  }
  
  @Override
  public void warning(SAXParseException e) throws SAXParseException {
    ArrayUtils.log("** Warning, line " + e.getLineNumber() + ", uri " + e.getSystemId());
    ArrayUtils.log("   " + e.getMessage());
  }
}

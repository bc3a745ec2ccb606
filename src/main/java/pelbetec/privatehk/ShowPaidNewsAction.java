/*
 * Opens a news item built from the hotkey argument in the session's news details view. The
 * argument is split on commas into link, title, description and content file, with an optional
 * fifth part of colon-separated conids. The content is read from the file when it exists,
 * otherwise through ArrayUtils.readText. Any failure is logged rather than thrown.
 */
package pelbetec.privatehk;

import feature.rss.NewsItem;
import feature.rss.details.NewsDetailsManager;
import feature.rss.newswire.NewswireContent;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import jutils.ArrayUtils;

class ShowPaidNewsAction extends PrivateHotkeyAction
  {
    final SimulationMgr observee;

    ShowPaidNewsAction(SimulationMgr simulationMgr, String name)
    {
      super(name);
      this.observee = simulationMgr;
    }

    @Override
    public void perform(ClientApp app, Component component)
      throws HotkeyException
    {
      String argument = getArgument();
      // With fewer than four comma parts, the usage text is printed instead. A comma inside any
      // field splits it and moves the later fields along, and parts past the fifth are ignored.
      if ((!ArrayUtils.isNotEmpty(argument)) || (getArgument().split(",").length < 4)) {
        output().print("Format: LINK,NEWS_TITLE,DESCRIPTION,CONTENT_FILE (the news article will be read from file CONTENT_FILE if exists), [optional]conid1:conid2:...");
      } else {
        try
        {
          NewsDetailsManager newsDetails = app.features().newsDetails();
          String[] parts = argument.split(",");
          String link = parts[0];
          String title = parts[1];
          String description = parts[2];
          String contentFile = parts[3];
          String conidList = parts.length > 4 ? parts[4] : null;
          int[] conids = null;
          if (conidList != null)
          {
            String[] conidTexts = conidList.split(":");
            conids = new int[conidTexts.length];
            int count = 0;
            // Each conid that fails to parse is reported and skipped, and count advances only for
            // parsed ones: "1:x:3" gives a count of 2.
            for (String conidText : conidTexts) {
              try
              {
                int conid = Integer.parseInt(conidText);
                conids[(count++)] = conid;
              }
              catch (Exception parseException)
              {
                output().print("Can not parse conid from " + conidText);
              }
            }
            // Shrinks the array to the parsed conids so that no unfilled zero entries are passed
            // on: "1:x:3" becomes {1,3}.
            if (count < conids.length)
            {
              int[] parsedConids = new int[count];
              System.arraycopy(conids, 0, parsedConids, 0, count);
              conids = parsedConids;
            }
          }
          output().print("Loading from " + contentFile);
          String content = null;
          try
          {
            if (new File(contentFile).exists())
            {
              FileReader reader = new FileReader(contentFile);
              // A single read fills at most 20000 characters. The unfilled tail of the buffer is
              // NUL characters, which trim strips along with surrounding whitespace.
              char[] buffer = new char[20000];
              reader.read(buffer);
              content = new String(buffer).trim();
            }
            else
            {
              content = ArrayUtils.readText(contentFile);
            }
          }
          catch (Exception readException)
          {
            // A read failure ends the action before any news item is built.
            ArrayUtils.logError(readException);
            return;
          }
          String eventId = "eventId";
          NewswireContent newswireContent = new NewswireContent(
            content, 
            conids);
          NewsItem newsItem = new NewsItem(
            eventId, 
            title, 
            description, 
            link, 
            new Date(), 
             newswireContent);
          // The link goes both inside the item and as its own argument, along with the component
          // the hotkey was invoked from.
          newsDetails.open(newsItem, link, component);
        }
        catch (Exception ex)
        {
          ArrayUtils.logError(ex);
        }
      }
    }
  }

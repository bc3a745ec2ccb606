/*
 * Accepts file names that end in .html in any letter case, so Page.HTML passes and page.htm does
 * not; with RssUtil.FLAG clear, names ArrayUtils.isNotEmpty rejects are refused first.
 */
package feature.rss;

import java.io.File;
import java.io.FilenameFilter;

import jutils.ArrayUtils;

final class HtmlFileFilter implements FilenameFilter
{
   @Override
   public boolean accept(File dir, String fName)
   {
      boolean bypass = RssUtil.FLAG;
      boolean flag = ArrayUtils.isNotEmpty(fName);
      if(!bypass)
         if (!flag)
         return false;
      
      boolean ret = fName.toLowerCase().endsWith(".html");
      if(bypass)
        return ret; 
      if (ret)
         return true;
      return false;
   }
}

/*
 * Fills list entries for wiki folders with the default filling followed by the inherited fillName
 * step; unlike the file controller it does not touch the size.
 */
package valdator.desk4web.wiki.list.displaycontroller;

import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

public class D4wWikiFolderDisplayController extends DefaultDisplayController
{
  public D4wWikiFolderDisplayController()
  {
  }

  public void fillEntryBean(WebContext webContext, ListEntryBean entryBean) throws Exception
  {
    super.fillEntryBean(webContext, entryBean);
    fillName();
  }
}

/*
 * Fills list entries for wiki files. After the default filling it replaces the name with the
 * object's display name and, while the size is still -1, sets it from the content size. Both steps
 * work on the inherited listEntryBean field, not on the parameter passed in.
 */
package valdator.desk4web.wiki.list.displaycontroller;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.list.displaycontroller.DefaultDisplayController;
import valdator.roiwebui.list.entrybeans.FileObjectEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

public class D4wWikiFileDisplayController extends DefaultDisplayController
{
  public D4wWikiFileDisplayController()
  {
  }

  public void fillEntryBean(WebContext webContext, ListEntryBean entryBean) throws Exception
  {
    super.fillEntryBean(webContext, entryBean);
    fillName();
    fillSize();
  }

  public synchronized void fillName()
  {
    String name = "";
    try
    {
      GlobalObjectClientBean globalObject = (GlobalObjectClientBean) listEntryBean.getObject();
      name = globalObject.getDisplayName();
      listEntryBean.setName(name);
    }
    catch (Exception e)
    {
      // Any failure, such as an object that is not a GlobalObjectClientBean, leaves an empty name.
      listEntryBean.setName("");
    }
  }

  public synchronized void fillSize()
  {
    FileObjectEntryBean entryBean = (FileObjectEntryBean) listEntryBean;
    if (entryBean.getSize() == -1)
    {
      try
      {
        FileObjectClientBean fileObject = (FileObjectClientBean) entryBean.getObject();
        // Integer division gives whole kilobytes, e.g. 3000 bytes becomes 2; a failed read stores
        // 0.
        entryBean.setSize(fileObject.getContentSize() / 1024);
      }
      catch (Exception e)
      {
        entryBean.setSize(0);
      }
    }
  }
}

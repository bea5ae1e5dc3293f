/*
 * Turns a wiki folder object into a FolderObjectEntryBean showing its name, modification date and
 * id as text. The argument must be a GlobalObjectClientBean; otherwise the cast throws
 * ClassCastException to the caller.
 */
package valdator.desk4web.wiki.list.entrycontroller;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.list.entrybeans.FolderObjectEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

public class D4wWikiFolderEntryController implements ListEntryControllerInterface
{

  @Override
  public ListEntryBean fillEntryBean(WebContext webContext, Object object) throws Exception
  {
    GlobalObjectClientBean f = (GlobalObjectClientBean) object;
    FolderObjectEntryBean entryBean = new FolderObjectEntryBean(object);
    entryBean.setName(f.getName());
    entryBean.setDate(f.getLastModifyDate());
    entryBean.setId("" + f.getId());
    return (entryBean);
  }
}

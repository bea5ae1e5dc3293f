/*
 * Turns a wiki file object into a FileObjectEntryBean for the list, copying its modification date
 * and its id as text. The shown name is the description, or the object's name when the description
 * is null or empty. A non-GlobalObjectClientBean argument throws ClassCastException to the caller.
 */
package valdator.desk4web.wiki.list.entrycontroller;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roiwebui.list.entrybeans.FileObjectEntryBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

public class D4wWikiFileEntryController implements ListEntryControllerInterface
{

  @Override
  public ListEntryBean fillEntryBean(WebContext webContext, Object object) throws Exception
  {

    GlobalObjectClientBean f = (GlobalObjectClientBean) object;
    FileObjectEntryBean entryBean = new FileObjectEntryBean(object);
    String name = f.getDescription();
    if (name == null || name.length() == 0)
    {
      name = f.getName();
    }
    entryBean.setName(name);
    entryBean.setDate(f.getLastModifyDate());
    entryBean.setId("" + f.getId());

    return (entryBean);
  }
}

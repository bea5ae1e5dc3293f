/*
 * Turns a wiki mount point object into a D4wWikiMountPointEntryBean, which lists it as a
 * non-folder, with its name, modification date and id as text. A non-GlobalObjectClientBean
 * argument throws ClassCastException to the caller.
 */
package valdator.desk4web.wiki.list.entrycontroller;

import valdator.desk4web.wiki.list.entrybeans.D4wWikiMountPointEntryBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

public class D4wWikiMountPointEntryController implements ListEntryControllerInterface
{

  @Override
  public ListEntryBean fillEntryBean(WebContext webContext, Object object) throws Exception
  {
    GlobalObjectClientBean f = (GlobalObjectClientBean) object;
    D4wWikiMountPointEntryBean entryBean = new D4wWikiMountPointEntryBean(object);
    entryBean.setName(f.getName());
    entryBean.setDate(f.getLastModifyDate());
    entryBean.setId("" + f.getId());
    return (entryBean);
  }
}

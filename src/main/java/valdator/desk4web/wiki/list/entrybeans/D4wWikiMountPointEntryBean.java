/*
 * Entry bean for a wiki mount point, always marked as not a folder after base construction.
 */
package valdator.desk4web.wiki.list.entrybeans;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

public class D4wWikiMountPointEntryBean extends DefaultEntryBean
{
  public D4wWikiMountPointEntryBean(Object object)
  {
    super(object);
    this.setIsFolder(false);
  }
}

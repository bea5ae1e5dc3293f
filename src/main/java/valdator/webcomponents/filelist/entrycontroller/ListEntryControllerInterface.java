/*
 * Turns one raw list object into a ListEntryBean; ListLoadHelper logs and skips null results.
 */
package valdator.webcomponents.filelist.entrycontroller;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

public interface ListEntryControllerInterface
{
  public ListEntryBean fillEntryBean( WebContext context, Object object ) throws Exception;
}

package valdator.webcomponents.filelist.displaycontroller;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Diese Klasse stellt ein Interface dar, welches alle DisplayController Klassen
 * bereitstellen müssen.
 */
public interface ListDisplayControllerInterface
{

    public void fillEntryBean(WebContext webContext, ListEntryBean entryBean) throws Exception;

    /**
     * ListSortHelper calls this just before invoking a fill method by reflection, handing over the
     * entry to be filled.
     */
    public void setEntryBean(ListEntryBean entryBean);

    public void setWebContext(WebContext webContext);

}

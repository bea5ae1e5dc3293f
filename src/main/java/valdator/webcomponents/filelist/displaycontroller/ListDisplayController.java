package valdator.webcomponents.filelist.displaycontroller;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;

/**
 * Basisklasse zum Nachbilden für Displaycontroller Klassen
 */
public class ListDisplayController implements ListDisplayControllerInterface
{

    /**
     * Set only by setWebContext; fillEntryBean receives the context as an argument instead.
     */
    protected WebContext webContext = null;

    /**
     * The fill and set methods are empty here, so subclasses override them; ListSortHelper also
     * calls public no-argument fill methods by reflection.
     */
    public ListDisplayController()
    {
    }

    /**
     * fillEntryBean
     * Füllt den ListEntryBean entsprechend der Daten
     * @param webContext WebContext
     * @param entryBean ListEntryBean
     * @throws Exception falls Probleme auftauchen
     */
    public void fillEntryBean (WebContext webContext, ListEntryBean entryBean) throws Exception
    {
    }

    /**
     * setEntryBean
     * Setzt die ListEntry Referenz der Displaycontroller-Klasse
     * @param entryBean ListEntryBean
     */
    public void setEntryBean (ListEntryBean entryBean)
    {
    }

    public void setWebContext(WebContext webContext)
    {
        this.webContext = webContext;
    }

}

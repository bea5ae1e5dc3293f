/*
 * Struts form bean for requests that carry only a window id, list identifier, page start or sort
 * column. The actions pass it to ListHolderHelper to locate the stored ListActionForm, then copy
 * navigatePosition or sortAttribute into that form.
 */
package valdator.webcomponents.filelist.actionforms;

import org.apache.struts.action.ActionForm;

/**
 * Struts-ActionForm for holding the FileList status (active page and sort).
 * 
 */
public class ListHolderActionForm extends ActionForm
{
    private String windowId = null;
    private ListActionForm storedListActionForm = null;
    private String displayIdentifier = null;
    /**
     * Defaults to 0, so a request without a position sends the navigation actions to the first
     * entry.
     */
    private int navigatePosition = 0;
    private String sortAttribute = null;

    public ListHolderActionForm()
    {

    }

    public String getWindowId()
    {
        return this.windowId;
    }
    
    public void setWindowId(String windowId)
    {
        this.windowId = windowId;
    }
    
    public ListActionForm getStoredListActionForm()
    {
        return this.storedListActionForm;
    }

    public void setStoredListActionForm(ListActionForm storedListActionForm)
    {
        this.storedListActionForm = storedListActionForm;
    }
    
    public int getNavigatePosition()
    {
        return navigatePosition;
    }

    public void setNavigatePosition(int navigatePosition)
    {
        this.navigatePosition = navigatePosition;
    }
    
    public String getSortAttribute()
    {
        return sortAttribute;
    }

    public void setSortAttribute(String sortAttribute)
    {
        this.sortAttribute = sortAttribute;
    }

    /**
     * Liefert den Identifier f&uuml;r das List-Objekt.
     */
    public String getDisplayIdentifier()
    {
        return this.displayIdentifier;
    }

    
    public void setDisplayIdentifier(String displayIdentifier)
    {
        this.displayIdentifier = displayIdentifier;
    }

    public void copyValues(ListActionForm listActionForm)
    {
        // Only the display identifier is transferred, and only when it is set; a null here leaves
        // the target's identifier unchanged.
        if (this.getDisplayIdentifier()!=null)
            listActionForm.setDisplayIdentifier(this.getDisplayIdentifier());
    }
}

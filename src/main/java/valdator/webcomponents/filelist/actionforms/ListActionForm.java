/*
 * Struts form bean that holds the state of one displayed list: the item list, its header and
 * navigation beans, the requested page start and the sort column. The navigation and sort actions
 * either receive it directly or fetch it through ListHolderHelper. They copy the request values
 * into navigatePosition or sortAttribute, then push them into the navigation bean and item list
 * before forwarding to showList.
 */
package valdator.webcomponents.filelist.actionforms;

import valdator.webcomponents.filelist.common.ListHeaderBean;
import valdator.webcomponents.filelist.common.ListNavigationBean;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;

/**
 * Struts-ActionForm for remember of the FileList status (active page and sort).
 */
public class ListActionForm extends ActionForm
{
    private HttpSession httpSession = null;
    private String displayIdentifier = null;
    private String loadAction = null;
    /**
     * The actions cast this list to ListArrayList or OpenListArrayList, so any other ArrayList
     * here makes them fail and forward to listExpired.
     */
    private ArrayList itemList = null;
    private ListNavigationBean navigationBean = null;
    private ListHeaderBean listHeader = null;
    /**
     * The navigation actions read this as the start index: for example, 20 sets both the
     * navigation bean start and the item list position to 20.
     */
    private int navigatePosition = 0;
    /**
     * Name of the column that the sort action looks up in the list header; nothing here checks it
     * against the header.
     */
    private String sortAttribute = null;
    private boolean sortDirection = true;


    public ArrayList getItemList()
    {
        return itemList;
    }

    public void setItemList(ArrayList newItemList)
    {
        this.itemList = newItemList;
    }
    
    public String getLoadAction()
    {
        return loadAction;
    }
    
    public void setLoadAction(String newLoadAction)
    {
        this.loadAction = newLoadAction;
    }

    /**
     * Repr&auml;sentiert die Beschreibung jeder Spalte inkl. deren Java-Attribute.
     */
    public ListHeaderBean getListHeader()
    {
        return listHeader;
    }
    
    /**
     * Setzen von ListHeader Bean.
     * @param newListHeader
     */
    public void setListHeader(ListHeaderBean newListHeader)
    {
        this.listHeader = newListHeader;
    }
    
    /**
     * Gibt Bean zur&uuml;ck, welche die Steuerung steuert.
     */
    public ListNavigationBean getNavigationBean()
    {
        return navigationBean;
    }

    /**
     * Setzt Navigations Bean.
     * @param newNavigationBean
     */
    public void setNavigationBean(ListNavigationBean newNavigationBean)
    {
        this.navigationBean = newNavigationBean;
    }
    
    
    /**
     * Macht sukzessive Abruf der FileList m&ouml;glich.
     * @return Ergebnis
     */
    public ArrayList getDisplayFileListEntries()
    {
        // Returns the same instance as getItemList, with no copy or paging applied here.
        return this.itemList;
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

    public boolean isSortDirection()
    {
        return sortDirection;
    }

    public void setSortDirection(boolean sortDirection)
    {
        this.sortDirection = sortDirection;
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

    public HttpSession getHttpSession()
    {
        return httpSession;
    }

    public void setHttpSession(HttpSession httpSession)
    {
        this.httpSession = httpSession;
    }
    
}

/*
 * Builds the entries of a paged list and sorts them. For each item container, a
 * ListControllerHelper built from the request supplies an entry controller and a display
 * controller. The entry controller fills a ListEntryBean, which then gets the request's context,
 * the display controller, a tile name and a chain id extended by the entry's id, and is added to a
 * result list. Items that fail at any step are reported on standard error and left out, so the
 * result can be shorter than the input. Further methods attach paging data to a ListActionForm and
 * sort its item list.
 */
package valdator.webcomponents.filelist.loadhelper;

import valdator.webcomponents.common.PathHolder;
import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.actionforms.ListActionForm;
import valdator.webcomponents.filelist.common.FileListArrayList;
import valdator.webcomponents.filelist.common.ListArrayList;
import valdator.webcomponents.filelist.common.ListControllerHelper;
import valdator.webcomponents.filelist.common.ListEntryControlBean;
import valdator.webcomponents.filelist.common.ListHeaderTitleBean;
import valdator.webcomponents.filelist.common.ListItemContainer;
import valdator.webcomponents.filelist.common.ListNavigationBean;
import valdator.webcomponents.filelist.common.ListSortHelper;
import valdator.webcomponents.filelist.displaycontroller.ListDisplayControllerInterface;
import valdator.webcomponents.filelist.entrybeans.ListEntryBean;
import valdator.webcomponents.filelist.entrycontroller.ListEntryControllerInterface;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ListLoadHelper
{
    protected HttpServletRequest request = null;
    
    /**
     * Created once by init; if its construction throws it stays null, and getItemList then catches
     * the resulting exception for every item, logs each one and returns the list without entries.
     */
    private ListControllerHelper controllerHelper = null;
    
    protected WebContext webContext = null;
    
    public ListLoadHelper( WebContext webContext, HttpServletRequest request )
    {
        this.request = request;
        this.webContext = webContext;
        init();
    }
    
    /**
     * Errors are printed rather than thrown, so the constructor always completes.
     */
    private void init()
    {
        try
        {
            controllerHelper = new ListControllerHelper( request );
        }
        catch( Exception e )
        {
            e.printStackTrace( System.err );
        }
    }

    /**
     * Uses a plain ListArrayList for the paging window; subclasses pass another list type through
     * the five-argument overload.
     */
    public ArrayList getItemList( String chainId, ListItemContainer[] itemContainer, int startPos, int displayCount )
        throws Exception
    {
    	ListArrayList resultList = new ListArrayList(webContext, startPos, displayCount);
    	
    	return getItemList(chainId, itemContainer, startPos, displayCount, resultList );
    }
    
    /**
     * Appends to the given resultList and returns that same instance; a null itemContainer array
     * returns it unchanged. Each item is handled on its own, so one failure logs that item's four
     * lookup keys and the loop moves on.
     */
    public ArrayList getItemList( String chainId, ListItemContainer[] itemContainer, int startPos, int displayCount, ArrayList resultList )
        throws Exception
    {
        PathHolder pathHolder = PathHolder.getInstance( request );
        // This local instance for the current request shadows the field, and it is the one that
        // display controllers and entries receive.
        WebContext webContext = WebContext.getInstance( this.request );

        if ( itemContainer != null )
        {
            int len = itemContainer.length;
            for ( int i = 0; i < len; i++ )
            {
                String areaName = itemContainer[i].getAreaName();
                String objectName = itemContainer[i].getObjectName();
                String parentObjectName = itemContainer[i].getParentObjectName();
                String displayIdentifier = itemContainer[i].getDisplayIdentifier();

                ListEntryBean entryBean = null;
                String errorMessage = null;

                try
                {
                    // A null result from this lookup or either controller lookup sets a message
                    // instead of throwing.
                    ListEntryControlBean entryControlBean = controllerHelper.getEntryControllerConfig( areaName,
                                                                                                       objectName,
                                                                                                       parentObjectName,
                                                                                                       displayIdentifier );

                    if ( entryControlBean != null )
                    {
                        ListEntryControllerInterface entryController = controllerHelper.getEntryController( entryControlBean );

                        if ( entryController != null )
                        {
                            // Get the right displaycontroller
                            ListDisplayControllerInterface displayController = controllerHelper
                                .getDisplayController( entryControlBean );

                            if ( displayController != null )
                            {
                                displayController.setWebContext( webContext );

                                // fill entry
                                entryBean = entryController.fillEntryBean( webContext, itemContainer[i].getObject() );

                                // The new chain id is the parent chain plus this entry's id: a
                                // chain id holding [a, b] and an entry id c give the chain id for
                                // [a, b, c]. The parsed vector is cloned before the append, so the
                                // vector returned by pathHolder is not changed. Without a chainId,
                                // the bean keeps whatever chain id fillEntryBean gave it.
                                if ( chainId != null && entryBean != null ) 
                                {
                                    Vector chainIds = pathHolder.getChainIdsFromChainId( chainId );
                                    Vector newChainIds = (Vector)chainIds.clone();
                                    newChainIds.addElement( entryBean.getId() );
                                    String newChainId = pathHolder.getPathChainId( newChainIds );
                                    entryBean.setChainId( newChainId );
                                }

                                // Only non-null beans are added, so entries keep the container
                                // order minus the skipped items.
                                if ( entryBean != null )
                                {
                                    entryBean.setWebContext( webContext );
                                    entryBean.setDisplayController( displayController );
                                    entryBean.setTileName( entryControlBean.getTileName() );
                                    resultList.add( entryBean );
                                }
                                else
                                    errorMessage = "No entryBean found";
                            }
                            else
                                errorMessage = "displayController not found";
                        }
                        else
                            errorMessage = "entryController not found";
                    }
                    else
                        errorMessage = "entryControlBean not found";
                }
                catch ( Exception e )
                {
                    // Catching here keeps one broken item from aborting the whole list.
                    errorMessage = "Exception occured: " + e.getLocalizedMessage();
                }
                
                if ( errorMessage != null )
                {
                    System.err.println( "Error loading item for list: " + "\nareaName: " + areaName + "\n" + "objectName: "
                        + objectName + "\n" + "parentObjectName: " + parentObjectName + "\n" + "displayIdentifier: "
                        + displayIdentifier + "\n" + "Message: " + errorMessage );
                }
            }
        }
        
        return resultList;
    }

    /**
     * Stores count, start and page size in a new navigation bean and attaches it to the form. The
     * form's item list must already be set, because a non-zero start moves a ListArrayList to that
     * position; a start of 0, or another list type, leaves the position untouched.
     */
    public ListNavigationBean createListNavigation( int startPos, int displayCount, int itemCount, ListActionForm listForm )
    {
        ListNavigationBean naviBean = new ListNavigationBean();
        naviBean.setCount( itemCount );
        naviBean.setStartPosition( startPos );
        naviBean.setDisplayCount( displayCount );
        listForm.setNavigationBean( naviBean );
        // Wenn nicht von Anfang angezeigt werden soll die Position
        // anpassen.
        if ( startPos != 0 )
        {
            if ( listForm.getItemList() instanceof ListArrayList ) ( (ListArrayList)listForm.getItemList() )
                .setPosition( startPos );
            
        }
        return naviBean;
    }
    
    /**
     * The form's item list must be a ListArrayList, or the cast throws ClassCastException.
     * loadColumn runs before performSort with the same attribute and list, and the sort follows
     * the direction of the sorted header title.
     */
    public void sortList( ListActionForm listForm )
    	throws Exception {

        ListSortHelper sortHelper = new ListSortHelper();
        
        String sortAttribute = listForm.getListHeader().getSortAttribute();
        ListHeaderTitleBean listHeader = listForm.getListHeader().getSortedHeaderTitleBean();
    	ListArrayList listArrayList = (ListArrayList)listForm.getItemList();

        sortHelper.loadColumn( sortAttribute, listArrayList, listHeader );
        sortHelper.performSort(listArrayList, sortAttribute, listHeader.getSortDirection() );
    }

    /**
     * Sorts only the folder sublist of a FileListArrayList, such as the one FileListLoadHelper
     * builds. The sort is always ascending, whatever direction the header holds, and any other
     * list type throws ClassCastException.
     */
    public void sortFolderList( ListActionForm listForm )
        throws Exception {

        ListSortHelper sortHelper = new ListSortHelper();
        
        String sortAttribute = listForm.getListHeader().getSortAttribute();
        ListHeaderTitleBean listHeader = listForm.getListHeader().getSortedHeaderTitleBean();
        ListArrayList listArrayList = (ListArrayList)listForm.getItemList();
        
        FileListArrayList fileListArrayList = (FileListArrayList)listArrayList;
        ArrayList al = fileListArrayList.getFolderList();
        
        sortHelper.loadColumn( sortAttribute, al, listHeader );
        sortHelper.performSort( al, sortAttribute, ListHeaderTitleBean.SORT_DIRECTION_ASC );
    }
}

/*
 * Loads list entries exactly as ListLoadHelper does, but collects them in a FileListArrayList
 * rather than a plain ListArrayList. sortFolderList in the parent casts the form's item list to
 * that type.
 */
package valdator.webcomponents.filelist.loadhelper;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.common.FileListArrayList;
import valdator.webcomponents.filelist.common.ListItemContainer;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class FileListLoadHelper extends ListLoadHelper {
	
	public FileListLoadHelper(WebContext webContext, HttpServletRequest request)
    {
    		super(webContext, request);
    }


	/**
	 * The same paging window goes to the new list and to the shared loop, which returns that list.
	 */
	public ArrayList getItemList(String chainId, ListItemContainer[] itemContainer, int startPos, int displayCount ) throws Exception {
    	FileListArrayList resultList = new FileListArrayList(webContext, startPos, displayCount);
	    ArrayList al = getItemList(chainId, itemContainer, startPos, displayCount, resultList);
	    return al;
	}
	
}

package valdator.webcomponents.filelist.common;

import valdator.webcomponents.common.WebContext;
import valdator.webcomponents.filelist.entrybeans.FileListEntryBean;

import java.util.ArrayList;

/**
 * Liste f&uuml;r die FileList.<br>
 * Bei Bedarf Sortieren der Liste.
 *
 */
public class FileListArrayList extends ListArrayList
{
    /**
     * Entries live in these two lists, not in the inherited ArrayList storage. Indexes run over
     * all folders first, then files. With 3 folders and 5 files, size() is 8, get(2) is folder 2,
     * get(3) is file 0 and get(7) is file 4.
     */
    private ArrayList fileArrayList     = new ArrayList(); 
    private ArrayList folderArrayList   = new ArrayList();
    private boolean isEmpty = true;

    
    /**
	 * Konstruktor.
	 */
	public FileListArrayList(WebContext webContext, int position, int displayCount)
	{
	    super(webContext, position, displayCount);
	}

	/**
	 * Liefert Gr&ouml;sse der FileList sowie der FolderList
	 * @see java.util.List#size()
	 */
    public int size()
    {
        //Nullcheck
        return (fileArrayList   ==null? 0 : fileArrayList.size())
              +(folderArrayList ==null? 0 : folderArrayList.size());
    }
	
	/**
	 * Ob einer der beiden Listen einen Eintrag besitzt.
	 * @see java.util.ArrayList#isEmpty()
	 */
	public boolean isEmpty()
	{
	    return this.size()==0;
	}
	

	 /**
	  * Adds an FileListEntryBean to the list. 
	  * @see java.util.ArrayList#add(java.lang.Object)
	  */
    public boolean add(Object o)
    {
        // Only a FileListEntryBean is stored, placed by isFolder(). Any other object is rejected
        // with false.
        isEmpty = false;
        //Liste ist erweiterbar!
        if (o instanceof FileListEntryBean)
        {
            FileListEntryBean entryBean = (FileListEntryBean)o;
            if (entryBean.isFolder())
            {
                folderArrayList.add(entryBean);
            }
            else
            {
                fileArrayList.add(entryBean);    
            }
            return true;
        }
        return false;
    }

    /**
     * Liefert auf Elemnent an der entsprechenden Position.
     * @see java.util.List#get(int)
     */
    public Object get(int index)
    {
        int folderListSize = folderArrayList.size();
        // An index at or past the folder count is shifted into the file list. An out-of-range
        // index throws from the inner list.
        if(index >= folderListSize)
            return fileArrayList.get(index-folderListSize);
        else
            return folderArrayList.get(index);
    }

    /**
     * Setzt ein Elemnent an der entsprechenden Position.
     * @see java.util.List#set(int, java.lang.Object)
     */
    public Object set(int index, Object object)
    {
        int folderListSize = folderArrayList.size();
        // The list is chosen by index, not by the object. A file set at a folder index stays among
        // the folders.
        if(index >= folderListSize)
            return fileArrayList.set(index-folderListSize, object);
        else
            return folderArrayList.set(index, object);
    }

    /**
     * Entfernt ein Objekt von der Liste an der entsprechenden Position.
     * @see java.util.List#remove(int)
     */
    public Object remove(int index)
    {
        Object obj = null;
        // Removing a folder shifts every file index down by one.
        int folderListSize = folderArrayList.size();
        //Bei Index ab Gr&ouml;sse der Folderliste, im File-Array nachschauen.
        if(index >= folderListSize)
            obj = fileArrayList.remove(index-folderListSize);
        else
            obj = folderArrayList.remove(index);
        
        //Status setzen, wenn Listen leer
        if(fileArrayList.size()==0 && folderArrayList.size()==0)
            this.isEmpty = true;
        
        return obj;
    }
	
    /**
     * Returns only the files, so sorting reorders files while folders keep their order and stay
     * first.
     */
    public ArrayList getSortList()
    {
        return fileArrayList;
    }
    
    /**
     * Liefert die Liste der Ordner.
     */
    public ArrayList getFolderList()
    {
        return this.folderArrayList;
    }
	
}

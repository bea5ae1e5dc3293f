/*
 * Describes one list column: its attribute, key, width, alignment, sort settings, and whether it
 * is loaded and displayed. It keeps its ListHeaderBean so getIsSorted can compare the column with
 * the header's current sort attribute.
 */
package valdator.webcomponents.filelist.common;

public class ListHeaderTitleBean
{

	private String attributeName = null;
	
	private String key=null;
	
	private boolean sortable = true;

	private String width = "0";
	
	/**
	 * Starts ascending; the values are SORT_DIRECTION_ASC (0) or SORT_DIRECTION_DESC (1).
	 */
	private int sortDirection = ListHeaderTitleBean.SORT_DIRECTION_ASC;

	private String align="left";
	
	private boolean isLoaded=false;
	
	private boolean isDisplayed=true;
	
	public static int SORT_DIRECTION_ASC = 0;
	public static int SORT_DIRECTION_DESC = 1;

	
	private ListHeaderBean listHeaderBean = null;
	
	/**
	 * isDisplayed keeps its default true and sortDirection stays ascending.
	 */
	public ListHeaderTitleBean(ListHeaderBean headerBean, String attributeName, String key, boolean isSortable, String width, String align, boolean isLoaded){
		this.attributeName = attributeName;
		listHeaderBean = headerBean;
		this.key=key;
		this.sortable=isSortable;
		this.width = width;
		this.align=align;
		this.isLoaded=isLoaded;
	}
	
	/**
	 * Konstruktor wenn nur ein Attribut ohne headertitle definiert wurde
	 * @param headerBean
	 * @param attributeName
	 */
	public ListHeaderTitleBean(ListHeaderBean headerBean, String attributeName){
		// The column is hidden, and sortable, width, align and key keep their defaults: true, "0",
		// "left" and null.
		this.attributeName = attributeName;
		this.isLoaded=false;
		listHeaderBean = headerBean;
		this.isDisplayed=false;
	}

	/**
	 * True only when the header's sort attribute equals this column's attribute and the column is
	 * sortable. For example, sort attribute "name" on a non-sortable "name" column gives false.
	 * Requires a non-null listHeaderBean.
	 */
	public boolean getIsSorted()
	{
		boolean bRet = false;
		if(listHeaderBean.getSortAttribute() != null && 
				listHeaderBean.getSortAttribute().equals(attributeName)){
			bRet = sortable;
		}
		return bRet;
	}
	
	public String getAttributeName()
	{
		return attributeName;
	}

	public void setAttributeName(String newAttributeName)
	{
		attributeName = newAttributeName;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String newKey)
	{
		key = newKey;
	}

	public boolean getSortable()
	{
		return sortable;
	}

	public void setSortable(boolean newSortable)
	{
		sortable = newSortable;
	}

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String newWidth)
	{
		width = newWidth;
	}

	public ListHeaderBean getListHeaderBean()
	{
		return listHeaderBean;
	}

	public void setListHeaderBean(ListHeaderBean newListHeaderBean)
	{
		listHeaderBean = newListHeaderBean;
	}

	public int getSortDirection()
	{
		return sortDirection;
	}

	public void setSortDirection(int newSortDirection)
	{
		sortDirection = newSortDirection;
	}

	public String getAlign()
	{
		return align;
	}

	public void setAlign(String newAlign)
	{
		align = newAlign;
	}

	/**
	 * @return the isLoaded
	 */
	public boolean getIsLoaded() {
		return isLoaded;
	}

	/**
	 * @param newIsLoaded the isLoaded to set
	 */
	public void setIsLoaded(boolean newIsLoaded) {
		this.isLoaded = newIsLoaded;
	}

	public boolean getIsDisplayed() {
		return isDisplayed;
	}

	public void setIsDisplayed(boolean newIsDisplayed) {
		this.isDisplayed = newIsDisplayed;
	}

}

/*
 * Holds the column header beans of a list and the attribute the list is sorted by.
 */
package valdator.webcomponents.filelist.common;

import java.util.ArrayList;

public class ListHeaderBean 
{

	private ArrayList headerTitleBeans = null;
	
	private String sortAttribute = null;
	
	public void setHeaderTitleBeans(ArrayList al)
	{
		headerTitleBeans = al;
	}

	public ArrayList getHeaderTitleBeans()
	{
		return headerTitleBeans;
	}

	public String getSortAttribute()
	{
		return sortAttribute;
	}

	public void setSortAttribute(String newSortAttribute)
	{
		sortAttribute = newSortAttribute;
	}
	
	
	public ListHeaderTitleBean getSortedHeaderTitleBean()
	{
		return getSortedHeaderTitleBean(sortAttribute);
	}
	
	
	/**
	 * Returns the first ListHeaderTitleBean whose attribute name equals attrName. When none
	 * matches, the last bean examined is returned, and an empty list gives null.
	 */
	public ListHeaderTitleBean getSortedHeaderTitleBean(String attrName)
	{
		ListHeaderTitleBean headerTitle = null;
		int len = headerTitleBeans.size();
		for(int i = 0; i < len; i++){
			headerTitle = (ListHeaderTitleBean)headerTitleBeans.get(i);
			if(headerTitle.getAttributeName().equals(attrName)){
				break;
			}
		}
		return headerTitle;
	}

}

/*
 * Collects the distinct non-empty values of eight project-time columns from the project-time items
 * of a folder and, if asked, of its project-time parent folders. For each column, a Hashtable
 * holding the value as both key and value rejects duplicates. A parallel Vector holds
 * DistinctColumnBean entries that are sorted for display. fillDistinctItems must run before the
 * getters return anything but null, and each call discards the previous results. A column left
 * without values gets a single placeholder entry.
 */
package valdator.desk4web.projecttime.ejb.common;

import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.SessionController;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GetDistinctColumnsFromFolderItems {
	
	private SessionController sessionController = null;
	
	/**
	 * One table per column, keyed by the column value, used only to reject duplicates; the
	 * matching v-field holds the same values as beans.
	 */
	private Hashtable workClassification = null;
	private Hashtable workman = null;
	private Hashtable workmanCompany = null;
	private Hashtable customerName = null;
	private Hashtable activityType = null;
	private Hashtable payScale = null;
	private Hashtable workSkill = null;
	private Hashtable projectName = null;
	
	// vector nur für Anzeige-Sortierung
	private Vector vWorkClassification = null;
	private Vector vWorkman = null;
	private Vector vWorkmanCompany = null;
	private Vector vCustomerName = null;
	private Vector vActivityType = null;
	private Vector vPayScale = null;
	private Vector vWorkSkill = null;
	private Vector vProjectName = null;
	
	
	public GetDistinctColumnsFromFolderItems(SessionController sessionController) {
		super();
		this.sessionController = sessionController;
	}
	
	/**
	 * Convenience overload that always includes the parent folders.
	 */
	public void fillDistinctItems(D4wProjectTimeFolderClientBean folder) throws Exception {
		fillDistinctItems(folder, true);
	}

	public void fillDistinctItems(D4wProjectTimeFolderClientBean folder, boolean recursive) throws Exception {
		
		// Fresh tables and vectors on every call, so values from an earlier folder never carry
		// over into the next result.
		initHashtables();
		
		fillDistinctItemsInternal(folder, recursive);
		
		// sicherstellen, dass es "leere" Werte gibt
		if(vProjectName.size()==0)
			fillDefaultValueToHash(projectName, vProjectName);
		if(vWorkClassification.size()==0)
			fillDefaultValueToHash(workClassification,vWorkClassification);
		if(vWorkman.size()==0)
			fillDefaultValueToHash(workman, vWorkman);
		if(vWorkmanCompany.size()==0)
			fillDefaultValueToHash(workmanCompany, vWorkmanCompany);
		if(vCustomerName.size()==0)
			fillDefaultValueToHash(customerName, vCustomerName);
		if(vActivityType.size()==0)
			fillDefaultValueToHash(activityType, vActivityType);
		if(vPayScale.size()==0)
			fillDefaultValueToHash(payScale, vPayScale);
		if(vWorkSkill.size()==0)
			fillDefaultValueToHash(workSkill, vWorkSkill);
		
		
		// Sorting ignores case by comparing upper-cased keys, and Collections.sort is stable, so
		// keys equal ignoring case keep the order in which they were found, e.g. "b","A","a"
		// becomes "A","a","b".
		ColumnsSortComparator comp = new ColumnsSortComparator();
		Collections.sort(vProjectName, comp);
		Collections.sort(vWorkClassification, comp);
		Collections.sort(vWorkman, comp);
		Collections.sort(vWorkmanCompany, comp);
		Collections.sort(vCustomerName, comp);
		Collections.sort(vActivityType, comp);
		Collections.sort(vPayScale, comp);
		Collections.sort(vWorkSkill, comp);
		
	}
	
	/**
	 * Reads this folder's items first, then recurses into each parent that is a project-time
	 * folder; items of other types and other kinds of parents are skipped. A parent reached along
	 * two paths adds nothing new, because duplicates are rejected.
	 */
	private void fillDistinctItemsInternal(D4wProjectTimeFolderClientBean folder, boolean recursive) throws Exception {
	
		D4wProjectTimeClientBean pt = null;
		GlobalObjectClientBean[] items = folder.getItems();
		if( items!=null ) {
			int len = items.length;
			for( int i=0; i < len; i++ ) {
				if( items[i]!=null && items[i] instanceof D4wProjectTimeClientBean ) {
					pt = (D4wProjectTimeClientBean) items[i];
					
					fillValueToHash(workClassification, vWorkClassification, pt.getWorkClassification());
					fillValueToHash(workman, vWorkman, pt.getWorkman());
					fillValueToHash(workmanCompany, vWorkmanCompany, pt.getWorkmanCompany());
					fillValueToHash(customerName, vCustomerName, pt.getCustomerName());
					fillValueToHash(activityType, vActivityType, pt.getActivityType());
					fillValueToHash(payScale, vPayScale, pt.getPayScale());
					fillValueToHash(workSkill, vWorkSkill, pt.getWorkSkill());
					fillValueToHash(projectName, vProjectName, pt.getProjectName());
					
					pt = null;
				}
			}
		}
		
		// The recursion climbs toward parent folders, not into subfolders.
		if( recursive ) {
			FolderObjectClientBean[] parents = folder.getParents();
			if( parents!=null ) {
				int len = parents.length;
				D4wProjectTimeFolderClientBean f = null;
				for( int i=0; i < len; i++) {
					if( parents[i] instanceof D4wProjectTimeFolderClientBean ) {
						f = (D4wProjectTimeFolderClientBean) parents[i];
						fillDistinctItemsInternal(f, recursive);
						
						f = null;
					}
				}
			}
		}
	}
	
	
	private void initHashtables() throws Exception {
		vWorkClassification = new Vector();
		vWorkman = new Vector();
		vWorkmanCompany = new Vector();
		vCustomerName = new Vector();
		vActivityType = new Vector();
		vPayScale = new Vector();
		vWorkSkill = new Vector();
		vProjectName = new Vector();
		
		workClassification = new Hashtable();
		workman = new Hashtable();
		workmanCompany = new Hashtable();
		customerName = new Hashtable();
		activityType = new Hashtable();
		payScale = new Hashtable();
		workSkill = new Hashtable();
		projectName = new Hashtable();
	}
	
	/**
	 * Placeholder entry with a fixed key, an empty value and type 0, which tells it apart from
	 * collected values, which carry type 1.
	 */
	private void fillDefaultValueToHash(Hashtable h, Vector v) throws Exception {
		String key = "valdator.d4w.editmask.projecttime.NoValue";
		String value = "";
		int type = 0;
		h.put(key, value);
		DistinctColumnBean distinctColumnBean = new DistinctColumnBean();
		distinctColumnBean.setKey(key);
		distinctColumnBean.setValue(value);
		distinctColumnBean.setType(type);
		v.addElement(distinctColumnBean);
	}
	
	/**
	 * Adds a value only if it is non-null, non-empty and not yet present. The check is
	 * case-sensitive, so "A" and "a" both become entries. Key and value are the same string.
	 */
	private void fillValueToHash(Hashtable h, Vector v, String keyAndValue) throws Exception {
		if( h!=null && keyAndValue!=null && keyAndValue.length()>0 && !h.containsKey(keyAndValue) ) {
			h.put(keyAndValue, keyAndValue);
			DistinctColumnBean distinctColumnBean = new DistinctColumnBean();
			distinctColumnBean.setKey(keyAndValue);
			distinctColumnBean.setValue(keyAndValue);
			distinctColumnBean.setType(1);
			v.addElement(distinctColumnBean);
		}
	}

	
	/**
	 * Returns null until fillDistinctItems has run.
	 */
	public Hashtable getWorkClassification() {
		return workClassification;
	}
	
	public Hashtable getWorkman() {
		return workman;
	}
	
	public Hashtable getWorkmanCompany() {
		return workmanCompany;
	}
	
	public Hashtable getCustomerName() {
		return customerName;
	}
	
	public Hashtable getActivityType() {
		return activityType;
	}
	
	public Hashtable getPayScale() {
		return payScale;
	}
	
	public Hashtable getWorkSkill() {
		return workSkill;
	}
	
	public Hashtable getProjectName() {
		return projectName;
	}
	
	/**
	 * Debug dump to stderr. Hashtable enumeration order is unspecified, so unlike printVector this
	 * output is unsorted. The casts rely on keys and values being Strings, as both fill methods
	 * store them.
	 */
	public void printHash(Hashtable h) throws Exception {
		Enumeration enumH = h.keys();
		String key = null;
		String value = null;
		while( enumH.hasMoreElements() ) {
			key = (String) enumH.nextElement();
			value = (String) h.get(key);
			System.err.println(key+"="+value);
		}
		System.err.println("\n");
	}
	
	/**
	 * Prints the entries in their current (sorted) order; each element must be a
	 * DistinctColumnBean.
	 */
	public void printVector(Vector v) throws Exception {
		int len = v.size();
		DistinctColumnBean bean = null;
		for( int i=0; i<len; i++) {
			bean = (DistinctColumnBean) v.elementAt(i);
			System.err.println(bean.getKey()+"="+bean.getValue()+" (type="+bean.getType()+")");
		}
		System.err.println("\n");
	}

	/**
	 * Returns the sorted display list, or null before the first fill.
	 */
	public Vector getVWorkClassification() {
		return vWorkClassification;
	}

	public Vector getVWorkman() {
		return vWorkman;
	}

	public Vector getVWorkmanCompany() {
		return vWorkmanCompany;
	}

	public Vector getVCustomerName() {
		return vCustomerName;
	}

	public Vector getVActivityType() {
		return vActivityType;
	}

	public Vector getVPayScale() {
		return vPayScale;
	}

	public Vector getVWorkSkill() {
		return vWorkSkill;
	}

	public Vector getVProjectName() {
		return vProjectName;
	}
	
	private class ColumnsSortComparator implements Comparator {
		
		public ColumnsSortComparator() {
			
		}
		
		/**
		 * Compares keys after upper-casing them. Any exception, such as a null key or an element
		 * that is not a bean, is printed and the pair is treated as equal.
		 */
		public int compare(Object o1, Object o2)  {
			int iRet = 0;
			
			try {
				String s1 = ((DistinctColumnBean) o1).getKey();
				String s2 = ((DistinctColumnBean) o2).getKey();
				iRet = s1.toUpperCase().compareTo(s2.toUpperCase());
			}
			catch(Exception e) {
				e.printStackTrace(System.err);
			}
			
			return iRet;
		}
		
	}

}

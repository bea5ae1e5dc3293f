/*
 * Builds the data for an access report over a folder tree. It maps each path below a start folder
 * to the ACL assigned there and inverts that into ACL name to paths. It then gathers the users and
 * groups the ACLs name, including every member of a named group, and lays them out as a paged
 * matrix for a report engine. getAccessListFromStructure drives these steps, and the filter
 * setters must be called before it, because the filters are read during the build. generateReport
 * and testReport pass the result to the reporting classes, and createCsvFromDS prints one to
 * standard error as semicolon-separated text.
 */
package valdator.desk4web.reporting.accessreports.common;

import valdator.reporting.beans.ReportViewerControlBean;
import valdator.reporting.common.ReportUtils;
import valdator.reporting.common.SaveHandlerInterface;
import valdator.reporting.datasources.JRHashDataSource;
import valdator.reporting.processing.ProcessReport;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FirstAssociatedRelationObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AclUserResolver;
import valdator.roi.ejb.common.SessionController;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AccessReportUtils {
	
	/**
	 * Source of every lookup: objects by path, ACLs by name, the meta database and the report
	 * processing.
	 */
	private SessionController sessionController = null;
	
	/**
	 * Optional grantee filter. When not null, only objects whose id, turned into a String, is a
	 * key here enter the report; null lets every object through.
	 */
	private Hashtable userGroupList = null;
	
	/**
	 * When false, groups are left out of the gathered grantees, though the members of a left-out
	 * group are still gathered.
	 */
	private boolean showGroups = true;
	
	/**
	 * When false, users are left out of the gathered grantees in the same way.
	 */
	private boolean showUsers = true;
	
	/**
	 * When true, each ACL row in a sub table is followed by one ACLPATH row for each path that ACL
	 * is assigned at.
	 */
	private boolean displayPaths = true;
	
	public AccessReportUtils(SessionController sc) {
		this.sessionController = sc;
	}
	
	/**
	 * A path that resolves to an object that is not a folder fails with ClassCastException at the
	 * cast.
	 */
	public JRHashDataSource getAccessListFromStructure(String startPath, int maxcolumn) throws Exception {
		
		return getAccessListFromStructure((FolderObjectClientBean)sessionController.findGlobalObjectByPath(startPath), maxcolumn);
		
	}
	
	/**
	 * Builds one main row per page of maxcolumn columns; each main row holds the column headings
	 * and a SubTable data source of membership rows, then a NewPage marker, then ACL rows.
	 */
	public JRHashDataSource getAccessListFromStructure(FolderObjectClientBean startFolder, int maxcolumn) throws Exception {
		
		ArrayList al = new ArrayList();

		// Used as the prefix of the ACLPATH rows that addAclList writes.
		String startPath = startFolder.getAnyFolderPath();
		
		Hashtable allPathHash = getPathHashtable(startFolder);
		
		Hashtable allAclHash = fillAclHash(allPathHash);
		
		printAclHash(allAclHash);
		
		Hashtable userAndGroupHashFromAcls = getUserAndGroupHashFromAcls(allAclHash);

		printUserAndGroups(userAndGroupHashFromAcls);

		// 1 picks the users and 2 picks the groups from the same id-keyed map.
		Hashtable allUsers = getAllUsersOrGroups(userAndGroupHashFromAcls,1);
		printUserAndGroups(allUsers);
		
		Hashtable allGroups = getAllUsersOrGroups(userAndGroupHashFromAcls,2);
		printUserAndGroups(allGroups);
		
		// Hashtable order is undefined, so both lists are sorted by name, ascending and ignoring
		// case.
		ArrayList alGroups = getArrayListFromHashtable(allGroups);
		ArrayList alUsers = getArrayListFromHashtable(allUsers);

		UserSortComparator comp = new UserSortComparator(false);
		
		Collections.sort(alGroups, comp);		
		Collections.sort(alUsers, comp);		
		
		// Columns put groups first, then users; rows put users first, then groups, so the group
		// columns sit on the first pages.
		ArrayList alGU = new ArrayList();
		alGU.addAll(alGroups);
		alGU.addAll(alUsers);
		
		ArrayList alUG = new ArrayList();
		alUG.addAll(alUsers);
		alUG.addAll(alGroups);

		printAl(alUG);
		printAl(alGU);
		
		ArrayList alAcl = getArrayListFromAclHashtable(allAclHash);
		
		Collections.sort(alAcl, comp);		
		
		// The number of distinct grantees sets the number of pages: with 7 grantees and maxcolumn
		// 3, pages start at column offsets 0, 3 and 6.
		int anzrow = alGU.size();
		
		// Must run before addAclList, which appends to the sub tables that this call creates.
		addUserGroupList(al, maxcolumn, anzrow, alUG, alGU);
		
		addAclList(al, maxcolumn, alGU, alAcl, allAclHash, startPath);

		JRHashDataSource mainDS = new JRHashDataSource(al); 
		
		return mainDS;
	}
	
	public void generateReport(FolderObjectClientBean startFolder, int maxColumn, String reportName) throws Throwable {

		// Builds the data source, attaches it as MainDataSource, generates a report ticket and has
		// the save handler named in the meta database store it under that ticket.
		JRHashDataSource ds = getAccessListFromStructure(startFolder, maxColumn);
		
		System.err.println("Generating report...");
		ProcessReport processReport = new ProcessReport(sessionController);
	
		// The SaveHandler is looked up in the meta database under the report's name; a failure
		// of the lookup is passed on, since the report is saved below.
		String keySH = "MAIN_MODULE_MANAGEMENT/reporting/control/reports/" + reportName + "/SaveHandler";
		SaveHandlerInterface saveHandler = ReportUtils.getSaveHandler(sessionController.getMetaDbInstance(), keySH);
				
		Hashtable parameters = new Hashtable();
		
		parameters.put("MainDataSource", ds);
		parameters.put("AccessSubReport", "");

		// A timestamp of the form yyyyMMdd_HHmmss for the report.
		parameters.put("ActDate",new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
		String ticketNumber = ReportUtils.generateReportTicket(parameters, reportName, new ReportViewerControlBean(), saveHandler, ds);
		
		saveHandler.save(sessionController, ticketNumber);
		
		System.err.println("Report Saved...");	

	}
	
	public void testReport(String reportName) throws Throwable {
		
		// Reads a data source serialized earlier to a fixed file and renders it as PDF into
		// another fixed file, with no folder lookup.
		FileInputStream fis = new FileInputStream("c:\\AccessReport.obj");
		ObjectInputStream ois = new ObjectInputStream(fis);
		JRHashDataSource ds = (JRHashDataSource) ois.readObject();
		ois.close();
		
		System.err.println("Generating report...");
		ProcessReport processReport = new ProcessReport(sessionController);
	
		Hashtable parameters = new Hashtable();
		
		parameters.put("MainDataSource", ds);
		parameters.put("AccessSubReport", "");

		FileOutputStream fos = new FileOutputStream("c:\\AccessRep.pdf");
		
		// The output stream is closed even when rendering fails.
		try {
			processReport.process(reportName, parameters, "pdf", fos, false);
		} finally {
			fos.close();
		}
		
		System.err.println("Report created...");	

	}
	
	/**
	 * Prints the main rows and the sub rows as two semicolon-separated texts, each with a heading
	 * line; every field, the last one included, is followed by a semicolon.
	 */
	public void createCsvFromDS(JRHashDataSource ds, int maxcolumn, String file1, String file2) throws Exception {
		
		StringBuffer sbMain = new StringBuffer();
		
		for (int i = 0;i < maxcolumn;i++) {
			sbMain.append("G"+(i+1));
			sbMain.append(";");
		}
		
		for (int i = 0;i < maxcolumn;i++) {
			sbMain.append("COLUMN"+(i+1));
			sbMain.append(";");
		}
		sbMain.append("\n");
		
		StringBuffer sbSub = new StringBuffer();
		
		sbSub.append("SteeringField");
		sbSub.append(";");
		sbSub.append("Field1");
		sbSub.append(";");
		sbSub.append("Field2");
		sbSub.append(";");
		for (int i = 0;i < maxcolumn;i++) {
			sbSub.append("GroupField"+i+".1");
			sbSub.append(";");
			sbSub.append("GroupField"+i+".2");
			sbSub.append(";");
			sbSub.append("GroupField"+i+".3");
			sbSub.append(";");
			sbSub.append("GroupField"+i+".4");
			sbSub.append(";");
			sbSub.append("GroupField"+i+".5");
			sbSub.append(";");
		}
		sbSub.append("\n");
		
		if (ds != null) {
			int row = 0;
			// row counts the main rows read so far and indexes the getAttribute calls; col keeps
			// counting across pages, so with maxcolumn 3 the second page numbers its columns 4, 5,
			// 6.
			int col = 1;
			while (ds.next()) {
				
				// G headings are 1-based while GroupField indices start at 0, matching the keys
				// that addUserGroupList and addAclList write.
				for (int i = 0;i < maxcolumn;i++) {
					sbMain.append((String)ds.getAttribute("G"+(i+1), row));
					sbMain.append(";");
				}

				for (int i = 0;i < maxcolumn;i++) {
					sbMain.append(""+col);
					col++;
					sbMain.append(";");
				}
				
				sbMain.append("\n");
				
				// Each main row carries its own sub data source, which holds the rows of that
				// page.
				JRHashDataSource subDS = (JRHashDataSource)ds.getAttribute("SubTable", row);
				
				int rowSub = 0;
				
				while (subDS.next()) {
				
					sbSub.append((String)subDS.getAttribute("SteeringField", rowSub));
					sbSub.append(";");
					sbSub.append((String)subDS.getAttribute("Field1", rowSub));
					sbSub.append(";");
					sbSub.append((String)subDS.getAttribute("Field2", rowSub));
					sbSub.append(";");
					for (int i = 0;i < maxcolumn;i++) {
						
						sbSub.append((String)subDS.getAttribute("GroupField"+i+".1", rowSub));
						sbSub.append(";");
						sbSub.append((String)subDS.getAttribute("GroupField"+i+".2", rowSub));
						sbSub.append(";");
						sbSub.append((String)subDS.getAttribute("GroupField"+i+".3", rowSub));
						sbSub.append(";");
						sbSub.append((String)subDS.getAttribute("GroupField"+i+".4", rowSub));
						sbSub.append(";");
						sbSub.append((String)subDS.getAttribute("GroupField"+i+".5", rowSub));
						sbSub.append(";");
						
					}
					sbSub.append("\n");
					
					rowSub++;
				}
				
				row++;
			}
		}
		
		System.err.println("MAIN:\n"+sbMain.toString());
		System.err.println("\n\nSUB:\n"+sbSub.toString());
	}
	
	/**
	 * For each page in al, appends a NewPage row and then, for each sorted ACL, one ACL row with a
	 * letter per column and, if enabled, its path rows. iSite has to advance by maxcolumn exactly
	 * as in addUserGroupList, so that each page's cells match its headings.
	 */
	private void addAclList(ArrayList al, int maxcolumn, ArrayList collist, ArrayList alAcl, Hashtable allAclHash, String startPath) throws Exception {
		
		if (al != null) {
			int len = al.size();
			if (alAcl != null) {
				int anzrow = alAcl.size();
				
				int iSite;
				iSite = 0;
				// A trailing slash is cut so that startPath and the path can be joined, e.g.
				// "/top/" becomes "/top".
				if (startPath.endsWith("/")) {
					startPath = startPath.substring(0,startPath.length()-1);
				}
				for (int i = 0;i < len;i++) {
					System.err.println("iSite : "+iSite);
					Hashtable mainTable = (Hashtable)al.get(i);
					JRHashDataSource subDS = (JRHashDataSource)mainTable.get("SubTable");
					
					ArrayList alSub = subDS.getDataList();
					// An empty marker row keyed NewPage separates the membership rows from the ACL
					// rows.
					Hashtable npHash = new Hashtable();
					npHash.put("SteeringField","NewPage");
					npHash.put("Field1","");
					npHash.put("Field2","");
					for (int iNP = 0;iNP < maxcolumn;iNP++) {
						String gName = "GroupField"+iNP;
						npHash.put(gName+".1","");
						npHash.put(gName+".2","");
						npHash.put(gName+".3","");
						npHash.put(gName+".4","");
						npHash.put(gName+".5","");
					}
					alSub.add(npHash);

					for (int iRow = 0;iRow < anzrow;iRow++) {
						Hashtable rowhash = new Hashtable();
						System.err.println("ACL  iRow : "+iRow);
						AccessControlListObjectClientBean acl = 
							(AccessControlListObjectClientBean)alAcl.get(iRow);
						
						rowhash.put("SteeringField","ACL");
						rowhash.put("Field1",acl.getName());
						rowhash.put("Field2","");
						
						AclUserResolver aclUserResolver = new AclUserResolver(sessionController);
						
						for (int iCol = 0;iCol < maxcolumn;iCol++) {
							String gName = "GroupField"+iCol;
							
							String g1 = "";
							String g2 = "";
							String g3 = "";
							String g4 = "";
							String g5 = "";
							
							try {
								// An index past the end of the column list on the last page throws
								// and is caught below, leaving the cell empty; a failing
								// resolveAcl also leaves it empty.
								DirectoryObjectClientBean doObj = (DirectoryObjectClientBean)collist.get(iCol+iSite);
								
								long accesslevel = aclUserResolver.resolveAcl(doObj, acl);
								
								long alRead = AccessLevel.getAccessLevel("AG_PB_READ");
								long alWrite = AccessLevel.getAccessLevel("AG_PB_WRITE");
								long alProtected = AccessLevel.getAccessLevel("AG_PB_PROTECTED");
								long alAll = AccessLevel.getAccessLevel("AG_PB_ALL");
								
								// Checked from strongest to weakest: the first bundle whose bits the
								// level all holds shows, A before W before P before R. A level that
								// holds none of the four bundles whole shows X.
								if ((accesslevel & alAll) == alAll) {
									g1 = "A";
								} else if ((accesslevel & alWrite) == alWrite) {
									g1 = "W";
								} else if ((accesslevel & alProtected) == alProtected) {
									g1 = "P";
								} else if ((accesslevel & alRead) == alRead) {
									g1 = "R";
								} else {
									g1 = "X";
								}
								
							} catch (Exception ex) {
							}
							// Only the first of the five cell fields carries the letter; the other
							// four stay empty.
							rowhash.put(gName+".1",g1);
							rowhash.put(gName+".2",g2);
							rowhash.put(gName+".3",g3);
							rowhash.put(gName+".4",g4);
							rowhash.put(gName+".5",g5);
						}
						alSub.add(rowhash);
						
						if (displayPaths && allAclHash != null) {
							try {
								if (allAclHash.containsKey(acl.getName())) {
									// Each path comes from fillAclHash and lists a place the ACL
									// was found at below the start folder.
									Vector allPathVector = (Vector)allAclHash.get(acl.getName());
									int lenVPath = allPathVector.size();
									for (int iVPath = 0;iVPath < lenVPath;iVPath++) {
										String path = (String)allPathVector.elementAt(iVPath);
										Hashtable pathHash = new Hashtable();
										pathHash.put("SteeringField","ACLPATH");
										pathHash.put("Field1",startPath+path);
										pathHash.put("Field2","");
										for (int iPath = 0;iPath < maxcolumn;iPath++) {
											String gName = "GroupField"+iPath;
											pathHash.put(gName+".1","");
											pathHash.put(gName+".2","");
											pathHash.put(gName+".3","");
											pathHash.put(gName+".4","");
											pathHash.put(gName+".5","");
										}
										alSub.add(pathHash);
									}
								}
							} catch (Exception ex2) {
							}
						}
					}	
					iSite += maxcolumn;
				}
			}
		}
		
	}
	
	/**
	 * Creates one main row per page with headings G1..Gn (object names) and COLUMN1..COLUMNn
	 * (running column numbers). Under each main row it adds every one of the anzrow objects as a
	 * sub row that marks its direct membership in that page's group columns.
	 */
	private void addUserGroupList(ArrayList al, int maxcol, int anzrow, ArrayList rowlist, ArrayList collist) throws Exception {
		
		// The arithmetic gives back anzrow, e.g. 7/3*3 + 7%3 = 6 + 1 = 7, so iSite takes 0, 3 and
		// 6; a maxcol of zero throws ArithmeticException here.
		int lenX = anzrow/maxcol*maxcol+anzrow%maxcol;
		System.err.println("lenX : "+lenX);
		for (int iSite = 0;iSite < lenX;iSite+=maxcol) {
			System.err.println("iSite = "+iSite);
			Hashtable mainTable = new Hashtable();

			for (int iCol = 0;iCol < maxcol;iCol++) {
				String gName = "G"+(iCol+1);
				String cName = "COLUMN"+(iCol+1);
				// The running column number across pages, e.g. 4 for the first column of the
				// second page when maxcol is 3.
				String cValue = ""+(iCol+iSite+1);
				DirectoryObjectClientBean dObj = null;
				try {
					dObj = (DirectoryObjectClientBean)collist.get(iCol+iSite);
					mainTable.put(gName, dObj.getName());
				} catch(Exception ex) {
					// Kein weiteres Column mehr
					mainTable.put(gName, "");
				}
				mainTable.put(cName, cValue);
			}
		
			al.add(mainTable);
			ArrayList subTable = new ArrayList();
			JRHashDataSource subDS = new JRHashDataSource(subTable);
			mainTable.put("SubTable",subDS);
			// Each page repeats every row object, so only the columns change from page to page.
			for (int iRow = 0;iRow < anzrow;iRow++) {
				Hashtable rowhash = new Hashtable();

				DirectoryObjectClientBean dObjRow = null;
				try {
					dObjRow = (DirectoryObjectClientBean)rowlist.get(iRow);
					
					String steering = "UserToGroup";
					// Group rows are marked GroupToGroup and all others UserToGroup; only user
					// rows get a full name in Field2.
					if (dObjRow instanceof DirectoryGroupObjectClientBean) {
						steering = "GroupToGroup";
					}
					
					rowhash.put("SteeringField", steering);
					rowhash.put("Field1", dObjRow.getName());
					if (dObjRow instanceof DirectoryUserObjectClientBean) {
						rowhash.put("Field2", ((DirectoryUserObjectClientBean)dObjRow).getInfoUserProfile().getFullName());	
					} else {
						rowhash.put("Field2", "");
					}
					for (int iCol = 0;iCol < maxcol;iCol++) {
						String gName = "GroupField"+iCol;
						rowhash.put(gName+".1","");
						rowhash.put(gName+".2","");
						rowhash.put(gName+".3","");
						rowhash.put(gName+".4","");
						
						DirectoryObjectClientBean dObj = null;
						String value = "";
						try {
							dObj = (DirectoryObjectClientBean)collist.get(iCol+iSite);
							// Only a group column can mark a row: x means the row object is a
							// direct member of that group as isDirectMember reports, and user
							// columns stay empty.
							if (dObj instanceof DirectoryGroupObjectClientBean) {
								DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean)dObj;
								value = group.isDirectMember(dObjRow)?"x":"";
							} else {
								value = "";
							}
						} catch(Exception ex) {
							// Kein weiteres Column mehr
							value = "";
						}
						rowhash.put(gName+".5",value);
					}
				} catch(Exception ex) {
					ex.printStackTrace(System.err);
				}
				
				subTable.add(rowhash);
			}
		}
	}
	
	/**
	 * Copies the values in Hashtable enumeration order, which is undefined; callers sort the
	 * result.
	 */
	private ArrayList getArrayListFromHashtable(Hashtable h) throws Exception {
		ArrayList al = new ArrayList();
		if (h != null) {
			Enumeration enumH = h.elements();
			while (enumH.hasMoreElements()){
				al.add(enumH.nextElement());
			}
		}
		return al;
	}
	
	/**
	 * Turns each ACL name key back into its bean through the session controller, in undefined
	 * order.
	 */
	private ArrayList getArrayListFromAclHashtable(Hashtable h) throws Exception {
		ArrayList al = new ArrayList();
		if (h != null) {
			Enumeration enumH = h.keys();
			while (enumH.hasMoreElements()){
				
				al.add(sessionController.getAclByName((String)enumH.nextElement()));
			}
		}
		return al;
	}
	
	/**
	 * userOrGroup 1 keeps users, 2 keeps groups, and any other value gives an empty map; keys are
	 * read as Long ids.
	 */
	private Hashtable getAllUsersOrGroups(Hashtable h, int userOrGroup) throws Exception {
		
		Hashtable hRet = new Hashtable();
		
		if (h != null) {
			Enumeration enumH = h.keys();
			while (enumH.hasMoreElements()){
				Long key = (Long)enumH.nextElement();
				Object o = h.get(key);
				if (userOrGroup == 2 && o instanceof DirectoryGroupObjectClientBean) {
					hRet.put(key,o);
				} else if (userOrGroup == 1 && o instanceof DirectoryUserObjectClientBean) {
					hRet.put(key,o);
				}
			}
		}
		
		return hRet;
	}
	
	/**
	 * Debug output to standard error; objects that are neither users nor groups are skipped.
	 */
	private void printAl(ArrayList al) throws Exception {
		System.err.println("\n\nPrintAl\n");
		if (al != null) {
			int len = al.size();
			for (int i = 0;i < len;i++) {
				DirectoryObjectClientBean dObj = (DirectoryObjectClientBean)al.get(i);
				if (dObj instanceof DirectoryUserObjectClientBean) {
					System.err.println("User : "+dObj.getName());
				} else if (dObj instanceof DirectoryGroupObjectClientBean) {
					System.err.println("Group : "+dObj.getName());
				}
			}
		}
	}
	
	/**
	 * Same debug output as printAl, but walks an id-keyed map.
	 */
	private void printUserAndGroups(Hashtable h) throws Exception {
		System.err.println("\n\nprintUserAndGroups\n");
		if (h != null) {
			Enumeration enumH = h.keys();
			while (enumH.hasMoreElements()){
				Long id = (Long)enumH.nextElement();
				DirectoryObjectClientBean dObj = (DirectoryObjectClientBean)h.get(id);
				if (dObj instanceof DirectoryUserObjectClientBean) {
					System.err.println("User : "+dObj.getName());
				} else if (dObj instanceof DirectoryGroupObjectClientBean) {
					System.err.println("Group : "+dObj.getName());
				}
			}
		}
	}
	
	/**
	 * Collects, keyed by id, every grantee of every ACL in allAclHash and every member of each
	 * granted group, applying the userGroupList, showUsers and showGroups filters to each one.
	 */
	private Hashtable getUserAndGroupHashFromAcls(Hashtable allAclHash) throws Exception {
		
		Hashtable userAndGroupHash = new Hashtable();
		
		if (allAclHash != null) {
			Enumeration enumH = allAclHash.keys();
			while (enumH.hasMoreElements()){
				String aclName = (String)enumH.nextElement();
				
				AccessControlListObjectClientBean acl = sessionController.getAclByName(aclName);
				
				AccessControlEntryObjectClientBean[] aces = acl.getAccessControlEntries();
				if (aces != null) {
					int len = aces.length;
					for (int i = 0;i < len;i++) {
						DirectoryObjectClientBean dObj = aces[i].getGrantee();
						
						// With userGroupList holding the key "42", only the object with id 42
						// passes; a null userGroupList passes every object.
						if (userGroupList == null || userGroupList.containsKey(""+dObj.getId())) {
							
							boolean valid = true;
							if (!showUsers && (dObj instanceof DirectoryUserObjectClientBean)) {
								valid = false;
							}
							if (!showGroups && (dObj instanceof DirectoryGroupObjectClientBean)) {
								valid = false;
							}
							
							if (valid) {
								fillToHash(userAndGroupHash, dObj);
							} 
						} 
						
						// Members are expanded even when the group itself was filtered out, so a
						// group can be hidden while its members still show.
						if (dObj instanceof DirectoryGroupObjectClientBean) {
							DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean)dObj;	
							DirectoryObjectClientBean[] allMembers = group.getAllMembers();
							if (allMembers != null) {
								int lenAM = allMembers.length;
								for (int iAM = 0;iAM < lenAM;iAM++) {
									
									if (userGroupList == null || userGroupList.containsKey(""+allMembers[iAM].getId())) {
										
										boolean valid = true;
										if (!showUsers && (allMembers[iAM] instanceof DirectoryUserObjectClientBean)) {
											valid = false;
										}
										if (!showGroups && (allMembers[iAM] instanceof DirectoryGroupObjectClientBean)) {
											valid = false;
										}
										if (valid) {
											fillToHash(userAndGroupHash, allMembers[iAM]);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return userAndGroupHash;
	}
	
	/**
	 * Keeps the first bean seen for an id; the key is the boxed id, which getAllUsersOrGroups and
	 * printUserAndGroups read back as Long.
	 */
	private void fillToHash(Hashtable h, DirectoryObjectClientBean dObj) throws Exception {
		if (!h.containsKey(dObj.getId())) {
			h.put(dObj.getId(), dObj);
		}
	}
	
	/**
	 * Debug output of each ACL name and its paths to standard error.
	 */
	private void printAclHash(Hashtable allAclHash) throws Exception {
		System.err.println("\n\nprintAclHash\n");
		if (allAclHash != null) {
			Enumeration enumH = allAclHash.keys();
			while (enumH.hasMoreElements()){
				String aclName = (String)enumH.nextElement();
				Vector allPathVector = (Vector)allAclHash.get(aclName);
				int len = allPathVector.size();
				System.err.println("ACL : "+aclName);
				for (int i = 0;i < len;i++) {
					System.err.println("    Path : "+(String)allPathVector.elementAt(i));
				}
			}
		}
	}
	
	
	/**
	 * Inverts the path to ACL map into ACL name to a Vector of paths, so an ACL assigned at
	 * several places gets one entry listing all of them.
	 */
	private Hashtable fillAclHash(Hashtable allPathHash) throws Exception {
		
		Hashtable allAclHash = new Hashtable();
		
		if (allPathHash != null) {
			Enumeration enumH = allPathHash.keys();
			while (enumH.hasMoreElements()){	
				String path = (String)enumH.nextElement();
					
				AccessControlListObjectClientBean acl = 
					(AccessControlListObjectClientBean)allPathHash.get(path);
				String aclName = acl.getName();
				Vector allPathVector = null;
				if (allAclHash.containsKey(aclName)) {
					allPathVector = (Vector)allAclHash.get(aclName);
				} else {
					allPathVector = new Vector();
					allAclHash.put(aclName, allPathVector);
				}
					
				allPathVector.addElement(path);
			}
		}
		
		return allAclHash;
			
	}
	
	/**
	 * Creates a HashTable of the paths below the given folder of all objects
	 * that have an Acl assigned.
	 * Key:	Path of the object below the folder
	 * Value: AccessControlListObjectClientBean assigned to the object at this path
	 */
	public Hashtable getPathHashtable(FolderObjectClientBean folder) throws Exception {
		
		Hashtable hRet = new Hashtable();
		
		SuperObjectClientBean[] objects =
			sessionController.getSuperObjectByAttribute(
					sessionController,
					GlobalObjectClientBean.NAME_ATTRIBUTE,
					null,
					true,
					sessionController.getClassObject(AccessControlListObjectClientBean.CLASS_NAME));
			
		if (objects != null) {
			int len = objects.length;
			for (int i = 0;i < len;i++) {
				// Each object found through the ACL class object is cast to an ACL bean; its
				// relations lead to the objects it is assigned to.
				AccessControlListObjectClientBean acl = (AccessControlListObjectClientBean)objects[i];
				FirstAssociatedRelationObjectClientBean[] allRel = acl.getAllFirstAssociatedRelationObjects();
				if (allRel != null) {
					int lenRel = allRel.length;
					for (int iRel = 0;iRel < lenRel;iRel++) {
						FirstAssociatedRelationObjectClientBean aRel = allRel[iRel];
						if (aRel != null) {
							GlobalObjectClientBean bean = aRel.getRightObject();
							if (bean != null) {
								// Asks the assigned object for its folder paths relative to the
								// start folder's id.
								String[] allPath = bean.getAllFolderPath(folder.getId());
								if (allPath != null) {
									System.err.println("ACL : "+acl.getName());
									int lenAP = allPath.length;
									for (int iAP = 0;iAP < lenAP;iAP++) {
										System.err.println("    : "+allPath[iAP]);
										// A path reached from several ACLs keeps the ACL handled
										// last.
										hRet.put(allPath[iAP], acl);
									}
								}
							} 
						}
					}
				}
			}
		}
		return hRet;
	}
	
	/**
	 * Orders beans by name ignoring case, by comparing uppercased names; false gives ascending
	 * order and true reverses it.
	 */
	public class UserSortComparator implements Comparator {
		
		private boolean sortdirection = false;
		
		public UserSortComparator(boolean sortdirection) {
			this.sortdirection = sortdirection;
		}
		public int compare(Object ob1,Object ob2) {
			GlobalObjectClientBean gocb1 = (GlobalObjectClientBean)ob1;
			GlobalObjectClientBean gocb2 = (GlobalObjectClientBean)ob2;
			int iRet = 0;
			try {
				iRet = gocb1.getName().toUpperCase().compareTo(gocb2.getName().toUpperCase());
				if (sortdirection) {
					iRet = iRet * -1;
				}
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
			
			return iRet;
		}
	}

	public Hashtable getUserGroupList() {
		return userGroupList;
	}
	public void setUserGroupList(Hashtable userGroupList) {
		this.userGroupList = userGroupList;
	}

	public void setShowGroups(boolean showGroups) {
		this.showGroups = showGroups;
	}

	public void setShowUsers(boolean showUsers) {
		this.showUsers = showUsers;
	}

	public void setDisplayPaths(boolean displayPaths) {
		this.displayPaths = displayPaths;
	}
	
}

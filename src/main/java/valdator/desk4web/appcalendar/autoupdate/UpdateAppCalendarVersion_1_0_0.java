/*
 * Registers two new persistent classes for the calendar module in the metadata tables and creates
 * their backing tables. For each class it looks up a superclass id by name and takes a fresh id
 * from the sequence. It then inserts a CLASSOBJECT row and a DATABASEOBJECT row under that same
 * id, creates a table with one ID column, and adds its primary key. The second class is attempted
 * only after every statement for the first has run. A missing superclass for either class stops
 * the run with an exception.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class UpdateAppCalendarVersion_1_0_0 implements UpdateModuleInterface
{

	/**
	 * newId, scId and sb are reused for both classes, so each must be set again before the second
	 * block. pStmt is nulled after every close, so the finally block only closes a statement that
	 * a failure left open.
	 */
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception
	{
		long newId;
		long scId;
		StringBuffer sb;
		
		Connection conn = dbTools.getConnection();
		PreparedStatement pstmt = null;
		
		scId = dbTools.getClassIdFromClassName("FOLDEROBJECT");
		try
		{
		// A non-positive id is treated as "superclass not found", and nothing is written in that
		// case.
		if(scId>0)
		{
			newId = dbTools.getSequenceId();
			sb = new StringBuffer();
			// The SQL is built by concatenation, and the value list must line up one-for-one with
			// the sixteen column names. For example, newId goes to ID, scId to SUPERCLASS, and the
			// third value 0 to ABSTRACT.
			sb.append("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME) values (")
				.append(newId).append(",")
				.append("").append(scId).append(",")
				.append("0,")
				.append("'valdator.desk4web.appcalendar.ejb.callback.CustomD4wAppCalendarFolderCallBack',")
				.append("null,")
				.append("'D4wAppCalendarFolder',")
				.append("'valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFolderClientBean',")
				.append("0,")
				.append("'D4WAPPCALENDARFOLDER',")
				.append("'valdator.desk4web.appcalendar.ejb.interfaces.home.D4wAppCalendarFolderHome',")
				.append("0,")
				.append("'D4WAPPCALENDARFOLDER',")
				.append("0,")
				.append("null,")
				.append("'D4wAppCalendarFolder',")
				.append("null").append(")");
			pstmt = conn.prepareStatement(sb.toString());
			pstmt.execute();
			pstmt.close();
			pstmt = null;
			
			sb = new StringBuffer();
			// Reuses the newId of the CLASSOBJECT row just inserted, which ties the two rows
			// together.
			sb.append("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME) values (").append(newId).append(",")
				.append("9,")
				.append("1,")
				.append("'D4wAppCalendarFolder'").append(")");
			pstmt = conn.prepareStatement(sb.toString());
			pstmt.execute();
			pstmt.close();
			pstmt = null;
			
			// Creates the table named in DATABASEOBJECTNAME above with only an ID column; the next
			// statement adds the primary key.
			pstmt = conn.prepareStatement("CREATE TABLE D4WAPPCALENDARFOLDER (ID BIGINT (16) NOT NULL) Type=InnoDB CHARACTER SET latin1 COLLATE=latin1_german1_ci");
			pstmt.execute();
			pstmt.close();
			pstmt = null;
			
			pstmt = conn.prepareStatement("alter table D4WAPPCALENDARFOLDER add primary key (id)");
			pstmt.execute();
			pstmt.close();
			pstmt = null;
			
			// Looked up only after the first class's rows and table exist. If this lookup fails,
			// those rows and that table remain, because this method does not undo them.
			scId = dbTools.getClassIdFromClassName("FOLDERPATHRELATIONOBJECT");
			if(scId>0)
			{
				newId = dbTools.getSequenceId();
				sb = new StringBuffer();
				sb.append("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME) values (")
					.append(newId).append(",")
					.append("").append(scId).append(",")
					.append("0,")
					.append("'valdator.desk4web.appcalendar.ejb.callback.CustomD4wAppCalendarFolderRelationCallBack',")
					.append("null,")
					.append("'D4wAppCalendarFolderRelation',")
					.append("'valdator.desk4web.appcalendar.ejb.client.beans.D4wAppCalendarFolderRelationClientBean',")
					.append("0,")
					.append("'D4WAPPCALENDARFOLDERRELATION',")
					.append("'valdator.desk4web.appcalendar.ejb.interfaces.home.D4wAppCalendarFolderRelationHome',")
					.append("0,")
					.append("'D4WAPPCALENDARFOLDERRELATION',")
					.append("0,")
					.append("null,")
					.append("'D4wAppCalendarFolderRelation',")
					.append("null").append(")");
				pstmt = conn.prepareStatement(sb.toString());
				pstmt.execute();
				pstmt.close();
				pstmt = null;

				sb = new StringBuffer();
				sb.append("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME) values (").append(newId).append(",")
					.append("9,")
					.append("1,")
					.append("'D4wAppCalendarFolderRelation'").append(")");
				pstmt = conn.prepareStatement(sb.toString());
				pstmt.execute();
				pstmt.close();
				pstmt = null;
				
				pstmt = conn.prepareStatement("CREATE TABLE D4WAPPCALENDARFOLDERRELATION (ID BIGINT (16) NOT NULL) Type=InnoDB CHARACTER SET latin1 COLLATE=latin1_german1_ci");
				pstmt.execute();
				pstmt.close();
				pstmt = null;
				
				pstmt = conn.prepareStatement("alter table D4WAPPCALENDARFOLDERRELATION add primary key (id)");
				pstmt.execute();
				pstmt.close();
				pstmt = null;
			}
			else
			{
				// Thrown inside the try, so the finally block still runs. The statements already
				// executed for the first class are not rolled back here.
				System.err.println("UpdateAppCalendarVersion_1_0_0 error");
				throw new Exception("UpdateAppCalendarVersion_1_0_0 error : no SuperClass found");
			}
		}
		else
		{
			System.err.println("UpdateAppCalendarVersion_1_0_0 error");
			throw new Exception("UpdateAppCalendarVersion_1_0_0 error : no SuperClass found");
		}
		
		}
		finally
		{
			if(pstmt != null)
			{
				pstmt.close();
			}
		}
		
		// Reached only if both superclass checks passed and no statement threw.
		System.err.println("UpdateAppCalendarVersion_1_0_0 successfull");
	}

}

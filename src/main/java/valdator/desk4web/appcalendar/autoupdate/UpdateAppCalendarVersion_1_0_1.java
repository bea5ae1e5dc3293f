/*
 * Adds three integer columns (APPPRIVATE, APPINTERNALTYPE, APPSTATUS) to D4WAPPCALENDARAPP and
 * registers each one as an attribute in the metadata tables. Each column goes through the same
 * four steps in order: ALTER TABLE, a DATABASEOBJECT row under the ATTRIBUTEOBJECT class, an
 * ATTRIBUTEOBJECT row that reuses that id and points at the D4WAPPCALENDARAPP class, and an update
 * setting the new column to 0 on every existing row. A failing statement ends the run and skips
 * the remaining steps.
 */
package valdator.desk4web.appcalendar.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class UpdateAppCalendarVersion_1_0_1 implements UpdateModuleInterface
{

	@Override
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception
	{
		Connection conn = dbTools.getConnection();
		
		/*APPPRIVATE*/
		PreparedStatement pStmt = null;
		try
		{
		pStmt = conn.prepareStatement("alter table D4WAPPCALENDARAPP add (APPPRIVATE INT(1))");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		long classId = dbTools.getClassIdFromClassName("ATTRIBUTEOBJECT");
		// Each attribute gets a new id, which both the DATABASEOBJECT and ATTRIBUTEOBJECT inserts
		// use. It must therefore be fetched before those two inserts and not carried over to the
		// next attribute.
		long newId = dbTools.getSequenceId();
		pStmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,NAME,ACTIVE) values (?, ?, ? ,1)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classId);
		pStmt.setString(3, "APPPRIVATE");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		long classIdAddressData = dbTools.getClassIdFromClassName("D4WAPPCALENDARAPP");
		// Registers APPPRIVATE as a BOOLEAN attribute with REQUIRED set to 1. DATABASEOBJECTNAME
		// must match the column name added by the ALTER above.
		pStmt = conn.prepareStatement("insert into ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED) "+
				"values (?, 'AppPrivate', ?, 'BOOLEAN', 0, 0, 0, 1, 0, 1, 1, 'APPPRIVATE', 0, 0, 0, 0)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classIdAddressData);
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		// Backfills the rows that existed before the ALTER, so each one holds a value for an
		// attribute registered as required.
		pStmt = conn.prepareStatement("update D4WAPPCALENDARAPP set APPPRIVATE=0");
		pStmt.executeUpdate();
		pStmt.close();
		pStmt = null;
		
		/*APPINTERNALTYPE*/
		pStmt = conn.prepareStatement("alter table D4WAPPCALENDARAPP add (APPINTERNALTYPE INT(11))");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		classId = dbTools.getClassIdFromClassName("ATTRIBUTEOBJECT");
		newId = dbTools.getSequenceId();
		pStmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,NAME,ACTIVE) values (?, ?, ? ,1)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classId);
		pStmt.setString(3, "APPINTERNALTYPE");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		classIdAddressData = dbTools.getClassIdFromClassName("D4WAPPCALENDARAPP");
		pStmt = conn.prepareStatement("insert into ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED) "+
				"values (?, 'AppInternalType', ?, 'INTEGER', 10, 0, 0, 1, 0, 1, 1, 'APPINTERNALTYPE', 0, 0, 0, 0)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classIdAddressData);
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		pStmt = conn.prepareStatement("update D4WAPPCALENDARAPP set APPINTERNALTYPE=0");
		pStmt.executeUpdate();
		pStmt.close();
		pStmt = null;

		/*APPSTATUS*/
		pStmt = conn.prepareStatement("alter table D4WAPPCALENDARAPP add (APPSTATUS INT(11))");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		classId = dbTools.getClassIdFromClassName("ATTRIBUTEOBJECT");
		newId = dbTools.getSequenceId();
		pStmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,NAME,ACTIVE) values (?, ?, ? ,1)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classId);
		pStmt.setString(3, "APPSTATUS");
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		classIdAddressData = dbTools.getClassIdFromClassName("D4WAPPCALENDARAPP");
		pStmt = conn.prepareStatement("insert into ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED) "+
				"values (?, 'AppStatus', ?, 'INTEGER', 10, 0, 0, 1, 0, 1, 1, 'APPSTATUS', 0, 0, 0, 0)");
		pStmt.setLong(1, newId);
		pStmt.setLong(2, classIdAddressData);
		pStmt.execute();
		pStmt.close();
		pStmt = null;
		
		pStmt = conn.prepareStatement("update D4WAPPCALENDARAPP set APPSTATUS=0");
		pStmt.executeUpdate();
		pStmt.close();
		pStmt = null;

		// Printed only when all twelve statements (three each of ALTER, DATABASEOBJECT insert,
		// ATTRIBUTEOBJECT insert and update) have run without throwing.
		System.err.println("UpdateAppCalendarVersion_1_0_1 successfull");
		}
		finally
		{
			// Non-null only when a statement failed between prepare and close, since each step
			// nulls pStmt after closing it.
			if (pStmt != null)
			{
				pStmt.close();
			}
		}
	}

}

package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * This class sets the new database parameters for the PostBox.
 *
 */
public class UpdateAddressVersion_4_1_1 implements UpdateModuleInterface{

	/* (non-Javadoc)
	 * @see valdator.autoupdate.common.UpdateModuleInterface#runUpdate(valdator.autoupdate.common.DatabaseTools, java.lang.String)
	 */
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception {

		// roi database connection
		Connection conn = dbTools.getConnection();
		
		// prepared statement
		 PreparedStatement pStmt = null;
		
		
		// Add the new database column in the table D4wAddressData
		try
		{
		pStmt = conn.prepareStatement("alter table D4wAddressData add (ZIPPOSTBOX VARCHAR (10) BINARY)");
	    // The column is added first, so the attribute registered below refers to a column that
	    // exists.
	    pStmt.execute();
        pStmt.close();
	    pStmt = null;
	    
	    // get the classid for ATTRIBUTEOBJECT
	    long classId = dbTools.getClassIdFromClassName("ATTRIBUTEOBJECT");
	  	
	  	// create new database id
	    long newId = dbTools.getSequenceId();
	 
	  	// add the object to database
	  	pStmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,NAME,ACTIVE) values (?, ?, ? ,1)");
        // newId is used for both the DATABASEOBJECT row and the ATTRIBUTEOBJECT row. The
        // attribute's DATABASEOBJECTNAME 'ZIPPOSTBOX' equals the column name.
        pStmt.setLong(1, newId);
        pStmt.setLong(2, classId);
        pStmt.setString(3, "ZIPPOSTBOX");
	    pStmt.execute();
	    pStmt.close();
        pStmt = null;
	    
	    // get the classid for new attribute
	    long classIdAddressData = dbTools.getClassIdFromClassName("D4WADDRESSDATA");
	    
	    // add the object to database
	  	pStmt = conn.prepareStatement("insert into ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED) values (?, 'ZipPostBox', ?, 'STRING', 10, 0, 0, 1, 0, 1, 1, 'ZIPPOSTBOX', 0, 0, 0, 0)");
	    // DATALENGTH 10 matches VARCHAR (10), and the attribute is marked REQUIRED.
	    pStmt.setLong(1, newId);
        pStmt.setLong(2, classIdAddressData);
	    pStmt.execute();
	    pStmt.close();
        pStmt = null;
        
        // Update database (insert a blank)
        pStmt = conn.prepareStatement("update D4wAddressData set ZIPPOSTBOX=''");
        // Existing rows get an empty string, so every address already stored carries a value for
        // the required attribute.
        pStmt.executeUpdate();
        pStmt.close();
	    pStmt = null;

        // all ok
		System.err.println("UpdateAddressVersion_4_1_1 successfull");
		}
		finally
		{
			if (pStmt != null)
			{
				pStmt.close();
			}
		}
	    
		
	}

}

package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * This class sets the new database parameters for choise between normal and static mailing lists
 * Normal: Saved filters will be also used for all sub objects
 * Static: Sub objects will be not selected  
 *
 */
public class UpdateAddressVersion_4_1_3 implements UpdateModuleInterface{

	/* (non-Javadoc)
	 * @see valdator.autoupdate.common.UpdateModuleInterface#runUpdate(valdator.autoupdate.common.DatabaseTools, java.lang.String)
	 */
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception {

		// roi database connection
		Connection conn = dbTools.getConnection();
		
		// prepared statement
		 PreparedStatement pStmt = null;
		
		
		// Add the new database column in the table D4wAddressMailingListRelation
		try
		{
		pStmt = conn.prepareStatement("alter table D4WADDRESSMAILINGLISTRELATION add (USECHILDS INT(1))");
	    // The table D4WADDRESSMAILINGLISTRELATION is created by UpdateAddressVersion_4_1_0, so
	    // this update must run after that one.
	    pStmt.execute();
        pStmt.close();
	    pStmt = null;
	    
	    // get the classid for ATTRIBUTEOBJECT
	    long classId = dbTools.getClassIdFromClassName("ATTRIBUTEOBJECT");
	  	
	  	// create new database id
	    long newId = dbTools.getSequenceId();
	 
	  	// add the object to database
	  	pStmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,NAME,ACTIVE) values (?, ?, ? ,1)");
        // newId is shared by the DATABASEOBJECT row and the ATTRIBUTEOBJECT row. The name
        // 'USECHILDS' equals the new column.
        pStmt.setLong(1, newId);
        pStmt.setLong(2, classId);
        pStmt.setString(3, "USECHILDS");
	    pStmt.execute();
	    pStmt.close();
        pStmt = null;
	    
	    // get the classid for new attribute
	    long classIdAddressData = dbTools.getClassIdFromClassName("D4WADDRESSMAILINGLISTRELATION");
	    
	    // add the object to database
	  	pStmt = conn.prepareStatement("insert into ATTRIBUTEOBJECT (ID, DESCRIPTION, CLASS, DATATYPE, DATALENGTH, DATASCALE, ISUNIQUE, REQUIRED, INDEXED, SETABLE, UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED) values (?, 'UseChilds', ?, 'BOOLEAN', 0, 0, 0, 1, 0, 1, 1, 'USECHILDS', 0, 0, 0, 0)");
	    // The attribute is typed BOOLEAN with length 0, is stored in an INT(1) column, and is
	    // marked REQUIRED.
	    pStmt.setLong(1, newId);
        pStmt.setLong(2, classIdAddressData);
	    pStmt.execute();
	    pStmt.close();
        pStmt = null;
        
        // Update database (set the default value 0)
        pStmt = conn.prepareStatement("update D4WADDRESSMAILINGLISTRELATION set USECHILDS=0");
        // Every relation that existed before this update gets 0, so none is left without a value.
        pStmt.executeUpdate();
        pStmt.close();
	    pStmt = null;

        // all ok
		System.err.println("UpdateAddressVersion_4_1_3 successfull");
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

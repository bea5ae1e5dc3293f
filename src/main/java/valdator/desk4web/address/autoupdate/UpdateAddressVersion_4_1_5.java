/*
 * Creates a new relation class as a subclass of the folder path relation class and moves the
 * existing address folder relations into it. The class is set up the same way as the other
 * classes: a CLASSOBJECT row and a DATABASEOBJECT row share a fresh sequence id, then a one-column
 * table with a primary key is created. The migration then selects every relation whose name starts
 * with 'D4wAddress' and that has a folderpathrelationobject row. It points each one's
 * internalobject classid at the new class and inserts its id into the new table. The table must
 * exist before this loop runs, because the loop's inserts depend on it.
 */
package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * This class creates the class D4wAddressFolderRelation and moves the existing
 * address folder path relations to it.
 */

public class UpdateAddressVersion_4_1_5 implements UpdateModuleInterface
{

	/* (non-Javadoc)
	 * @see valdator.autoupdate.common.UpdateModuleInterface#runUpdate(valdator.autoupdate.common.DatabaseTools, java.lang.String)
	 */
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception
	{
        // roi connection
        Connection conn;

        // roi database id
        long id;

        // prepared statement
        PreparedStatement pstmt;

      // get roi database connection
		conn = dbTools.getConnection();
		
        // load relation class
        long scId = dbTools.getClassIdFromClassName("FOLDERPATHRELATIONOBJECT");
		// A result of zero or less means the superclass is missing, and the method then throws
		// before changing anything.
		if(scId>0)
		{	
			
	        // get newid
            id = dbTools.getSequenceId();
				
	        // create classobject
            pstmt = conn.prepareStatement("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME)"+ 
	                                              " values "+
	    "("+id+","+
         ""+scId+","+
         "0,"+ 
"'valdator.desk4web.address.ejb.callback.CustomD4wAddressFolderRelationCallBack',"+
         "null,"+
"'D4wAddressFolderRelation',"+ 
"'valdator.desk4web.address.ejb.client.beans.D4wAddressFolderRelationClientBean',"+
          "0,"+
          "'D4WADDRESSFOLDERRELATION',"+
          "'valdator.desk4web.address.ejb.interfaces.home.D4wAddressFolderRelationHome',"+
          "0,"+
          "'D4WADDRESSFOLDERRELATION',"+
          "0,"+
          "null,"+
          "'D4wAddressFolderRelation',"+
          "null"+
")");
            // The class row must exist before the migration below, which writes its id into
            // internalobject.classid.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

	        // create databaseobject
            pstmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME)"+
	                                              " values (" +
	                                                       id+"," +
	                                                       "9," +
	                                                       "1," +
	                                                       "'D4wAddressFolderRelation'"+
	                                              ")");
            // Uses the same id as the class row, linking the class and its database object by
            // equal keys.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

	        // create table
            pstmt = conn.prepareStatement("CREATE TABLE D4WADDRESSFOLDERRELATION (" + "ID BIGINT (16) NOT NULL"
            + ") Type=InnoDB CHARACTER SET latin1 COLLATE=latin1_german1_ci");
            // The table has only the ID column; the migration loop fills it with ids of existing
            // relations.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create indizes
            pstmt = conn.prepareStatement("alter table D4WADDRESSFOLDERRELATION add primary key (id)");
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // set all adressordner relation to new table
            pstmt = conn.prepareStatement("select a.id, c.classid from relationobject a,folderpathrelationobject b, internalobject c where a.id = b.id and c.id = a.id and a.name like 'D4wAddress%';");
            // The name filter uses LIKE with a trailing %, so it matches any relation name that
            // begins with 'D4wAddress', including that exact name.
            ResultSet rs = pstmt.executeQuery();
            
            if(rs!=null) 
            {
            	// Each pass creates and closes its own statements, while the outer result set
            	// stays open on pstmt.
            	while(rs.next()) 
                {
            		// change classids!
            		PreparedStatement pstmtu =  conn.prepareStatement("update  internalobject set classid="+id+" where id ="+rs.getLong(1));
            		// The relation keeps its id, so its relationobject and
            		// folderpathrelationobject rows remain; only its class changes. For example,
            		// relation 700 gets classid = id.
            		pstmtu.executeUpdate();
            		pstmtu.close();
            		pstmtu = null;
            		
            		// Gives each moved relation a row in the new class's table under the same id,
            		// such as row 700 for relation 700 above.
            		pstmtu =  conn.prepareStatement("insert into D4wAddressFolderRelation (ID) values ("+rs.getLong(1)+")");
            		pstmtu.execute();
            		pstmtu.close();
            		pstmtu = null;
                }
            }
            
            
            // The result set is closed before the statement that produced it.
            if(rs!=null)
            {
            	rs.close();
            }
            pstmt.close();
            pstmt = null;

            // all ok
            System.err.println("UpdateAddressVersion_4_1_5 successfull");
            
		}
		
		
        // superclass not found
		else
		{
            // print out the error
            System.err.println("UpdateAddressVersion_4_1_5 error");
			
				// throw exception permanently
				throw new Exception("UpdateAddressVersion_4_1_5 error : no SuperClass found");
		}
		
		
	}

}

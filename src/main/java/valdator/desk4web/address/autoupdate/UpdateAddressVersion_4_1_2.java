/*
 * Deletes mailing-list relations whose left or right object id has no row in globalobject. For
 * each relation class name in myRel, it looks up the class id and selects every relation of that
 * class with its left and right object ids. It counts the globalobject rows for each end. When
 * either count is zero, it deletes that relation's id from every table listed for that class,
 * while the outer result set is still being read.
 */
package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * This class checks the mailing list relations and deletes every relation
 * whose left or right object no longer exists.
 */

public class UpdateAddressVersion_4_1_2 implements UpdateModuleInterface{

	/**
	 * Sets no state; runUpdate needs nothing beyond its arguments.
	 */
	public UpdateAddressVersion_4_1_2()
	{
		
	}

	/* (non-Javadoc)
	 * @see valdator.autoupdate.common.UpdateModuleInterface#runUpdate(valdator.autoupdate.common.DatabaseTools, java.lang.String)
	 */
	public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception {
		
		
		// roi database connection
		Connection conn = dbTools.getConnection();
		
		// prepared statement
		 PreparedStatement pStmt = null;
		 ResultSet rs = null;
		 
		 PreparedStatement pStmtLo = null;
		 PreparedStatement pStmtRo = null;
		 PreparedStatement pStmtDel = null;
		 
		 // Parallel to tables: tables[i] must be the String[] of tables to clear for myRel[i], or
		 // the cast in the loop fails.
		 String myRel[] = {"D4WADDRESSMAILINGLISTRELATION"};
		  
		 // Each relation is removed from all three tables in the listed order, so a deleted
		 // relation leaves no row behind in any of them.
		 Object tables[] = {
			   new String[] { "INTERNALOBJECT", "RELATIONOBJECT", "D4WADDRESSMAILINGLISTRELATION" }
		   };
		 
		 int len = myRel.length;
		 int lenT;
		 for(int i=0;i<len;i++)
		 {
	       System.err.println("Check : "+myRel[i]);
			 
		   long classIdRelationObject = dbTools.getClassIdFromClassName(myRel[i]);
		   
		   // Column order matters below: 1 is the relation id, 2 the right object id, 3 the left
		   // object id.
		   pStmt = conn.prepareStatement("select a.id,b.rightobject,b.leftobject" + "  from internalobject a, relationobject b where a.id = b.id and a.classid = ?");
	       pStmt.setLong(1, classIdRelationObject);
	       rs = pStmt.executeQuery();
	       
	       // Do we have an output from db
	        if (rs != null)
	        {
	            while(rs.next())
	        	{
	        	 pStmtLo = conn.prepareStatement("select count(*) from globalobject where id = ?");
		         // Column 3 is the left object. For example, a relation 500 whose leftobject 42
		         // has no globalobject row yields countLo 0 and is deleted.
		         pStmtLo.setLong(1, rs.getLong(3));
	             ResultSet rsLo = pStmtLo.executeQuery();
	             // count(*) always returns exactly one row, so the result of next() is not
	             // checked.
	             rsLo.next();
	             int countLo = rsLo.getInt(1);
	             
		         pStmtRo = conn.prepareStatement("select count(*) from globalobject where id = ?");
		         pStmtRo.setLong(1, rs.getLong(2));
	             ResultSet rsRo = pStmtRo.executeQuery();
	             rsRo.next();
	             int countRo = rsRo.getInt(1);
	             
	             pStmtLo.close();
	             pStmtLo = null;
	             
	             rsLo.close();
	             rsLo = null;
	             pStmtRo.close();
	             pStmtRo = null;
	             rsRo.close();
	             rsRo = null;
	             
	             // left or right object is missing: delete the relation from all its tables
	             if(countRo==0 || countLo==0)
	             {
	             	// get id 
	             	long id = rs.getLong(1);
	             	
	             	// delete
	             	System.err.println("Delete relation : "+id);
	             	
	             	String allTables[] = null;
	             	
	             	allTables = (String[])tables[i];
	             	    	
		           	lenT = allTables.length;
		           	for(int k=0;k<lenT;k++)
		        	{
		           		System.err.println("     Delete Table : "+allTables[k]);
		           		// The id is a long read from the result set, so it is concatenated into
		           		// the SQL text as a plain number.
		           		pStmtDel = conn.prepareStatement("delete from "+allTables[k]+" where id = "+id);
		           		pStmtDel.execute();
	                    pStmtDel.close();
	                    pStmtDel = null;
		        	}
	             }
	        	}
	            
	            // clear up
	            if(pStmt!=null)
	            {
		            // Runs once per relation class, after all its rows have been checked.
		            pStmt.close();
		            pStmt = null;
	            }
	            if(rs!=null)
	            {
		            rs.close();
		            rs = null;
	            }
		     }
		 		
		 }
		 
	    // all ok
		System.err.println("UpdateAddressVersion_4_1_2 successfull");

	}
	
}

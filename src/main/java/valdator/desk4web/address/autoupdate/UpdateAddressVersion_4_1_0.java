/*
 * Registers two new persistent classes in the metadata tables and creates a backing table for
 * each. For each class it looks up a superclass id by unique name and takes a fresh id from the
 * sequence. It then inserts a CLASSOBJECT row and a DATABASEOBJECT row under that same id, creates
 * a one-column table and adds its primary key. The second class is attempted only after every
 * statement for the first has run. A missing superclass at either stage throws, and by the second
 * stage the first class's rows and table already exist.
 */
package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Holds no fields, so each runUpdate call works only through the DatabaseTools it is given and the
 * connection taken from it.
 */
public class UpdateAddressVersion_4_1_0 implements UpdateModuleInterface
{

    /**
     * This method creates the new classes D4wAddressMailingListRelation and D4wAddressMailingList.
     *
     * @param dbTools    Database librarys to connect with the DBMS
     * @param deployPath Path to the ROI app server deploy directory
     * @throws Exception if something went wrong during the update process
     * @see DatabaseTools
     */
    public void runUpdate(DatabaseTools dbTools, String deployPath) throws Exception
    {
        // roi connection
        Connection conn;

        // roi database id
        long id;

        // prepared statement
        PreparedStatement pstmt = null;

        // get roi database connection
        conn = dbTools.getConnection();

        // load relation class
        long scId = dbTools.getClassIdFromClassName("RELATIONOBJECT");
        // The try covers both class creations, so the finally can close whichever statement an
        // exception leaves open at any step.
        try
        {
        // A lookup result of zero or less counts as "superclass not found"; the else branch then
        // throws before any SQL has run.
        if (scId > 0)
        {
            // get newid
            id = dbTools.getSequenceId();

            // create classobject
            pstmt = conn.prepareStatement("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME)" + " values (" + id + "," + "" + scId + "," + "0," + "'valdator.desk4web.address.ejb.callback.CustomD4wAddressMailingListRelationCallBack'," + "null," + "'D4wAddressMailingListRelation'," +
                "'valdator.desk4web.address.ejb.client.beans.D4wAddressMailingListRelationClientBean',"
                + "0,"
                + "'D4WADDRESSMAILINGLISTRELATION',"
                + "'valdator.desk4web.address.ejb.interfaces.home.D4wAddressMailingListRelationHome',"
                + "0,"
                + "'D4WADDRESSMAILINGLISTRELATION',"
                + "0,"
                + "null,'D4wAddressMailingListRelation',null)");
            // The values are concatenated into the SQL text; only id and scId vary, and both are
            // longs, so the rest of the statement is fixed text.
            pstmt.execute();
            pstmt.close();
            // Setting the reference to null after closing means the finally block only ever sees a
            // statement that is still open.
            pstmt = null;

            // Uses the same id as the CLASSOBJECT row just inserted, so the class and its database
            // object are linked by equal keys.
            pstmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME)" + " values (" + id + ",9,1,'D4wAddressMailingListRelation')");
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create table
            pstmt = conn.prepareStatement("CREATE TABLE D4WADDRESSMAILINGLISTRELATION ("
                + "ID BIGINT (16) NOT NULL"
                + ") "
                + "Type=InnoDB");
            // The table gets only the ID column; the primary key is added by a separate ALTER
            // statement that follows.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create indizes
            pstmt = conn.prepareStatement("alter table D4WADDRESSMAILINGLISTRELATION add primary key (id)");
            pstmt.execute();
            pstmt.close();
            pstmt = null;


            // load folder class
            scId = dbTools.getClassIdFromClassName("FOLDEROBJECT");
            // Reached only after the relation class is complete; if this lookup fails, the
            // exception below leaves that first class's rows and table in place.
            if (scId > 0)
            {
                // get newid
                id = dbTools.getSequenceId();

                // create classobject
                pstmt = conn.prepareStatement("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME)" + " values (" + id + "," + "" + scId + "," + "0," + "'valdator.desk4web.address.ejb.callback.CustomD4wAddressMailingListCallBack'," + "null," + "'D4wAddressMailingList'," + "'valdator.desk4web.address.ejb.client.beans.D4wAddressMailingListClientBean',"
                    + "0,"
                    + "'D4WADDRESSMAILINGLIST',"
                    + "'valdator.desk4web.address.ejb.interfaces.home.D4wAddressMailingListHome',"
                    + "0,"
                    + "'D4WADDRESSMAILINGLIST',"
                    + "0,"
                    + "null,'D4wAddressMailingList',null)");
                pstmt.execute();
                pstmt.close();
                pstmt = null;

                // Pairs this DATABASEOBJECT row with the second class through the id drawn just
                // above, not the one used for the first class.
                pstmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME)" + " values (" + id + ",9,1,'D4wAddressMailingList')");
                pstmt.execute();
                pstmt.close();
                pstmt = null;

                // create table
                pstmt = conn.prepareStatement("CREATE TABLE D4WADDRESSMAILINGLIST ("
                    + "ID BIGINT (16) NOT NULL"
                    + ") "
                    + "Type=InnoDB");
                pstmt.execute();
                pstmt.close();
                pstmt = null;

                // create indizes
                pstmt = conn.prepareStatement("alter table D4WADDRESSMAILINGLIST add primary key (id)");
                pstmt.execute();
                pstmt.close();
                pstmt = null;

                // all ok
                System.err.println("UpdateAddressVersion_4_1_0 successfull");
            }

            // superclass not found
            else
            {
                // print out the error
                System.err.println("UpdateAddressVersion_4_1_0 error");

                // throw exception permanently
                throw new Exception("UpdateAddressVersion_4_1_0 error : no SuperClass found");
            }
        }

        // superclass not found
        else
        {
            // print out the error
            System.err.println("UpdateAddressVersion_4_1_0 error");

            // throw exception permanently
            throw new Exception("UpdateAddressVersion_4_1_0 error : no SuperClass found");
        }
        }
        finally
        {
            // Non-null only when an exception was thrown between a prepareStatement call and the
            // close that normally follows it.
            if (pstmt != null)
            {
                pstmt.close();
            }
        }
    }
}

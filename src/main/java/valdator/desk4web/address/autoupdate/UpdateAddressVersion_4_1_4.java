package valdator.desk4web.address.autoupdate;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Creates the class D4wAddressFolder as a subclass of D4WADDRESS. It writes a CLASSOBJECT row, a
 * DATABASEOBJECT row with the same id, and a table keyed by ID.
 */
public class UpdateAddressVersion_4_1_4 implements UpdateModuleInterface
{

    /**
     * This method creates the new class D4wAddressFolder.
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

        // load address class
        long scId = dbTools.getClassIdFromClassName("D4WADDRESS");
        // A class id of zero or less means D4WADDRESS is missing. In that case nothing is written
        // and the update ends with an exception.
        if (scId > 0)
        {
            // get newid
            id = dbTools.getSequenceId();

            try
            {
            // create classobject
            pstmt = conn.prepareStatement("insert into CLASSOBJECT (ID,SUPERCLASS,ABSTRACT,CALLBACKCLASSPATH,SELECTORCLASSPATH,DESCRIPTION,CLIENTBEANCLASS,PARTITIONED,UNIQUENAME,EJBHOMECLASS,CLASSACL,DATABASEOBJECTNAME,FINAL,JNDINAMEENTITYHOME,JNDINAMEEJB,JNDINAMEHOME)" + " values (" + id + "," + "" + scId + "," + "0," + "'valdator.desk4web.address.ejb.callback.CustomD4wAddressFolderCallBack'" + ",null," + "'D4wAddressFolder'," + "'valdator.desk4web.address.ejb.client.beans.D4wAddressFolderClientBean',"
                + "0,"
                + "'D4WADDRESSFOLDER',"
                + "'valdator.desk4web.address.ejb.interfaces.home.D4wAddressFolderHome',"
                + "0,"
                + "'" + "D4WADDRESSFOLDER',"
                + "0,"
                + "null," + "'D4wAddressFolder'," + "null" + ")");
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create databaseobject
            pstmt = conn.prepareStatement("insert into DATABASEOBJECT (ID,CLASSID,ACTIVE,NAME)" + " values (" + id + "," + "9,"
                + "1,"
                + "'" + "D4wAddressFolder'"
                + ")");
            // This row reuses the id of the CLASSOBJECT row, because both rows describe the same
            // class.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create table
            pstmt = conn.prepareStatement("CREATE TABLE D4WADDRESSFOLDER ("
                + "ID BIGINT (16) NOT NULL"
                + ") Type=InnoDB CHARACTER SET latin1 COLLATE=latin1_german1_ci");
            // Unlike the tables in UpdateAddressVersion_4_1_0, this table sets character set
            // latin1 and a German collation explicitly.
            pstmt.execute();
            pstmt.close();
            pstmt = null;

            // create indizes
            pstmt = conn.prepareStatement("alter table D4WADDRESSFOLDER add primary key (id)");
            // The primary key keeps one row per object id.
            pstmt.execute();
            pstmt.close();
            pstmt = null;
            }
            finally
            {
                if (pstmt != null)
                {
                    pstmt.close();
                }
            }

            // all ok
            System.err.println("UpdateAddressVersion_4_1_4 successfull");

        }

        // superclass not found
        else
        {
            // print out the error
            System.err.println("UpdateAddressVersion_4_1_4 error");

            // throw exception permanently
            throw new Exception("UpdateAddressVersion_4_1_4 error : no SuperClass found");
        }

    }

}

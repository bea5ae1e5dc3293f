package valdator.desk4web.projecttime.importer;

import valdator.commons.string.StringUtils;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBean;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeClientBeanDefinition;
import valdator.desk4web.projecttime.ejb.client.beans.D4wProjectTimeFolderClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * class for importing a csv file as projecttimes in a folder
 */

public class ImportD4wProjectTime
{
  private SessionController sessionController = null;
  
  /**
   * Constructor
   * @param sessionController
   */
  public ImportD4wProjectTime (SessionController sessionController)
  {
    this.sessionController = sessionController;
  }
  
  /**
   * Imports a smple export csv file containing all projecttimes into a folder. Attention the export 
   * file has no header and the sequence of colums is fix. Any change means import of rubbish
   * @param fileName This is the import file, which we load.
   * @param projectFolderPath This is the path where we wirte or created projecttimes will go into.
   * @throws Exception If the project folder or the file is not found. Errors during the import
   *         itself are printed and the transaction is rolled back.
   */
    public void doImport (String fileName, String projectFolderPath) throws Exception
  {
    // first we have to look if we have a projectfolder
    D4wProjectTimeFolderClientBean ptf = (D4wProjectTimeFolderClientBean)sessionController.findGlobalObjectByPath(projectFolderPath);
    
    // A path that does not resolve gives null and ends in the exception below. A path that
    // resolves to another object type fails earlier with a ClassCastException at the cast.
    if (ptf != null)
    {
      // now we have to read the file and pass each line to our csv-reader
      BufferedReader in = new BufferedReader (new FileReader(fileName));
      
      if (in != null)
      {
        String line = null;
        ProjectTimeHelper pth = new ProjectTimeHelper();
        
        RoiTransactionHandler rth = null;
        
        try
        {
          rth = new RoiTransactionHandler();
          // All lines are created in one transaction. rth is set to null right after end, so the
          // finally block aborts only when end was not reached.
          rth.begin();
          
          // A line where no column yields a value gives a null definition and is skipped. A blank
          // line is one example.
          while ((line = in.readLine()) != null)
          {
            D4wProjectTimeClientBeanDefinition def = pth.getD4wProjectTimeClientBeanDefinition (sessionController, line );
            
            // now create a global object from definition
            if (def != null)
            {
              // Add property to definition that project should be created in projectfolder
              def.setAddToFolderOption(ptf);
              // Create projecttime
              sessionController.createGlobalObject(def);
            }
          }
          rth.end();
          rth = null;
        }
        catch (Exception e)
        {
          // The exception is only printed, so doImport returns normally after a failed,
          // rolled-back import.
          e.printStackTrace (System.err);
        }
        finally
        { // in case of any exception we do a rollback
          if (rth != null)
            try
            {
              rth.abort();
              rth = null;
            }
          catch (Exception e)
          {
            // Do nothing
          }
          try
          {
            in.close();
          }
          catch (Exception e)
          {
            // Do nothing
          }
        }
      }
      else
      {
        throw new Exception("File " + fileName + " not found");
      }
    }
    else
    {
      throw new Exception ("Projectfolder " + projectFolderPath + " not found");
    }
  }
  

  // Helperclass for translating the csv-lines into global objects
  private class ProjectTimeHelper
  {
    /**
     * Fixed column order: attribute i is read from field i+1 of the semicolon-separated line.
     * Fields after the thirteenth are ignored.
     */
    private String [] allAttributes = {"WORKMANCOMPANY","CUSTOMERNAME","WORKCLASSIFICATION","PROJECTNAME","ACTIVITYTYPE","PAYSCALE","WORKSKILL","WORKDATE","WORKMAN",GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,"HOURSOFWORK","TRAVELTIME","TRAVELRANGE"};
    private Hashtable allFormats = null;
    private StringUtils su = new StringUtils();
    /**
     * WORKDATE must be day.month.four-digit-year with dots.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    
    private Hashtable attributes = null;
    
    /**
     * Every attribute in allAttributes needs an entry here. A column without a format is never
     * stored.
     */
    public ProjectTimeHelper ()
    {
      allFormats = new Hashtable();
        
      allFormats.put("WORKMANCOMPANY","STRING");
      allFormats.put("CUSTOMERNAME","STRING");
      allFormats.put("WORKCLASSIFICATION","STRING");
      allFormats.put("PROJECTNAME","STRING");
      allFormats.put("ACTIVITYTYPE","STRING");
      allFormats.put("PAYSCALE","STRING");
      allFormats.put("WORKSKILL","STRING");
      allFormats.put("WORKDATE","DATE");
      allFormats.put("WORKMAN","STRING");
      allFormats.put(GlobalObjectClientBean.DESCRIPTION_ATTRIBUTE,"STRING");
      allFormats.put("HOURSOFWORK","DOUBLE");
      allFormats.put("TRAVELTIME","DOUBLE");
      allFormats.put("TRAVELRANGE","DOUBLE");    
    }
    
    private D4wProjectTimeClientBeanDefinition getD4wProjectTimeClientBeanDefinition (SessionController sessionController, String line) throws Exception
    {
      D4wProjectTimeClientBeanDefinition def = null;
      // Recreated per line so values from the previous line cannot carry over.
      attributes = new Hashtable ();
      
      int len = allAttributes.length;
      
      // now collect all attributes
      for (int i = 0;i < len;i++)
      {
        // get the correct value from the line
        String value = su.getStringFromPos (line, ";",i+1);
        
        if (value != null)
        {
          // trim 
          value = su.strTrim(value," ");
          value = su.strTrim(value,"\"");
          
          // A column that is empty after trimming is left unset on the definition rather than
          // stored as an empty value.
          if (value.length() > 0)
          {
            // format?
            String format = (String)allFormats.get(allAttributes[i]);
            
            if (format != null)
            {
              Object o = null;
              
              if (format.equalsIgnoreCase("STRING"))
                o = value;
              else if (format.equalsIgnoreCase("DOUBLE"))
              {
                // Accepts a decimal comma, so "1,5" becomes 1.5. Text that is still not a number
                // throws NumberFormatException, which stops and rolls back the whole import.
                value = su.strReplace(value,",",".");
                System.err.println (value);
                
                Double d = new Double(value);
                o = d;
              }
              else if (format.equalsIgnoreCase("DATE"))
              {
                // A malformed date throws ParseException, with the same effect on the whole
                // import.
                o = sdf.parse(value);
              }
             
              if (o != null)
              {
                AttributeValue av = AttributeValue.newAttributeValueObject(o);
                attributes.put(allAttributes[i],av);
              }
            }
          }
        }
      }
      
      // now that we have a length let us create a definition
      len = attributes.size();
      
      if (len > 0)
      {
        def = new D4wProjectTimeClientBeanDefinition(sessionController);
      
        Enumeration enumA = attributes.keys();
        
        while (enumA.hasMoreElements())
        {
          String key = (String)enumA.nextElement();
          AttributeValue av = (AttributeValue)attributes.get(key);
          def.setAttribute(key,av);
        }
        
        // The name is derived from the sequence id. For id 42 it is CLASS_NAME + "_42.txt".
        Long id = sessionController.getSequenceId();
        def.setId(id);
        String name = D4wProjectTimeClientBean.CLASS_NAME + "_" + id + ".txt";
        def.setName(name);
      }
      
      return def;
    }
    
  }
  

  public static void main (String [] args)
  {
    // Expects user name, password, import file and folder path in that order; further arguments
    // are ignored.
    if ((args != null) && (args.length >= 4))
    {
      try
      {
        CredentialObject credential = new CredentialObject();
        credential.setUserName(args [0]);
        credential.setPassWord(args [1]);
        credential.setModulInfo("ImportD4wProjectTime");
        
        SessionController sessionController = SessionController.connect(credential);
        ImportD4wProjectTime importD4wProjectTime = new ImportD4wProjectTime(sessionController);
        importD4wProjectTime.doImport (args [2], args [3]);
      }
      catch (Exception e)
      {
        e.printStackTrace(System.err);
      }
      
      // Printed whether or not the import succeeded.
      System.err.println ("Programm ende");
    }
    else
    {
      System.err.println ("Usage : ImportD4wProjectTime UserName Password ImportFile ProjectFolderPath\n Sample : ImportD4wProjectTime <UserName> <Password> c:\\import.csv /valdator/roi/Files/d4wdemo/Entwicklung/Projektzeiten Kunde A");
    }
  }
}

package valdator.documentservice.server.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.client.common.DocumentServiceUtils;
import valdator.documentservice.server.interfaces.DocumentServiceInterface;

import java.util.Hashtable;

/**
 * Use this class as engine to start DocumentServiceInterface-Implementations
 * 
 *
 */
public class DocumentServiceEngine
{

  public DocumentServiceEngine()
  {
    super();
  }
  
  /**
   * The main method, which should be called to satisfy an request
   * 
   * @param serviceName The name of the requested service. This is a key in the MetaDb (MAIN_MODULE_MANAGEMENT/documentservice/control/services/)
   * @param callerParameters A Hashtable with the Parameters which have to pass to the requested service
   * @return A Hashtable with the Parameters which have returned from the requested service
   * @throws Exception
   */
  public Hashtable callDocumentService(String serviceName, Hashtable callerParameters) throws Exception
  {
    try
    {
      String BASE = "MAIN_MODULE_MANAGEMENT/documentservice/control/services/"; 
      String key = BASE + serviceName;
      MetaDb metaDb = DocumentServiceUtils.getMetaDbInstance();      
  
      String serviceClass = null;
      try
      {
        serviceClass = metaDb.getSimplePropertyValue(key + "/class")[0];
      }
      catch(Exception e){}
      
      if(callerParameters.containsKey("checkServiceAvailable"))
      {
        Hashtable retParams = new Hashtable();
        if(serviceClass == null)
        {
          retParams.put("ServiceIsNotAvailable", "true");
          return retParams;
        }
        retParams.put("ServiceIsAvailable", "true");        
        return retParams;
      }
      
  
      if(serviceClass == null)
      {
        System.err.println("No Service defined for: " + serviceName);
        return new Hashtable();
      }
      
      String[] parameterNames = metaDb.getSimplePropertyValue(key + "/ParameterNames");
      String[] parameterValues = metaDb.getSimplePropertyValue(key + "/ParameterValues");
      DocumentServiceInterface dService = (DocumentServiceInterface)Class.forName(serviceClass).newInstance();
  
      Hashtable serviceParameters = new Hashtable();
      if(parameterNames != null)
      {
        int len = parameterNames.length;
        for(int i = 0; i < len; i++)
        {
          serviceParameters.put(parameterNames[i], parameterValues[i]);
        }
      }
    
      return dService.callDocumentService(metaDb, serviceParameters, callerParameters);
    }
    catch(Throwable t)
    {
      t.printStackTrace(System.err);
      throw new Exception("Error calling document service: " + serviceName, t);
    }
  }

}

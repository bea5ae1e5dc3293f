package valdator.documentservice.server.interfaces;

import valdator.agceptit.metadb.client.common.MetaDb;

import java.util.Hashtable;

/**
 * A service of the document service, named in MetaDb
 * (MAIN_MODULE_MANAGEMENT/documentservice/control/services/&lt;name&gt;/class) and run by the
 * DocumentServiceEngine.
 */
public interface DocumentServiceInterface
{
  /**
   * @param metaDb the MetaDb of the document service
   * @param serviceParameters the service's ParameterNames and ParameterValues from MetaDb
   * @param callerParameters the caller's parameters, e.g. inputFile
   * @return the results, e.g. outputFile or failed
   */
  public Hashtable callDocumentService(MetaDb metaDb, Hashtable serviceParameters, Hashtable callerParameters) throws Exception;
}

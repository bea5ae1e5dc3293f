package valdator.clientexecute.client.plugins.common;

import valdator.agceptit.metadb.client.common.MetaDb;

import java.util.Hashtable;

/**
 * Schnittstelle für ClientExecute-Plugins.
 */
public interface ClientExecutePluginInterface
{
	/**
	 * Dem Plugin wird ein MetaDB-Objekt injiziert. 
	 * So kann es auf die Datenbank zugreifen und bereits vorhandene Änderungen nutzen.
	 * 
	 * @param metaDb don't modify the bean, only use the listPropertyBundle
	 */
	public void setMetaDb(MetaDb metaDb);

	/**
	 * parameters, die an das Plugins durchgereicht werden. 
	 * 
	 * @param parameters the parameters of the call 
	 * @param sessionId the session id 
	 * @param cmdParams further command relative parameters
	 */
	public void run(Hashtable parameters, String sessionId, String[] cmdParams);

}

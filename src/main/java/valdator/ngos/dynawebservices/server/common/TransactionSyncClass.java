package valdator.ngos.dynawebservices.server.common;

/**
 * This class is used for sync a variable between the transaction thread handler and the call thread
 */
@SuppressWarnings ("all")
public class TransactionSyncClass {
	// Written by the handler thread and read by the caller; the synchronized accessors make the
	// change visible across threads.
	private boolean hasFinished=false;
	
	public synchronized boolean getHasFinished ()
	{
		return hasFinished;
	}
	public synchronized void setHasFinished (boolean b)
	{
		hasFinished = b;
	}
}

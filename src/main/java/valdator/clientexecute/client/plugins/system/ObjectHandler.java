package valdator.clientexecute.client.plugins.system;

/**
 * Handles the uploads of local files that the upload dialog shows; the dialog's abort button
 * marks the running upload as aborted.
 */
public class ObjectHandler
{
	private boolean uploadAborted = false;

	public void abortUpload()
	{
		uploadAborted = true;
	}
}

package valdator.roiwebui.list.entrybeans;

/**
 * Row of a search result list: the found object plus the folder it lies in, with that folder's
 * path, chain id and start folder for the link to it.
 */
public class SearchListEntryBean extends DefaultEntryBean {

	private String folderId = null;
	private String path = null;
	private String pathChainId = null;
	private String startFolderId = null;

	public SearchListEntryBean(Object object) {
		super(object);
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPathChainId() {
		return pathChainId;
	}

	public void setPathChainId(String pathChainId) {
		this.pathChainId = pathChainId;
	}

	public String getStartFolderId() {
		return startFolderId;
	}

	public void setStartFolderId(String startFolderId) {
		this.startFolderId = startFolderId;
	}
}

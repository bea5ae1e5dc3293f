package valdator.roiwebui.common;

/**
 * Where a folder lies: its path, the chain id of the folders from the start folder down to it
 * (see PathHolder) and the id of that start folder.
 */
public class PathInfoBean {

	private String path = null;
	private String chainId = null;
	private String startFolderId = null;

	public PathInfoBean(String path, String chainId, String startFolderId) {
		this.path = path;
		this.chainId = chainId;
		this.startFolderId = startFolderId;
	}

	public String getPath() {
		return path;
	}

	public String getChainId() {
		return chainId;
	}

	public String getStartFolderId() {
		return startFolderId;
	}
}

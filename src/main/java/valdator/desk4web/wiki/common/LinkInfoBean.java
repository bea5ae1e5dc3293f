package valdator.desk4web.wiki.common;

/**
 * A link of a wiki page taken apart by WikiUtils.buildLinkInfoBean: an external URL, a plain
 * link (a file of the ".media" folder), or an ngfs link to an object by id or path on an
 * optional server.
 */
public class LinkInfoBean {

	private boolean isExternalLink = false;

	private String externalUrl = null;

	private String link = null;

	private String serverName = null;

	private String id = null;

	private String name = null;

	private String path = null;

	public boolean getIsExternalLink() {
		return isExternalLink;
	}

	public void setIsExternalLink(boolean isExternalLink) {
		this.isExternalLink = isExternalLink;
	}

	public String getExternalUrl() {
		return externalUrl;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}

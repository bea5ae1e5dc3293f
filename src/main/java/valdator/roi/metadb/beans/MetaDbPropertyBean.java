package valdator.roi.metadb.beans;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;

/**
 * An element of the MetaDb settings tree below /valdator/ngos/MetaDb: a bundle (a folder) or an
 * entry, over the repository object that holds it.
 */
public class MetaDbPropertyBean {

	protected GlobalObjectClientBean object = null;

	public MetaDbPropertyBean(GlobalObjectClientBean object) {
		this.object = object;
	}

	public Long getId() {
		return object.getId();
	}

	public String getName() throws Exception {
		return object.getName();
	}
}

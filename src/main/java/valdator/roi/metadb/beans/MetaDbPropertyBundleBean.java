package valdator.roi.metadb.beans;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;

/**
 * A bundle of the MetaDb settings tree: a folder of further bundles and entries.
 */
public class MetaDbPropertyBundleBean extends MetaDbPropertyBean {

	public MetaDbPropertyBundleBean(FolderObjectClientBean folder) {
		super(folder);
	}

	public FolderObjectClientBean getFolder() {
		return (FolderObjectClientBean) object;
	}
}

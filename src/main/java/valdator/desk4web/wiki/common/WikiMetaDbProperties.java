/*
 * Returns wiki template properties, first trying an override stored in MetaDb under a settings
 * path built from the key name and property name, and otherwise falling back to the inherited
 * bundle lookup.
 */
package valdator.desk4web.wiki.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.wiki.parser.common.WikiFileProperties;

public class WikiMetaDbProperties extends WikiFileProperties {
	private String keyName = null;

	private MetaDb metaDb = null;

	public WikiMetaDbProperties(String bundle, String keyName, MetaDb metaDb) {
		super(bundle);
		this.metaDb = metaDb;
		this.keyName = keyName;
	}

	@Override
	public String getProperty(String name) {

		String val = null;

		try {
			// Any failure here, including a lookup error or an empty result array, is swallowed
			// and leaves val null, so the bundle value is used.
			val = metaDb.getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/wiki/settings/" + keyName + "/TemplateOverrides/" + name)[0];
		} catch (Throwable e) {
			// no override configured, fall back to the bundle
		}

		if (val == null) {
			val = super.getProperty(name);
		}

		return val;
	}
}

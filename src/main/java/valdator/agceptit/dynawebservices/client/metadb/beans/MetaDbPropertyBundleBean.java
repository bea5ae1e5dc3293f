/*
 * Bundle-kind property element; the accessor treats every non-entry element as this type.
 */
package valdator.agceptit.dynawebservices.client.metadb.beans;

public class MetaDbPropertyBundleBean extends MetaDbPropertyElementBean {
}

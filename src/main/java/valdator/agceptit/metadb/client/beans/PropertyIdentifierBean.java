/*
 * Names a property for MetaDb lookups by its key and, for some calls, by a machine id. getUniqueId
 * returns the key alone, so MetaDb's property cache is keyed by the key and never by the machine
 * id.
 */
package valdator.agceptit.metadb.client.beans;

public class PropertyIdentifierBean {

    private String propertyKey = null;
    private String machineUniqueId = null;

    public PropertyIdentifierBean() {
    }


    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    /**
     * Returns propertyKey, not a value built from machineUniqueId, so two identifiers that differ
     * only in machine id map to the same cache key.
     */
    public String getUniqueId() {
        return propertyKey;
    }

    public String getMachineUniqueId() {
        return machineUniqueId;
    }

    public void setMachineUniqueId(String machineUniqueId) {
        this.machineUniqueId = machineUniqueId;
    }

}

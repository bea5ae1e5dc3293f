/*
 * Holds the deployment descriptor that MetaDb.getDeploymentDescriptor returns: method names, a
 * provider class name and type mappings. Every field starts null, and each setter stores the given
 * reference as is.
 */
package valdator.agceptit.metadb.client.beans;

public class DeploymentDescriptorBean {
    private String[] methods = null;
    private String providerClass = null;
    private TypeMappingBean[] typeMappings = null;


    public String[] getMethods() {
        return methods;
    }

    public void setMethods(String[] methods) {
        this.methods = methods;
    }

    public String getProviderClass() {
        return providerClass;
    }

    public void setProviderClass(String providerClass) {
        this.providerClass = providerClass;
    }

    public TypeMappingBean[] getTypeMappings() {
        return typeMappings;
    }

    public void setTypeMappings(TypeMappingBean[] typeMappings) {
        this.typeMappings = typeMappings;
    }

}

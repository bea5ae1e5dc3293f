package valdator.agceptit.metadb.client.beans;

/**
 * One type mapping of a deployment descriptor: a bean's name and its Java class.
 */
public class TypeMappingBean {

    private String beanClass = null;
    private String beanName = null;

    public TypeMappingBean() {
    }

    public String getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(String beanClass) {
        this.beanClass = beanClass;
    }

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

}

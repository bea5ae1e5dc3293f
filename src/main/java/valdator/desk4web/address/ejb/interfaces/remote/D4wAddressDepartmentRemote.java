package valdator.desk4web.address.ejb.interfaces.remote;

/**
 * Remote Interface of the session bean D4wAddressDepartment
 */
public interface D4wAddressDepartmentRemote extends D4wAddressRemote {}

/*
 * Pairs numeric error codes for the address module with message keys and adds them to the shared
 * ExceptionUtils. Each code constant comes directly before its matching key. Every key is built by
 * appending a fixed suffix to REMOTEEXCEPTIONOFFSET, so all keys share one prefix.
 */
package valdator.desk4web.address.ejb.common;

import valdator.roi.ejb.common.ExceptionUtils;

public class D4wAddressExceptionUtils extends ExceptionUtils {

  /**
   * Shared key prefix. For example, ONLY_UPDATE_DATAOBJ becomes
   * valdator.desk4web.address.remote.exception.OnlyUpdateContainerObject.
   */
  public static final String REMOTEEXCEPTIONOFFSET = "valdator.desk4web.address.remote.exception.";

  /**
   * Codes run consecutively in groups of three per object kind: data 10000 to 10002, person 10003
   * to 10005, info 10006 to 10008. Within each group the order is update-only, has-none, then
   * has-one.
   */
  public static final int ONLY_UPDATE_DATAOBJ_CODE = 10000;
  public static final String ONLY_UPDATE_DATAOBJ = REMOTEEXCEPTIONOFFSET + "OnlyUpdateContainerObject";

  public static final int CONTAINER_HAS_NO_DATAOBJ_CODE = 10001;
  public static final String CONTAINER_HAS_NO_DATAOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasNoDataObject";

  public static final int CONTAINER_HAS_DATAOBJ_CODE = 10002;
  public static final String CONTAINER_HAS_DATAOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasDataObject";

  public static final int ONLY_UPDATE_PERSONOBJ_CODE = 10003;
  public static final String ONLY_UPDATE_PERSONOBJ = REMOTEEXCEPTIONOFFSET + "OnlyUpdatePersonObject";

  public static final int CONTAINER_HAS_NO_PERSONOBJ_CODE = 10004;
  public static final String CONTAINER_HAS_NO_PERSONOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasNoPersonObject";

  public static final int CONTAINER_HAS_PERSONOBJ_CODE = 10005;
  public static final String CONTAINER_HAS_PERSONOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasPersonObject";

  public static final int ONLY_UPDATE_INFOOBJ_CODE = 10006;
  public static final String ONLY_UPDATE_INFOOBJ = REMOTEEXCEPTIONOFFSET + "OnlyUpdateInfoObject";

  public static final int CONTAINER_HAS_NO_INFOOBJ_CODE = 10007;
  public static final String CONTAINER_HAS_NO_INFOOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasNoInfoObject";

  public static final int CONTAINER_HAS_INFOOBJ_CODE = 10008;
  public static final String CONTAINER_HAS_INFOOBJ = REMOTEEXCEPTIONOFFSET + "ContainerHasInfoObject";

  /**
   * Codes 10009 and 10010 stand alone, outside the groups of three above.
   */
  public static final int PERSON_CANNOT_BE_DELETED_CODE = 10009;
  public static final String PERSON_CANNOT_BE_DELETE = REMOTEEXCEPTIONOFFSET + "PersonCannotBeDeleted";

  /**
   * The highest code here is 10010; appending a new entry as 10011 keeps the sequence without
   * gaps.
   */
  public static final int ONLY_ONE_DIRECTORYUSER_CODE = 10010;
  public static final String ONLY_ONE_DIRECTORYUSER = REMOTEEXCEPTIONOFFSET + "OnlyOneDirectoryUser";

}

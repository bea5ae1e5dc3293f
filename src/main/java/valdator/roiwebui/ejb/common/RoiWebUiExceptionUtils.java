package valdator.roiwebui.ejb.common;

import valdator.roi.ejb.common.ExceptionUtils;

public class RoiWebUiExceptionUtils extends ExceptionUtils {

  public static final String REMOTEEXCEPTIONOFFSET = "valdator.roiwebui.remote.exception.";

  public static final int NOT_FOUND_IN_CONTROLLERXML_CODE = 9000;
  /**
   * The message key is the prefix plus the name:
   * valdator.roiwebui.remote.exception.NotFoundInControllerXml.
   */
  public static final String NOT_FOUND_IN_CONTROLLERXML = REMOTEEXCEPTIONOFFSET+"NotFoundInControllerXml";

}

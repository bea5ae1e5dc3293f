/*
 * Creates ACLs for the objects found by a session-controller lookup on the name attribute, limited
 * to the class object of ParameterAccessIdentifierClientBean. No XML file is read, and runUpdate
 * only forwards the session controller to the private update method.
 */
package valdator.roiwebui.autoupdate;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.ejb.common.ParameterAccessIdentifierUtils;

public class UpdateApplicationRoiWebUIVersion_4_1_15 implements UpdateApplicationModuleInterface {

  public UpdateApplicationRoiWebUIVersion_4_1_15() {

  }

  // ----- interface methods -----

  public void runUpdate(final SessionController sessionController, final String deployPath) throws Exception {
    update(sessionController);
  }

  // ----- private methods -----

  private void update(final SessionController sessionController) throws Exception {
    final SuperObjectClientBean[] objects = sessionController.getSuperObjectByAttribute(sessionController, GlobalObjectClientBean.NAME_ATTRIBUTE, null, false, sessionController
        .getClassObject(ParameterAccessIdentifierClientBean.CLASS_NAME));

    // A null result skips all work, and the ParameterAccessIdentifierUtils instance is built only
    // when there is an array to walk; it is then reused for every identifier.
    if (objects != null) {
      final ParameterAccessIdentifierUtils utils = new ParameterAccessIdentifierUtils(sessionController);
      final int len = objects.length;
      for (int i = 0; i < len; i++) {
        // Entries of any other type are skipped, and so are null entries, since instanceof is
        // false for null.
        if (objects[i] instanceof ParameterAccessIdentifierClientBean) {
          final ParameterAccessIdentifierClientBean identifiere = (ParameterAccessIdentifierClientBean)objects[i];
          // The name goes to standard error before createAclForIdentifier runs, so if that call
          // throws, the last printed name shows which identifier was being processed, and
          // identifiers after it get no ACL.
          System.err.println("CreateAcl for : " + identifiere.getName());
          utils.createAclForIdentifier(identifiere);
        }
      }
    }
  }
}

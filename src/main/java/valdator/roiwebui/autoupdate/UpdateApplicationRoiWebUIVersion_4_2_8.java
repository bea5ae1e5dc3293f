package valdator.roiwebui.autoupdate;

import java.util.Hashtable;

import valdator.roi.autoupdate.common.UpdateApplicationModuleInterface;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FormatObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.ObjectStore;
import valdator.roi.ejb.common.SessionController;

/**
 * Update for 4.2.8: parses the document of the file formats and gives every file that has no
 * format the one of its name's extension.
 */
public class UpdateApplicationRoiWebUIVersion_4_2_8 implements UpdateApplicationModuleInterface
{
  public void runUpdate(SessionController sessionController, String deployPath) throws Exception
  {
    InstallUtil iu = new InstallUtil();
    iu.parseDocument(sessionController, "/DummyFolder", deployPath,
        "/roi.ear/autoupdate/xml/roiwebuimodule_application_version_4_2_8/Formats.xml");
    for (Long id : ObjectStore.findByAttribute(FileObjectClientBean.CLASS_NAME, FileObjectClientBean.FORMAT_ATTRIBUTE, null))
    {
      FileObjectClientBean file = (FileObjectClientBean) sessionController.getGlobalObjectById(id);
      if (file.getAttribute(FileObjectClientBean.FORMAT_ATTRIBUTE).getAttributeValue() == null)
      {
        Hashtable<String, AttributeValue> values = new Hashtable<String, AttributeValue>();
        values.put(FileObjectClientBean.FORMAT_ATTRIBUTE, new AttributeValue(FormatObjectClientBean.idForName(file.getName())));
        ObjectStore.update(ObjectStore.classOf(id.longValue()), id.longValue(), values);
      }
    }
  }
}

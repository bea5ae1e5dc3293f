package valdator.roi.parser.common;

import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import java.util.Vector;

/**
 * Runs a parsed installation document with its relative paths below a folder.
 */
public class CreateRoiObjectsFromParseObject {

	private SessionController sessionController = null;

	private FolderObjectClientBean folder = null;

	public CreateRoiObjectsFromParseObject(SessionController sessionController, FolderObjectClientBean folder) {
		this.sessionController = sessionController;
		this.folder = folder;
	}

	/**
	 * runs the document in one transaction; the ids of the objects its Object elements wrote
	 */
	public Vector<AttributeValue> create(ParserObject parserObject) throws Exception {
		Vector<AttributeValue> ids = new Vector<AttributeValue>();
		for (Long id : InstallUtil.run(sessionController, folder.getAnyFolderPath(), parserObject.getRoot(), "the parsed document")) {
			ids.addElement(new AttributeValue(id));
		}
		return ids;
	}
}

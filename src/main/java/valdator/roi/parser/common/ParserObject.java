package valdator.roi.parser.common;

import org.w3c.dom.Element;

/**
 * A parsed installation document (format in the javadoc of InstallUtil), ready to be run.
 */
public class ParserObject {

	private Element root = null;

	public ParserObject(Element root) {
		this.root = root;
	}

	public Element getRoot() {
		return root;
	}
}

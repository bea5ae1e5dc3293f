package valdator.roi.lucene.common;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * The plain text of an HTML file: the text of the body without tags, scripts and styles, entities
 * resolved, a line break after each block and line-break tag.
 */
public class RoiHtml2Text extends HTMLEditorKit.ParserCallback {

	private final StringBuilder text = new StringBuilder();

	private int skip = 0;

	/**
	 * args: the HTML file (UTF-8) and the text file to write (UTF-8)
	 */
	public static void main(String[] args) throws Exception {
		RoiHtml2Text callback = new RoiHtml2Text();
		try (Reader in = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			new ParserDelegator().parse(in, callback, true);
		}
		Files.write(Paths.get(args[1]), callback.text.toString().trim().concat("\n").getBytes(StandardCharsets.UTF_8));
	}

	public void handleText(char[] data, int pos) {
		if (skip == 0) {
			if (text.length() > 0 && !Character.isWhitespace(text.charAt(text.length() - 1))) {
				text.append(' ');
			}
			text.append(data);
		}
	}

	public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
		if (tag == HTML.Tag.SCRIPT || tag == HTML.Tag.STYLE || tag == HTML.Tag.TITLE) {
			skip++;
		}
		breakAfter(tag);
	}

	public void handleEndTag(HTML.Tag tag, int pos) {
		if (tag == HTML.Tag.SCRIPT || tag == HTML.Tag.STYLE || tag == HTML.Tag.TITLE) {
			skip--;
		}
		breakAfter(tag);
	}

	public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
		breakAfter(tag);
	}

	private void breakAfter(HTML.Tag tag) {
		if ((tag.isBlock() || tag.breaksFlow()) && text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
			text.append('\n');
		}
	}
}

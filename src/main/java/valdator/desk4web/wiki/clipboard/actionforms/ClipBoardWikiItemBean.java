/*
 * Holds one finished wiki line, built from a single clipboard item, for the paste page.
 */
package valdator.desk4web.wiki.clipboard.actionforms;

public class ClipBoardWikiItemBean {

	private String line = null;

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}
}

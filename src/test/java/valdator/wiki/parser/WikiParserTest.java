package valdator.wiki.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiFileProperties;
import valdator.wiki.parser.functions.GenerateImage;

import java.util.Hashtable;
import java.util.regex.Matcher;

import org.junit.Test;

public class WikiParserTest {

	private static String parse(String wiki, String template) {
		return new WikiParser(new StringUtils().stringToStream(wiki),
				new WikiFileProperties("valdator.wiki.settings." + template),
				new WikiFileProperties("valdator.wiki.settings.DefaultStyle")).parse();
	}

	@Test
	public void wikiPageBecomesHtml() {
		String wiki = "====== Title ======\n**bold** and //italic// a\u00e4 & x$1\n"
				+ "===== Part =====\n  * one\n    * nested\n\n^ H1 ^ H2 ^\n| a | b |\n"
				+ "see [[http://example.com|Example]], [[Page#anchor|desc]] and [[wiki!Page]]\n"
				+ "<nowiki>**raw**</nowiki>\n{{ pic.png}}\n==== Third ====\nend\n";
		Hashtable header = new Hashtable();
		header.put("StyleSheetUrl", "/wiki.css");
		header.put("WikiSettingsName", "Test");
		WikiParser parser = new WikiParser(new StringUtils().stringToStream(wiki),
				new WikiFileProperties("valdator.wiki.settings.DefaultTemplate"),
				new WikiFileProperties("valdator.wiki.settings.DefaultStyle"));
		parser.setReplaceHeaderHash(header);
		final String[] image = new String[3];
		parser.setImageHandler(new GenerateImage(null, null) {
			public String doFunction(String s, Matcher m) {
				image[0] = m.group(1);
				image[1] = m.group(2);
				image[2] = m.group(3);
				return "<img src=\"" + m.group(2) + "\"/>";
			}
		});
		String html = parser.parse();

		assertTrue(html, html.startsWith("<html><head><title>Test</title><link rel=\"stylesheet\" type=\"text/css\" href=\"/wiki.css\"/>"));
		assertTrue(html, html.contains("<div class=\"toc\"><ul><li class=\"level1\"><a href=\"#h1\"> Title </a></li>"));
		assertTrue(html, html.contains("<h2><a name=\"h2\"> Part </a></h2>"));
		assertTrue(html, html.contains("<strong>bold</strong> and <em>italic</em> a&auml; &amp; x$1"));
		assertTrue(html, html.contains("<ul><li>one<ul><li>nested</li></ul></li></ul>"));
		assertTrue(html, html.contains("<table class=\"inline\"><tr><th colspan=\"1\">H1</th><th colspan=\"1\">H2</th></tr>"
				+ "<tr><td colspan=\"1\">a</td><td colspan=\"1\">b</td></tr></table>"));
		assertTrue(html, html.contains("<a href=\"http://example.com\" class=\"urlextern\">Example</a>"));
		assertTrue(html, html.contains("<a href=\"Page#anchor\" class=\"wikilink\">desc</a>"));
		assertTrue(html, html.contains("<a href=\"wiki!Page\" class=\"wikilink\">Page</a>"));
		assertTrue(html, html.contains("**raw**"));
		assertTrue(html, html.contains("<img src=\"pic.png\"/>"));
		assertEquals(" ", image[0]);
		assertEquals("", image[2]);
		assertTrue(html, html.endsWith("</div></div></body></html>"));
	}

	@Test
	public void percentNowikiAndCodeStayUnparsed() {
		String html = parse("a %%//no italic// $x%% b\n<code>\nif (a < b) x\n</code>\n", "DefaultTemplate");
		assertTrue(html, html.contains("a //no italic// $x b"));
		assertTrue(html, html.contains("<pre class=\"code\">if&nbsp;(a&nbsp;&lt;&nbsp;b)&nbsp;x</pre>"));
	}

	@Test
	public void tabIndentedListIsAList() {
		String html = parse("text\n\t* one\n\t* two\n", "DefaultTemplate");
		assertTrue(html, html.contains("<ul><li>one</li><li>two</li></ul>"));
	}

	@Test
	public void listTwoLevelsDeeperAndLoneTableSeparatorParse() {
		String html = parse("  * one\n      * deep\n  * two\n\n| a |\n|\n", "DefaultTemplate");
		assertTrue(html, html.contains("<ul><li>one<ul><ul><li>deep</li></ul></ul></li><li>two</li></ul>"));
		assertTrue(html, html.contains("<tr><td colspan=\"1\">a</td></tr></table>"));
	}

	@Test
	public void printTemplateAndNoMenuLeaveOutTheTableOfContents() {
		String wiki = "== a ==\n== b ==\n== c ==\n";
		assertFalse(parse(wiki, "PrintTemplate").contains("<li class="));
		String html = parse("[NoMenu]\n" + wiki, "DefaultTemplate");
		assertFalse(html, html.contains("toc") || html.contains("NoMenu"));
		assertTrue(html, html.contains("<h5><a name=\"h3\"> c </a></h5>"));
	}
}

/*
 * Turns wiki markup read from a stream into one HTML page by running a fixed chain of regex
 * rewrite passes in parse(), each taking and returning the whole text. Passes that produce HTML
 * wrap it in <DontParse> markers, and CutAndSave moves those parts into saveTable, which it shares
 * with RestoreCut, so later passes cannot rewrite them. The final pass restores <RestoreCat>
 * markers from that table. HeadLine fills the headers vector, which parse uses to close sections
 * and to prepend a table of contents. Setters must be called before parse, which consumes the
 * stream and changes hasTableOfContents and headers.
 */
package valdator.wiki.parser;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;
import valdator.wiki.parser.functions.CutAndSave;
import valdator.wiki.parser.functions.GenerateImage;
import valdator.wiki.parser.functions.GenerateLink;
import valdator.wiki.parser.functions.GenerateLinkIntern;
import valdator.wiki.parser.functions.GenerateLinkInternImpl;
import valdator.wiki.parser.functions.GenerateLists;
import valdator.wiki.parser.functions.GenerateTable;
import valdator.wiki.parser.functions.HeadLine;
import valdator.wiki.parser.functions.ParserFunctionInterface;
import valdator.wiki.parser.functions.ReplaceHtmlChars;
import valdator.wiki.parser.functions.RestoreCut;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Parser of the wiki/doku1 wiki syntax.
 * 
 * 
 */
public class WikiParser {
	/**
	 * The text which have to be interpreted from this parser.
	 */
	private InputStream inputStream = null;
	/**
	 * saves the parts which are not to convert
	 */
	private Hashtable saveTable = new Hashtable();
	/**
	 * the levls of headers
	 */
	private Vector headers = new Vector();
	/**
	 * replace Values in Header
	 */
	private Hashtable replaceHeaderHash = null;
	/**
	 * A capturing group, so it shifts group numbers in every pattern that embeds it: in
	 * "[[(\b)(URLS:...)|(desc)]]" group 1 is the empty word boundary, group 2 the whole URL, group
	 * 3 the scheme and group 4 the description.
	 */
	private final static String URLS = "(https?|telnet|gopher|file|wais|ftp|ed2k|irc|mailto)";
	private final static String LTRS = "\\w";
	private final static String GUNK = "/\\#~:.?+=&%@!\\-";
	private final static String PUNC = ".:?\\-;,";
	private final static String HOST = "\\w.:?\\-;,";
	/**
	 * Used only inside character classes; it is the set of characters a URL body may contain,
	 * letters and digits plus path, query and trailing punctuation.
	 */
	private final static String ANY = LTRS + GUNK + PUNC;

	/**
	 * the properties for the templates
	 */
	private WikiPropertiesInterface templateProps = null;

	/**
	 * the properties for the selected style
	 */
	private WikiPropertiesInterface styleProps = null;

	/**
	 * When false, parse skips parseHeadlines, so headers stays empty and the body is wrapped in
	 * one paragraph.
	 */
	private boolean hasHeadLines = true;

	/**
	 * When false, parseUrl converts only external URLs and leaves every [[...]] internal link as
	 * text.
	 */
	private boolean hasInternalLinks = true;

	/**
	 * Cleared by a [NoMenu] directive in the content, which overrides a value set through the
	 * setter.
	 */
	private boolean hasTableOfContents = true;

	/**
	 * Optional replacement for GenerateLinkInternImpl; parseUrl casts it to GenerateLinkIntern, so
	 * any other type fails with a ClassCastException there.
	 */
	private ParserFunctionInterface linkHandler = null;

	/**
	 * When still null at parse time, a GenerateImage is created, so a handler set beforehand takes
	 * precedence.
	 */
	private ParserFunctionInterface imageHandler = null;

	/**
	 * initialices the wiki parsers with template and style properties
	 * 
	 * @param inputStream
	 *            Wiki content to convert
	 * @param templateProps
	 *            a wiki properties file with template definitions
	 * @param styleProps
	 *            a wiki properties file with style definitions
	 */
	public WikiParser(InputStream inputStream,
			WikiPropertiesInterface templateProps,
			WikiPropertiesInterface styleProps) {
		// The stream is not read here; parse reads it completely, so each parser instance converts
		// its input once.
		this.inputStream = inputStream;
		this.templateProps = templateProps;
		this.styleProps = styleProps;
	}

	/**
	 * starts the parser control creates a html-document of the wiki content
	 * which is given in the constructor
	 * @see WikiParser.WikiParser
	 * 
	 * @return String whith html content
	 */
	public String parse() {
		// Created lazily so that setImageHandler called after construction but before parse is
		// honoured.
		if (imageHandler == null) {
			imageHandler = new GenerateImage(templateProps, styleProps);
		}
		// content aus stream holen
		StringUtils sUtils = new StringUtils();
		// Carriage returns are removed so all later patterns only have to handle "\n"; "a\r\nb"
		// becomes "a\nb".
		String content = sUtils.streamToString(inputStream);
		content = sUtils.strReplace(content, "\r", "");
		/**
		 * als erstes den Header bearbeiten
		 */
		String header = templateProps.getProperty("valdator.wiki.PageHeader");
		/**
		 * hier die keys ersetzen, also Template Anpassungen
		 */
		if (replaceHeaderHash != null) {
			// Each "${key}" in the page header template is replaced by its value; keys and values
			// must be Strings because of the casts below, and Hashtable iteration order is
			// unspecified.
			Enumeration enumer = replaceHeaderHash.keys();
			while (enumer.hasMoreElements()) {
				String key = (String) enumer.nextElement();
				String val = (String) replaceHeaderHash.get(key);
				header = sUtils.strReplace(header, "${" + key + "}", val);
			}
		}
		/**
		 * Jetzt den normalen WikiParseVorgang fortsetzen
		 */
		// dem Wiki seine eigenen Steuerzeichen und Anweisungen bearbeiten
		content = parseWikiControls(content);
		// replace html-chars in code- and html-sections
		content = parseHtml(content);
		// parse nowiki sections
		content = parseNoWikiParse(content);
		// bilder addieren
		content = parseImage(content);
		// URL-Generierung
		content = parseUrl(content);
		// wiki-controls replace werden vorgenommen
		content = parseWiki(content);
		// generate headlines
		if (hasHeadLines) {
			// Runs after parseWiki, which has already turned lines of only four or more '=' into
			// spacers; otherwise such a line, for example "======", would match the headline
			// pattern.
			content = parseHeadlines(content);
		}
		// generate lists
		content = parseList(content);
		// parse link:// links
		content = parseUrlPost(content);
		// remove remaining link:// prefixes
		content = replacePattern(content, "link://", "");
		// parse tables
		content = parseTable(content);
		// restore cut sections
		content = restoreCutSections(content);
		// Undoes the masking from parseHtml; user '$' characters were hidden as &dollar; so that
		// Matcher replacement strings, where '$' means a group reference, could not misread them.
		// The replacement "\$" yields a literal '$'.
		content = content.replaceAll("\\&dollar\\;","\\$");
		// Restores "%%" that parseHtml masked, outside nowiki sections already cut out by
		// parseNoWikiParse.
		content = content.replaceAll("\\&doublePercent\\;","\\%\\%");
		// close headers
		if (headers.size() > 2) {
			// More than two elements means HeadLine added something between the header and footer
			// that parseHeadlines always adds, so the open section is closed; with no headlines,
			// or with headlines disabled, the body is wrapped in one paragraph.
			content += templateProps.getProperty("valdator.wiki.CloseHeader");
		} else {
			content = templateProps.getProperty("valdator.wiki.OpenParagraph")
					+ content;
			content += templateProps.getProperty("valdator.wiki.CloseParagraph");
		}
		// add table of contents
		if (hasTableOfContents && headers.size() > 4) {
			// The table of contents appears only when HeadLine added more than two elements
			// besides the header and footer.
			int len = headers.size();
			// Prepending from the last element to the first leaves the elements in vector order:
			// [H, e1, F] gives H + e1 + F + content.
			for (int i = len - 1; i >= 0; i--) {
				content = headers.elementAt(i) + content;
			}
		}
		// add header and footer
		content = header + content;
		// The page footer template is always appended last, after the table of contents and body.
		content += templateProps.getProperty("valdator.wiki.PageFooter");
		// return html content
		return content;
	}

	/**
	 * A [NoMenu] marker turns off the table of contents and is removed, first together with its
	 * newline so no empty line remains for parseWiki to turn into a paragraph. The check uses
	 * case-sensitive indexOf, while the removal patterns are case-insensitive.
	 */
	private String parseWikiControls(String content) {
		/*
		 * keine toc 
		 */
		if (content.indexOf("[NoMenu]") != -1) {
			hasTableOfContents = false;
			content = replacePattern(content, "\\[NoMenu\\]\\n", "");
			content = replacePattern(content, "\\[NoMenu\\]", "");
		}
		return content;
	}

	private String parseList(String content) {
		GenerateLists gl = new GenerateLists(templateProps, styleProps);
		// A block starts at a line indented by two or more spaces or a tab followed by '*' or '-',
		// and takes in every following line indented the same way; the whole block ($0) goes to
		// GenerateLists.
		content = replaceWithFunction(content,
				"((\\n|^)(\\ {2,}|\\t)[\\*\\-][^\\n]+)(\\n(\\ {2,}|\\t)[^\\n]*)*",
				"$0", gl);
		return content;
	}

	private String restoreCutSections(String content) {
		RestoreCut rc = new RestoreCut(this.saveTable, templateProps,
				styleProps);
		// Lazy ".+?" makes adjacent markers separate matches; group 1 is the key RestoreCut looks
		// up in the shared saveTable.
		content = replaceWithFunction(content,
				"\\<RestoreCat\\>(.+?)\\</RestoreCat\\>", "$1", rc);
		return content;
	}

	private String parseTable(String content) {
		// Works line by line; StringTokenizer skips empty tokens, so blank lines are dropped from
		// the output and every line, including the last, ends with "\n".
		StringTokenizer st = new StringTokenizer(content, "\n");
		StringBuffer wholeContent = new StringBuffer();
		while (st.hasMoreElements()) {
			String line = (String) st.nextElement();
			// A table line starts with '^' or '|' and ends with '^' or '|'; consecutive such lines
			// form one table.
			if ((line.startsWith("^") || line.startsWith("|"))
					&& (line.endsWith("^") || line.endsWith("|"))) {
				// first tableline found
				StringBuffer tableContent = new StringBuffer();
				tableContent.append(line + "\n");
				// Stays true when the table runs to the end of the input, so no extra line has to
				// be written after it.
				boolean wasLastLine = true;
				while (st.hasMoreElements()) {
					line = (String) st.nextElement();
					if ((line.startsWith("^") || line.startsWith("|"))
							&& (line.endsWith("^") || line.endsWith("|"))) {
						tableContent.append(line + "\n");
					}
					else {
						// The line that ended the table has already been taken from the tokenizer
						// and would be lost unless it is appended after the table.
						wasLastLine = false;
						break;
					}
				}
				GenerateTable gt = new GenerateTable(templateProps, styleProps);
				wholeContent.append(gt.doFunctionOwn(tableContent.toString())
						+ "\n");
				if (!wasLastLine) {
					wholeContent.append(line + "\n");
				}
			}
			else {
				wholeContent.append(line + "\n");				
			}
		}
		return wholeContent.toString();
	}

	private String parseHeadlines(String content) {
		String headLineHeader = templateProps
				.getProperty("valdator.wiki.HeadLineHeader");
		// The header element goes first and the footer last, so whatever HeadLine adds to the
		// shared vector lies between them; parse relies on this when counting elements.
		headers.addElement(headLineHeader);
		// find headlines
		HeadLine headLine = new HeadLine(headers, templateProps, styleProps);
		// A headline is a whole line of two or more '=', some text and two or more '=', optionally
		// surrounded by whitespace.
		content = replaceWithFunction(content,
				"^(\\s)*(==+)(.+?)(==+)(\\s*)$", "$1", headLine);
		String headLineFooter = templateProps
				.getProperty("valdator.wiki.HeadLineFooter");
		headers.addElement(headLineFooter);
		return content;
	}

	/**
	 * Images written as "{{name}}", optionally padded by one space inside the braces, go to
	 * imageHandler; any <DontParse> sections present afterwards are cut into saveTable.
	 */
	private String parseImage(String content) {
		// handle images
		content = replaceWithFunction(content,
				"\\{\\{( ?)(.+?)( ?)\\}\\}", "", imageHandler);
		// save dontparse regions
		CutAndSave cas = new CutAndSave(this.saveTable, templateProps,
				styleProps);
		content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
		return content;
	}

	/**
	 * This method replaces the wiki formatting tags
	 * 
	 * @param content
	 *            the wiki content
	 * @return String the content with replaced formatting tags
	 */
	private String parseWiki(String content) {
		// tags --- <tag>
		content = replacePattern(content, "\\*\\*(.+?)\\*\\*", templateProps
				.getProperty("valdator.wiki.StrongTag"));
		// Matches two literal backslashes followed by whitespace and emits the line-feed tag plus
		// a newline.
		content = replacePattern(content, "\\\\\\\\\\s",templateProps.getProperty("valdator.wiki.LineFeedTag") + '\n');
		content = replacePattern(content, "\\/\\/(.+?)\\/\\/",templateProps.getProperty("valdator.wiki.ItalicTag"));
		content = replacePattern(content, "\\_\\_(.+?)\\_\\_",templateProps.getProperty("valdator.wiki.UnderlineTag"));
		content = replacePattern(content, "\\<del\\>(.*?)\\</del\\>",templateProps.getProperty("valdator.wiki.DeleteTag"));
		// A line holding only four or more dashes becomes a horizontal rule.
		content = replacePattern(content, "^(\\s)*----+(\\s*)$", templateProps.getProperty("valdator.wiki.HorizontalRuleTag"));
		content = replacePattern(content, "^(\\s)*====+(\\s*)$", templateProps.getProperty("valdator.wiki.SpacerTag"));
		content = replacePattern(content, "\\<sub\\>(.+?)\\</sub\\>", templateProps.getProperty("valdator.wiki.SubTag"));
		content = replacePattern(content, "\\<sup\\>(.+?)\\</sup\\>", templateProps.getProperty("valdator.wiki.SupTag")); 
		// With MULTILINE, every empty or whitespace-only line becomes the paragraph tag.
		content = replacePattern(content, "^(\\s)*$", templateProps.getProperty("valdator.wiki.ParagraphsTag"));
		return content;
	}

	/**
	 * This method parses the nowiki pattern
	 * 
	 * @param content
	 *            the wiki content
	 * @return String the content with cut out nowiki, code and file sections
	 */
	private String parseNoWikiParse(String content) {
		// Each section below is cut into saveTable together with its template tag, so no later
		// pass rewrites its body.
		CutAndSave cas = new CutAndSave(this.saveTable, templateProps,
				styleProps);
		// parseHtml has already masked %% as &doublePercent;, so the masked form is matched here.
		content = replaceWithFunction(content,
				"\\&doublePercent;(.+?)\\&doublePercent;", templateProps.getProperty("valdator.wiki.NowikiTag"),
				cas);
		content = replaceWithFunction(content,
				"\\<nowiki\\>(.+?)\\</nowiki\\>", templateProps
						.getProperty("valdator.wiki.NowikiTag"), cas);
		// Code bodies were already processed by ReplaceHtmlChars in parseHtml before they are cut
		// here.
		content = replaceWithFunction(content,
				"\\<code\\>(.+?)\\</code\\>", templateProps
						.getProperty("valdator.wiki.CodeTag"), cas);
		content = replaceWithFunction(content,
				"\\<file\\>(.+?)\\</file\\>", templateProps
						.getProperty("valdator.wiki.FileTag"), cas);
		return content;
	}

	/**
	 * This method replaces html command especially within the more than 
	 * programming tag  
	 * 
	 * @param content
	 *            the wiki content
	 * @return String the result of replaced html tags
	 */
	private String parseHtml(String content) {
		StringUtils stringUtils = new StringUtils();
		content = stringUtils.replaceHtmlChars(content);
		// Masked because later replacement strings treat '$' as a group reference; parse restores
		// it at the end.
		content = content.replaceAll("\\$", "&dollar;");
		content = content.replaceAll("\\%\\%", "&doublePercent;");
		ReplaceHtmlChars rhc = new ReplaceHtmlChars(templateProps, styleProps);
		// Both patterns below capture the section body in group 2, between optional newline groups
		// 1 and 3.
		rhc.setPos(2);
		content = replacePattern(content, "\\<file\\>(\n)\\</file\\>",
				"< file>\n\n< /file>");
		content = replaceWithFunction(content,
				"\\<file\\>(\n?)(.+?)(\n?)\\</file\\>", "< file>$1< /file>", rhc);
		// "<code>\n</code>" becomes "<code>\n\n</code>", so the next pattern gets "\n" in group 1
		// and a non-empty body "\n" in group 2.
		content = replacePattern(content, "\\<code\\>(\n)\\</code\\>",
				"<code>\n\n</code>");
		content = replaceWithFunction(content,
				"\\<code\\>(\n?)(.+?)(\n?)\\</code\\>", "<code>$1</code>", rhc);		
		return content;
	}

	private String parseUrlPost(String content) {
		CutAndSave cas = new CutAndSave(this.saveTable, templateProps,
				styleProps);
		GenerateLink gl = new GenerateLink(templateProps, styleProps);
		content = replaceWithFunction(content,
				"\\[\\[(\\b)(link://[" + ANY + "]+?)\\|(.+?)\\]\\]",
				"<DontParse>" + templateProps.getProperty("valdator.wiki.LinkLinkDescription")
						+ " </DontParse>", gl);
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		return content;
	}

	/**
	 * This method generates the external and internal links
	 * 
	 * @param content
	 *            the wiki content
	 * @return String the content with generated links
	 */
	private String parseUrl(String content) {
		// Passes run from the most specific form to the least, and every pass is followed at once
		// by a CutAndSave pass. That way the generated HTML, which itself contains URLs and
		// brackets, is stored away before a looser pattern could match it again.
		CutAndSave cas = new CutAndSave(this.saveTable, templateProps, styleProps);
		GenerateLink gl = new GenerateLink(templateProps, styleProps);		
		GenerateLinkIntern glIntern = (GenerateLinkIntern) new GenerateLinkInternImpl(
				templateProps, styleProps);
		// A handler set through setLinkHandler replaces the default internal link generator for
		// every internal link form below.
		if (this.linkHandler != null) {
			glIntern = ((GenerateLinkIntern) this.linkHandler);
		}
		// links with description
		content = replaceWithFunction(content,
				"\\[\\[(\\b)(" + URLS + ":[" + ANY + "]+?)\\|(.+?)\\]\\]",
				"<DontParse>" + templateProps.getProperty("valdator.wiki.ExternalLinkDescription")
						+ " </DontParse>", gl);
		// Cuts the links just generated, turning each <DontParse> body into a saved section.
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		content = replaceWithFunction(content,
				"\\[\\[(\\b)(link://[" + ANY + "]+?)\\|(.+?)\\]\\]",
				"<DontParse>" + templateProps.getProperty("valdator.wiki.LinkLinkDescription")
						+ " </DontParse>", gl);
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		content = replaceWithFunction(content,
				"\\[\\[(\\b)(" + URLS + "://[" + ANY + "]+?)\\|(.+?)\\]\\]",
				"<DontParse>" + templateProps.getProperty("valdator.wiki.ExternalLinkDescription")
						+ " </DontParse>", gl);
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		// save find url
		content = replacePattern(content, "(\\b)(" + URLS + "://[" + ANY
				+ "]+?)([" + PUNC + "]*[^" + ANY + "])", "<DontParse>"
				+ templateProps.getProperty("valdator.wiki.ExternalLink") + " </DontParse>");
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		content = replacePattern(content, "(\\b)(www\\.[" + HOST + "]+?\\."
				+ "[" + HOST + "]+?[" + ANY + "]+?)([" + PUNC + "]*[^" + ANY + "])",
				"<DontParse>"
				+ templateProps.getProperty("valdator.wiki.ExternalLinkShort") + " </DontParse>");
		content = replaceWithFunction(content, "\\<DontParse\\>(.+?)\\</DontParse\\>", "$1",
				cas);
		// Catches schemes written without "//", such as "mailto:", after the "://" forms have been
		// cut out.
		content = replacePattern(content, "(\\b)(" + URLS + ":[" + ANY
				+ "]+?)([" + PUNC + "]*[^" + ANY + "])", "<DontParse>"
						+ templateProps.getProperty("valdator.wiki.ExternalLink")
						+ " </DontParse>");
		content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
		// jetzt die internen
		if (hasInternalLinks) {	
			// links with '!' first
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.IntraLinkDA")
							+ "</DontParse>");
			// In "[[space!page#anchor|text]]" the empty group 1 keeps the group numbering aligned
			// with the external patterns: group 2 is "space", 3 "page", 4 "anchor" and 5 "text".
			glIntern.setReplaceMissing("<DontParse>" 
							+ templateProps.getProperty("valdator.wiki.IntraLinkDAMissing") + "</DontParse>");
			glIntern.setNormalizeParameter(3);
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\!([^\\]]+)\\#([^\\]]+)\\|([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.IntraLinkA")
							+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
							+ templateProps.getProperty("valdator.wiki.IntraLinkAMissing") + "</DontParse>");
			glIntern.setNormalizeParameter(3);
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\!([^\\]]+)\\#([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.IntraLinkD")
					+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
					+ templateProps.getProperty("valdator.wiki.IntraLinkDMissing") + "</DontParse>");
			glIntern.setNormalizeParameter(3);
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\!([^\\]]+)\\|([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.IntraLink")
					+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
					+ templateProps.getProperty("valdator.wiki.IntraLinkMissing") + "</DontParse>");
			glIntern.setNormalizeParameter(3);
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\!([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
			// links without '!'
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.InternalLinkDA")
							+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
							+ templateProps.getProperty("valdator.wiki.InternalLinkDAMissing") + "</DontParse>");
			// The forms without '!' start here, after every '!' form has been converted and cut.
			glIntern.setNormalizeParameter(2);
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\#([^\\]]+)\\|([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);			
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.InternalLinkA")
					+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
					+ templateProps.getProperty("valdator.wiki.InternalLinkAMissing") + "</DontParse>");
			// No setNormalizeParameter call precedes this pass; the value 2 set for the previous
			// form still applies.
			content = replaceWithFunction(content,
				"\\[\\[()([^\\]]+)\\#([^\\]]+)\\]\\]",
				"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);
			glIntern.setNormalizeParameter(2); 			
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.InternalLinkD")
							+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
							+ templateProps.getProperty("valdator.wiki.InternalLinkDMissing") + "</DontParse>");
			// The class excludes '|', so the target stops at the first bar: "[[Page|Text]]" gives
			// group 2 "Page" and group 3 "Text".
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]^\\|]+)\\|([^\\]]+)\\]\\]",
					"", glIntern);
			content = replaceWithFunction(content,
				"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);			
			glIntern.setReplaceNormal("<DontParse>" + templateProps.getProperty("valdator.wiki.InternalLink")
					+ "</DontParse>");
			glIntern.setReplaceMissing("<DontParse>" 
					+ templateProps.getProperty("valdator.wiki.InternalLinkMissing") + "</DontParse>");
			glIntern.setNormalizeParameter(2);
			// Plain "[[Page]]" must come last because "[^\]]+" would also match every earlier
			// form.
			content = replaceWithFunction(content,
					"\\[\\[()([^\\]]+)\\]\\]", "", glIntern);
			content = replaceWithFunction(content,
					"\\<DontParse\\>(.+?)\\</DontParse\\>", "$1", cas);			
		}
		return content;
	}

	/**
	 * This method is the helper-function for the searching and replacing
	 * functions
	 * 
	 * 
	 * @param s
	 *            the wiki content
	 * @param regEx
	 *            the pattern
	 * @param replaceTo
	 *            the replacing-pattern
	 * @return String the replaced content
	 * @see java.util.regex
	 * @see Matcher
	 * @see Pattern
	 * 
	 */
	private String replacePattern(String s, String regEx, String replaceTo) {
		// MULTILINE binds ^ and $ to lines, DOTALL lets ".+?" span newlines, and CASE_INSENSITIVE
		// also matches "<NOWIKI>". In replaceTo, $n and backslashes follow Matcher.replaceAll
		// syntax, which applies to template property values too.
		int options = Pattern.MULTILINE | Pattern.DOTALL | Pattern.CASE_INSENSITIVE;
		Pattern pattern = Pattern.compile(regEx, options);
		Matcher matcher = pattern.matcher(s);
		return (matcher.replaceAll(replaceTo));
	}
	/**
	 * This method is the helper-function for the searching and replacing
	 * functions
	 * 
	 * 
	 * @param s
	 *            the wiki content
	 * @param regEx
	 *            the patter
	 * @param replaceTo
	 *            the replacing-pattern
	 * @param pfi
	 *            the ParseFunction which handles the matched text
	 * @return String the replaced content
	 * @see java.util.regex
	 * @see Matcher
	 * @see Pattern
	 * 
	 */
	private String replaceWithFunction(String s, String regEx,
			String replaceTo, ParserFunctionInterface pfi) {
		// Copies the text between matches unchanged and inserts, for each match, whatever the
		// function returns for the matcher. replaceTo is handed over unexpanded, so each function
		// decides how to use it. With no match a copy of s is returned.
		int lastEnd, actStart;
		String founder;
		int options = Pattern.MULTILINE | Pattern.DOTALL | Pattern.CASE_INSENSITIVE;
		StringBuffer myStringBuffer = new StringBuffer();
		Pattern pattern = Pattern.compile(regEx, options);
		Matcher myMatcher = pattern.matcher(s);
		lastEnd = 0;
		while (myMatcher.find()) {
			founder = myMatcher.group();
			actStart = myMatcher.start();
			founder = pfi.doFunction(replaceTo, myMatcher);
			// The text from the end of the previous match up to the current start is copied
			// verbatim before the generated text.
			myStringBuffer.append(s.substring(lastEnd, actStart) + founder);
			lastEnd = myMatcher.end();
		}
		// Appends the text after the last match, or all of s when nothing matched.
		myStringBuffer.append(s.substring(lastEnd));
		return myStringBuffer.toString();
	}
	/*
	 * GETTER & SETTER
	 */
	public void setHasHeadLines(boolean hasHeadLines) {
		// Feature flags are read during parse, so they must be set before calling it.
		this.hasHeadLines = hasHeadLines;
	}

	public void setHasInternalLinks(boolean hasInternalLinks) {
		this.hasInternalLinks = hasInternalLinks;
	}

	public void setHasTableOfContents(boolean hasTableOfContents) {
		this.hasTableOfContents = hasTableOfContents;
	}

	/**
	 * Must implement GenerateLinkIntern, because parseUrl casts it and calls its setters.
	 */
	public void setLinkHandler(ParserFunctionInterface linkHandler) {
		this.linkHandler = linkHandler;
	}

	/**
	 * Replaces the default GenerateImage, which parse creates only while this field is null.
	 */
	public void setImageHandler(ParserFunctionInterface imageHandler) {
		this.imageHandler = imageHandler;
	}

	public Hashtable getReplaceHeaderHash() {
		return replaceHeaderHash;
	}

	/**
	 * Keys and values must be Strings; each "${key}" in the page header template is replaced by
	 * its value.
	 */
	public void setReplaceHeaderHash(Hashtable replaceHeaderHash) {
		this.replaceHeaderHash = replaceHeaderHash;
	}
}

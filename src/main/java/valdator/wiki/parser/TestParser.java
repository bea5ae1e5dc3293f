/*
 * Reads a wiki text file and converts it to HTML with WikiParser, using template and style
 * properties loaded by name. It then prints the HTML to standard error and writes it to an HTML
 * file beside the input.
 */
package valdator.wiki.parser;

import valdator.wiki.parser.common.WikiFileProperties;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class TestParser {
	public static void main(String[] args) {
		try {
			FileInputStream fis = new FileInputStream("d:\\projekte\\d4w\\wiki\\wiki\\wiki.txt");
			WikiFileProperties templateProps = new WikiFileProperties("valdator.wiki.settings.TestTemplate");
			WikiFileProperties styleProps =new WikiFileProperties("valdator.wiki.settings.DefaultStyle");
			WikiParser wp = new WikiParser(fis,templateProps,styleProps);
			String html = wp.parse();			
			System.err.println(html);		
			fis.close();
			FileOutputStream fos = new FileOutputStream("d:\\projekte\\d4w\\wiki\\wiki\\wiki.html");
			// getBytes uses the platform default charset, so the file encoding depends on the JVM.
			fos.write(html.getBytes());
			fos.close();
		}
		catch (Throwable e) {
			e.printStackTrace(System.err);
		}
	}
}

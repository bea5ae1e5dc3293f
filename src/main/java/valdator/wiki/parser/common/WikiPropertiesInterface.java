/*
 * Key-to-string lookup that the parser functions use to fetch their markup templates.
 */
package valdator.wiki.parser.common;

public interface WikiPropertiesInterface {

    public String getProperty(String name);

}

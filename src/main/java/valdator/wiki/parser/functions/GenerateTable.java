/*
 * Renders a matched block of wiki table lines as table markup, taking its tags from templateProps.
 * doFunctionOwn first parses each non-empty line into a row of TableBean cells in the table grid,
 * where '^' opens a header cell and '|' opens a normal cell. It then writes each row, merging a
 * cell with the empty cells right after it into one cell with a column span. The grid is rebuilt
 * on each call.
 */
package valdator.wiki.parser.functions;

import valdator.commons.string.StringUtils;
import valdator.wiki.parser.common.WikiPropertiesInterface;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;

public class GenerateTable implements ParserFunctionInterface {

    private Vector table = new Vector();

    // dummy
    private WikiPropertiesInterface templateProps = null;

    private WikiPropertiesInterface styleProps = null;

    public GenerateTable(WikiPropertiesInterface templateProps, WikiPropertiesInterface styleProps) {
        this.templateProps = templateProps;
        this.styleProps = styleProps;
    }

    public String doFunction(String s, Matcher matcher) {

        StringUtils stringUtils = new StringUtils();

        String block = matcher.group(0);
        return doFunctionOwn(block);

    }

    public String doFunctionOwn(String s) {

        table = new Vector();

        StringUtils stringUtils = new StringUtils();
        s = stringUtils.strReplace(s, "\r", "");
        s = s.trim();

        StringBuffer ret = new StringBuffer();

        StringTokenizer stt = new StringTokenizer(s, "\n");
        int r = 0;
        int rowCount = 0;
        int c;

        while (stt.hasMoreElements()) {
            String line = (String) stt.nextElement();
            // Strips one trailing separator so that the row's closing delimiter adds no empty
            // cell; "^ A ^ B ^" yields two cells.
            line = line.replaceAll("[\\|\\^]\\s*$", "");
            if (line.length() == 0) {
                continue;
            }

            // Starting at -1 makes the first delimiter open column 0, so a line has to begin with
            // '^' or '|': appendIntoRow reads a cell that insertIntoRow must already have created.
            c = -1;

            char[] cArr = line.toCharArray();

            int len = cArr.length;
            for (int j = 0; j < len; j++) {
                if (cArr[j] == '^') {
                    c++;
                    insertIntoRow(r, c, true);
                }
                else if (cArr[j] == '|') {
                    c++;
                    insertIntoRow(r, c, false);
                }
                else {
                    // Every other character, spaces included, is added to the current cell;
                    // trimming happens only at output.
                    appendIntoRow(r, c, false, cArr[j]);
                }
            }
            r++;
            rowCount++;

        }

        ret.append(this.templateProps.getProperty("valdator.wiki.TableStartTag"));

        for (r = 0; r < rowCount; r++) {
            ret.append(this.templateProps.getProperty("valdator.wiki.TableRowStartTag"));
            int colCount = getColCount(r);
            int cSpan;

            for (c = 0; c < colCount; c++) {

                // Zellen zusammenfassen
                cSpan = 1;

                String data = getRowData(r, c);
                data = data.trim();

                boolean head = getRowHead(r, c);

                // Example: "^ A ^^^" is stripped to "^ A ^^", giving cells " A ", "" and "", which
                // are written as one header cell "A" with span 3, and c skips the merged cells.
                // Emptiness is tested on untrimmed text, so a cell holding only spaces is not
                // merged. The merged cell keeps the header flag of its first cell.
                while ((c < colCount - 1) && (getRowData(r, c + 1).length() == 0)) {
                    c++;
                    cSpan++;
                }
                if (head) {
                    String tag = this.templateProps.getProperty("valdator.wiki.TableHeaderTag");
                    // $1 takes the span and $2 the trimmed text, in the header template and the
                    // cell template alike.
                    tag = stringUtils.strReplace(tag, "$1", "" + cSpan);
                    tag = stringUtils.strReplace(tag, "$2", "" + data);

                    ret.append(tag);
                }
                else {
                    String tag = this.templateProps.getProperty("valdator.wiki.TableCellTag");
                    tag = stringUtils.strReplace(tag, "$1", "" + cSpan);
                    tag = stringUtils.strReplace(tag, "$2", "" + data);

                    ret.append(tag);
                }
            }

            ret.append(this.templateProps.getProperty("valdator.wiki.TableRowEndTag"));
        }

        ret.append(this.templateProps.getProperty("valdator.wiki.TableEndTag"));

        return ret.toString();
    }

    /**
     * Grows the grid on demand by padding missing rows and cells, then sets the header flag of the
     * cell at (r, c).
     */
    private void insertIntoRow(int r, int c, boolean head) {
        while (table.size() <= r) {
            table.add(new Vector());
        }
        Vector row = (Vector) table.get(r);

        while (row.size() <= c) {
            row.add(new TableBean());
        }
        TableBean tb = (TableBean) row.get(c);

        tb.head = head;
    }

    /**
     * Appends one character to the cell at (r, c) that insertIntoRow created earlier.
     */
    private void appendIntoRow(int r, int c, boolean head, char data) {
        Vector row = (Vector) table.get(r);

        TableBean tb = (TableBean) row.get(c);

        tb.data = tb.data + data;
    }

    private String getRowData(int r, int c) {
        Vector row = (Vector) table.get(r);

        TableBean tb = (TableBean) row.get(c);

        return tb.data;
    }

    private boolean getRowHead(int r, int c) {
        Vector row = (Vector) table.get(r);

        TableBean tb = (TableBean) row.get(c);

        return tb.head;
    }

    private int getColCount(int r) {
        Vector row = (Vector) table.get(r);

        return row.size();
    }

    /**
     * One grid cell: its raw text, which starts empty, and whether a '^' delimiter opened it.
     */
    private class TableBean {
        protected String data = "";

        protected boolean head = false;
    }
}

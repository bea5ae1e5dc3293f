/*
 * Parses delimiter-separated text (semicolon and double quote by default) into a list with one
 * Hashtable per record, keyed by column name. parseCSV takes its names from the first record when
 * withHeader is set, otherwise it makes Column_1 to Column_n from the first data record.
 * parseOneLine splits one logical record and pulls in further lines while a quoted field is open.
 * nextChar and prevChar return a space outside the array, and the quote rules rely on that.
 */
package valdator.commons.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

public class CSVParser {
    private char delimChar = ';';
    private char quoteChar = '\"';

    public ArrayList parseCSV(InputStream data, boolean withHeader) throws Exception {
        // Bytes are always decoded as ISO-8859-15, whatever the source's real encoding.
        InputStreamReader iReader = new InputStreamReader(data,"ISO-8859-15");
        BufferedReader    bReader = new BufferedReader(iReader);
        ArrayList         csvList = new ArrayList();
        ArrayList         oneLine = null;
        ArrayList         header  = null;
        Hashtable         hash    = null;
        int               prevLen = -1;

        try {
        // If the input is empty, header stays null and the loop below never runs, so the result is
        // an empty list.
        if (withHeader) {
            oneLine = this.parseOneLine(bReader);
            header = oneLine;
        } //: if (withHeader)

        int lineC=1;

        while ((oneLine = this.parseOneLine(bReader)) != null) {
            prevLen = oneLine.size();
            // A generated header is sized by the first data record only; wider later records lose
            // their extra fields.
            if (header == null) {
                header = new ArrayList();
                int size = oneLine.size();
                for (int i=1;i<=size;i++) {
                    header.add("Column_"+i);
                }
            }

            hash = new Hashtable();

            int size = oneLine.size();
            // Fields beyond the header are dropped with a warning for each one. Missing trailing
            // fields become empty strings, so every map has all header keys. Example: header a;b;c
            // and record 1;2 give {a=1, b=2, c=""}. With duplicate header names, the later column
            // overwrites the earlier.
            for (int i=0;i<size;i++) {
                if (i < header.size()) {
                    hash.put((String)header.get(i),oneLine.get(i));
                } else {
                    System.err.println("Warn line too large: " + size + ", line: "+lineC);
                }
            }
            for (int i=size;i<header.size();i++) {
                hash.put((String)header.get(i),"");
            }
            csvList.add(hash);
            lineC++;
        } //: while ((oneLine = parseOneLine(bReader)) != null)
        } finally {
            // The caller's stream is closed here even when parsing throws.
            data.close();
        }
        return csvList;
    } //: parseCSV

    /**
     * Returns null at end of input. Lines that are empty or only whitespace are skipped before a
     * record starts.
     */
    public ArrayList parseOneLine(BufferedReader bReader) throws Exception {
        ArrayList    list      = null;
        boolean      inQuotes = false;
        StringBuffer oneItem  = new StringBuffer();
        String       line = bReader.readLine();
        while ((line != null) && (line.trim().length() == 0)) {line = bReader.readLine();}

        if ((line == null) || (line.trim().length() == 0)) {return null;}

        char[] chars    = line.toCharArray();
        char   oneChar  = 0;
        int    inQuotesCount = 0;

        if (list == null) {list = new ArrayList();}

        // When the end of the text is reached inside an open quote, the next physical line is
        // joined with a newline and scanning continues, so a quoted field can span lines. At end
        // of input the open field is ended as it stands.
        for (int i=0;;i++) {
            // The count is reset to 0 at an opening quote, so the <= 1 tests below match only the
            // character right after it.
            if (inQuotes) {inQuotesCount++;}
            if (i >= chars.length) {
                if (!inQuotes) {
                    break;
                } else {
                    // a quoted item continues on the next line
                    String nextLine = bReader.readLine();
                    if (nextLine == null) {
                        break;
                    } else {
                        line += "\n" + nextLine;
                        chars = line.toCharArray();
                    }
                }
            } //: if (i >= chars.length)

            oneChar = chars[i];
            boolean writeChar = true;

            // A quote toggles quoted mode when it is next to a delimiter, follows a space, starts
            // the line or ends it, unless exactly one quote precedes it. Example: "x";y gives the
            // fields x and y, with the quotes dropped.
            if (oneChar == quoteChar) {
                if ((nextChar(chars,i,0) == delimChar) ||
                    (prevChar(chars,i,0) == delimChar) ||
                    (prevChar(chars,i,0) == ' ') ||
                    ((nextChar(chars,i,0) == ' ') && (i+1 >= chars.length))) {
                    // if
                    //    ," oder ", gefunden wird dann togle quoted mode

                    if (    (prevChar(chars,i,0) != quoteChar) ||
                            ((prevChar(chars,i,0) == quoteChar) && (prevChar(chars,i,1) == quoteChar))) {
                        inQuotes = !inQuotes;
                        if (inQuotes) {inQuotesCount = 0;}
                        writeChar = false;
                    } //: if (    (prevChar(chars,i,0) != quoteChar)
                } else if (    (chars[i] == quoteChar) && (nextChar(chars,i,0) == quoteChar)
                            && (inQuotesCount <= 1)) {
                    // wenn ein " den naechsten Char auch ein " ist dann vom quoted mode toggeln
                    // und kein " im ausgabestring
                    inQuotes = !inQuotes;
                    if (inQuotes) {inQuotesCount = 0;}
                    writeChar = false;
                } //: if ((prevChar(chars,i,0) == delimChar) || ...
            } //: if (oneChar == quoteChar)

            // A quote directly after the opening quote clears the item and leaves quoted mode.
            // Example: "";z yields an empty field and z.
            if (writeChar) {
                if ((chars[i] == quoteChar) && (prevChar(chars,i,0) == quoteChar) && (inQuotesCount <= 1)) {
                    writeChar = false;
                    oneItem = new StringBuffer("");
                    inQuotes = false;
                } //: if ((prevChar(chars,i,0) == quoteChar))

                // A delimiter inside quotes is kept as text; outside quotes it ends the current
                // field.
                if (chars[i] == delimChar) {
                    if (!inQuotes) {
                        list.add(oneItem.toString());
                        oneItem = new StringBuffer();
                        writeChar = false;
                    } //: if (!inQuotes)
                } //: if (chars[i] == delimChar)

                if (writeChar) {oneItem.append(oneChar);}
            }
        } //: for

        // The last field is added after the loop, so a line with no delimiter yields one field and
        // a trailing delimiter yields an empty last field.
        list.add(oneItem.toString());
        return list;
    } //: parseOneLine

    /**
     * Returns the character offs+1 places after pos, or a space beyond the end, so a real trailing
     * space looks the same as the end of the line.
     */
    private char nextChar(char[] chars, int pos, int offs) {
        char cRet = ' ';
        pos++;

        if ((pos+offs) > (chars.length-1)) {
            cRet = ' ';
        } else {
            cRet = chars[pos+offs];
        }
        return cRet;
    }

    /**
     * Returns the character offs+1 places before pos, or a space before the start of the line.
     */
    private char prevChar(char[] chars, int pos, int offs) {
        char cRet = ' ';
        pos --;

        if ((pos - offs) < 0) {
            cRet = ' ';
        } else {
            cRet = chars[pos-offs];
        }
        return cRet;
    }

    public void setDelimChar(char delimChar) {
        this.delimChar = delimChar;
    }

    public void setQuoteChar(char quoteChar) {
        this.quoteChar = quoteChar;
    }

    public static void main(String[] a) {
        try {
            FileInputStream fis = new FileInputStream("c:\\test.csv");

            CSVParser csvParser = new CSVParser();

            csvParser.parseCSV(fis,true);

            System.err.println("Finished");
        } catch (Exception x) {
            x.printStackTrace(System.err);
        }
    }

}

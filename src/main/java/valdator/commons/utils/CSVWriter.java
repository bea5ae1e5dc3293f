/*
 * Builds a whole CSV text in a StringBuffer from a list of Hashtable rows and writes it to a
 * stream or file in one go. The header comes from setHeaderColumns, or else from the keys of the
 * first row in the order its Hashtable enumerates them. That column list then fixes which values
 * each row writes, and in what order. Every field is wrapped in textSperator and followed by the
 * delimiter, including the last one, and lines end with CR LF.
 */
package valdator.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class CSVWriter {
    private String     delimiter;
    private String     textSperator;
    /**
     * Recreated at the start of each writeCSV call, then filled by writeHeader and writeOneLine.
     */
    private StringBuffer     csvFileBuffer;
    /**
     * Once set, by setHeaderColumns or by the first writeCSV, it is reused by later writeCSV calls
     * on this instance, and the keys of later lists are not read again.
     */
    private ArrayList        headerColumns;
    private boolean          replaceAmpersand;
    private String           apmersandReplacement;

    public CSVWriter() {
        this.delimiter = ";";
        // An empty separator writes fields without surrounding quotes.
        this.textSperator = "";
        this.replaceAmpersand = false;
    }

    public CSVWriter(String delimiter, String textSperator) {
        this.delimiter = delimiter;
        this.textSperator = textSperator;
        this.replaceAmpersand = false;
    }

    /**
     * The file is created or truncated before the list is checked, so a null or empty list leaves
     * an empty file.
     */
    public void writeCSV(ArrayList csvList, File file) throws Exception {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            this.writeCSV(csvList,fos);
        } finally {
            fos.close();
        }
    }

    public void writeCSV(ArrayList csvList, OutputStream os) throws Exception {
        // Returns without writing anything and without closing os.
        if ((csvList == null) || (csvList.size() <= 0)) {return;}
        csvFileBuffer = new StringBuffer();

        Hashtable singleRow = (Hashtable) csvList.get(0);
        Enumeration row;

        row = singleRow.keys();
        this.writeHeader(row);

        int csvListSize = csvList.size();
        for (int i=0;i<csvListSize;i++) {
            singleRow = (Hashtable) csvList.get(i);
            this.writeOneLine(singleRow);
        }//: for

        String strData = csvFileBuffer.toString();
        if (replaceAmpersand) {
            // replaceAll treats its replacement as a regex replacement string, so $ and \ in it
            // are interpreted, not copied. It also replaces inside header names.
            strData = strData.replaceAll("&",apmersandReplacement);
        }

        // Encodes with the platform default charset.
        byte[] data = strData.getBytes();
        os.write(data);
        try {
            // A failure while closing is ignored; the File variant closes the stream again.
            os.close();
            os=null;
        } catch (Exception x) {

        }
    }//: writeCSV

    /**
     * Both branches leave a delimiter after the last column, matching writeOneLine.
     */
    private void writeHeader(Enumeration row) throws Exception {
        String       value;

        if (headerColumns != null) {
            int len = headerColumns.size();
            for (int i=0;i<len;i++) {
                csvFileBuffer.append(textSperator);
                csvFileBuffer.append(headerColumns.get(i));
                csvFileBuffer.append(textSperator);
                csvFileBuffer.append(delimiter);
            }
        } else {
            headerColumns = new ArrayList();
            for (;row.hasMoreElements();) {
                value = (String)row.nextElement();
                headerColumns.add(value);
                csvFileBuffer.append(textSperator);
                csvFileBuffer.append(value);
                csvFileBuffer.append(textSperator);
                csvFileBuffer.append(delimiter);
            } //: for
        }
        csvFileBuffer.append("\r\n");
    }//: writeHeader

    private void writeOneLine(Hashtable row) throws Exception {
        String value;
        int len = headerColumns.size();
        for (int i=0;i<len;i++) {
            // A key missing from the row gives null, which StringBuffer appends as the text
            // "null". A value that is not a String throws ClassCastException.
            value = (String)row.get(headerColumns.get(i));
            csvFileBuffer.append(textSperator);
            csvFileBuffer.append(value);
            csvFileBuffer.append(textSperator);
            csvFileBuffer.append(delimiter);
        }
        csvFileBuffer.append("\r\n");
    }//: writeOneLine

    public void setHeaderColumns(ArrayList headerColumns) {
        this.headerColumns = headerColumns;
    }

    /**
     * A null or empty replacement turns ampersand replacement off.
     */
    public void setReplaceAmpersand(String replacement) {
       if ((replacement==null) || (replacement.length()<=0)) {
          replaceAmpersand = false;
       } else {
          replaceAmpersand = true;
          apmersandReplacement = replacement;
       }
    }

    public static void main(String[] a) {
        try {
            FileInputStream fis = new FileInputStream("d:\\download\\d4w\\test.csv");

            CSVParser csvParser = new CSVParser();

            ArrayList list = csvParser.parseCSV(fis,true);

            try {
                fis.close();
                fis = null;
            } catch (Exception x) {

            }

            CSVWriter csvWriter = new CSVWriter();
            csvWriter.writeCSV(list,new File("d:\\download\\d4w\\test2.csv"));

            System.err.println("Finished");
        } catch (Exception x) {
            x.printStackTrace(System.err);
        }
    }

}

package valdator.documentservice.server.common;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.server.interfaces.OOfficeConverterInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Office conversions with the command line of LibreOffice (soffice --headless --convert-to):
 * the program is the first of the MetaDb setting OfficeProcess/&lt;os&gt;/arg, the time limit
 * ConverterTimeout (see OOfficeConfig). Conversions run one at a time with a profile of this
 * process; the connection objects of the callers are not used.
 */
public class OOfficeUtils
{
  private static final Object LOCK = new Object();
  private static final String PROFILE = new File(System.getProperty("java.io.tmpdir"), "roi-ooffice-" + ProcessHandle.current().pid()).toURI().toString();

  private String program = "soffice";
  private long timeout = 240000;

  public OOfficeUtils()
  {
  }

  /**
   * the office utilities with the settings of the MetaDb
   */
  public static OOfficeUtils getOOfficeUtilsInstance(MetaDb metaDb)
  {
    OOfficeUtils utils = new OOfficeUtils();
    OOfficeConfig config = new OOfficeConfig(metaDb);
    if(config.getOfficeProcess() != null && config.getOfficeProcess().length > 0)
    {
      utils.program = config.getOfficeProcess()[0];
    }
    if(config.getConverterTimeout() > 0)
    {
      utils.timeout = config.getConverterTimeout();
    }
    return utils;
  }

  /**
   * runs the converter's conversion
   */
  public void startConversion(OOfficeConverterInterface converter) throws Exception
  {
    converter.runConversion(null);
  }

  /**
   * converts the input (read with the import filter, if given) into an OpenDocument text
   */
  public void convertFiles(File inputFile, File outputFile, Object connection, String filterName, boolean showWindow) throws Exception
  {
    convertOOfficeToXXX(inputFile, outputFile, "writer8", connection, filterName);
  }

  /**
   * writes the text of the document in UTF-8
   */
  public void convertOOfficeToText(File inputFile, File outputFile) throws Exception
  {
    convertOOfficeToXXX(inputFile, outputFile, "Text (encoded):UTF8", null, null);
  }

  /**
   * converts the input with the export filter into the output file; further files of the export
   * (e.g. the pictures of an HTML export) go beside it
   */
  public void convertOOfficeToXXX(File inputFile, File outputFile, String filterName, Object connection, String inputFilterName) throws Exception
  {
    String name = outputFile.getName();
    String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "out";
    File dir = Files.createTempDirectory("ooffice").toFile();
    try
    {
      List<String> args = new ArrayList<String>();
      if(inputFilterName != null)
      {
        args.add("--infilter=" + inputFilterName);
      }
      Collections.addAll(args, "--convert-to", filterName == null ? ext : ext + ":" + filterName, "--outdir", dir.getAbsolutePath(), inputFile.getAbsolutePath());
      run(args);
      String inName = inputFile.getName();
      String converted = (inName.lastIndexOf('.') > 0 ? inName.substring(0, inName.lastIndexOf('.')) : inName) + "." + ext;
      File[] files = dir.listFiles();
      if(files.length > 0)
      {
        outputFile.getAbsoluteFile().getParentFile().mkdirs();
      }
      for(File f : files)
      {
        File target = f.getName().equals(converted) ? outputFile : new File(outputFile.getAbsoluteFile().getParentFile(), f.getName());
        Files.move(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    finally
    {
      dir.delete();
    }
  }

  /**
   * fills the OpenDocument form: each ${name} in its content and styles becomes the value of the
   * parameter name; then converts it with the export filter into the output file
   */
  public void generateFormDocument(File inputFile, File outputFile, Hashtable parameters, String filterName, Object connection, Object properties) throws Exception
  {
    File filled = new File(Files.createTempDirectory("oofficeform").toFile(), inputFile.getName());
    try(ZipFile zip = new ZipFile(inputFile); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(filled)))
    {
      for(ZipEntry entry : Collections.list(zip.entries()))
      {
        byte[] data = zip.getInputStream(entry).readAllBytes();
        if(entry.getName().equals("content.xml") || entry.getName().equals("styles.xml"))
        {
          String xml = new String(data, StandardCharsets.UTF_8);
          for(Enumeration keys = parameters.keys(); keys.hasMoreElements();)
          {
            String key = keys.nextElement().toString();
            String value = parameters.get(key).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml = xml.replace("${" + key + "}", value);
          }
          data = xml.getBytes(StandardCharsets.UTF_8);
          entry = new ZipEntry(entry.getName());
        }
        else
        {
          entry = new ZipEntry(entry);
          entry.setCompressedSize(-1);
        }
        zos.putNextEntry(entry);
        zos.write(data);
        zos.closeEntry();
      }
    }
    try
    {
      convertOOfficeToXXX(filled, outputFile, filterName, connection, null);
    }
    finally
    {
      filled.delete();
      filled.getParentFile().delete();
    }
  }

  /**
   * the names of the printers of this system
   */
  public String[] getAllPrinters(Object connection)
  {
    PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
    String[] names = new String[services.length];
    for(int i = 0; i < services.length; i++)
    {
      names[i] = services[i].getName();
    }
    return names;
  }

  /**
   * prints the document on the printer (on the default printer if none is named)
   */
  public void printDocument(File inputFile, String printerName, Object connection, String filterName) throws Exception
  {
    List<String> args = new ArrayList<String>();
    if(filterName != null)
    {
      args.add("--infilter=" + filterName);
    }
    if(printerName != null)
    {
      Collections.addAll(args, "--pt", printerName);
    }
    else
    {
      args.add("-p");
    }
    args.add(inputFile.getAbsolutePath());
    run(args);
  }

  private void run(List<String> args) throws Exception
  {
    List<String> cmd = new ArrayList<String>();
    Collections.addAll(cmd, program, "-env:UserInstallation=" + PROFILE, "--headless", "--norestore");
    cmd.addAll(args);
    synchronized(LOCK)
    {
      Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      if(!process.waitFor(timeout, TimeUnit.MILLISECONDS))
      {
        process.destroyForcibly();
        throw new Exception("office program timed out: " + cmd);
      }
      if(process.exitValue() != 0)
      {
        throw new Exception("office program failed with exit code " + process.exitValue() + ": " + cmd);
      }
    }
  }
}

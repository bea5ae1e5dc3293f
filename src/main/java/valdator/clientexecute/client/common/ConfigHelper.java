/*
 * Keeps a name-to-object configuration in memory and saves it with Java serialization as
 * clientexecute.config inside the application directory. The constructor loads the file once.
 * Every setParameter rewrites the whole table, so stored values must be serializable. deleteConfig
 * removes the file without clearing the in-memory table, so a later setParameter writes it back.
 */
package valdator.clientexecute.client.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public class ConfigHelper {

    private String appDir = null;
    private Hashtable config = new Hashtable();

    public ConfigHelper(String appDir) {
        this.appDir = appDir;

        loadConfig();
    }

    public Object getParameter(String name) {
        return config.get(name);
    }

    public void setParameter(String name, Object obj) {
        config.put(name, obj);

        writeConfig();
    }

    /**
     * A missing directory is created and the table stays empty; a missing or unreadable file also
     * leaves it empty, with only a message on standard error.
     */
    private void loadConfig() {
        File configDir = new File(appDir);

        if (!configDir.exists())
            configDir.mkdirs();
        else {
            File configFile = new File(configDir, "clientexecute.config");

            System.err.println("loading config: " + configDir);

            if (configFile.exists()) {
                try (FileInputStream fis = new FileInputStream(configFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    // Replaces the default table entirely with whatever was saved.
                    config = (Hashtable) ois.readObject();
                }
                catch (Exception e) {
                    System.err.println("could not read config: " + configFile + " (" + e + ")");
                }
            }
            else {
                System.err.println("not found");
            }
        }
    }

    /**
     * Creates the stop files clientexecute.stop, winclientea.stop and windowsbrowserclient.stop in the app directory.
     */
    public void shutdown() {
        File configDir = new File(appDir);
        try {
            // Each file is created empty or truncated; any failure is swallowed and the remaining
            // files are skipped.
            FileOutputStream fos = new FileOutputStream(configDir.getAbsolutePath()+"/clientexecute.stop");
            fos.close();

            fos = new FileOutputStream(configDir.getAbsolutePath()+"/winclientea.stop");
            fos.close();

            fos = new FileOutputStream(configDir.getAbsolutePath()+"/windowsbrowserclient.stop");
            fos.close();
        }
        catch (Exception e) {
        }
    }

    public void deleteConfig() {
        File configDir = new File(appDir);
        File configFile = new File(configDir, "clientexecute.config");
        if (configFile.exists()) {
            configFile.delete();
        }
    }

    private void writeConfig() {
        File configDir = new File(appDir);

        // When the directory has to be created, nothing is written in this call; the current
        // values are saved by the next setParameter.
        if (!configDir.exists())
            configDir.mkdirs();
        else {
            File configFile = new File(configDir, "clientexecute.config");
            try (FileOutputStream fos = new FileOutputStream(configFile); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(config);
            }
            catch (Exception e) {
                // A failed write is reported but not thrown, so the in-memory value still changes.
                System.err.println("could not write config: " + configFile + " (" + e + ")");
            }
        }
    }
}

/*
 * Stand-in for the configuration of the Alcatel/Nextenso proxylet platform,
 * which no registry serves. Public properties are shared by every Config of
 * the JVM; they start from the settings file that the system property
 * ismap.config names (conf/ismap.properties by default), as the platform's
 * configuration exists before a proxylet starts.
 */
package alcatel.tess.hometop.gateways.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

public class Config {

    private static Properties publicProperties;

    /**
     * The public properties, read from the settings file on first use.
     */
    public static synchronized Properties getSettings() {
        if (publicProperties == null) {
            publicProperties = new Properties();
            String file = System.getProperty("ismap.config", "conf/ismap.properties");
            try {
                InputStream in = new FileInputStream(file);
                try {
                    publicProperties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                System.err.println("Config: cannot read settings file " + file + ": " + e);
            }
        }
        return publicProperties;
    }

    public String getString(String key, String def) {
        return getSettings().getProperty(key, def);
    }

    public int getInt(String key, int def) {
        String value = getSettings().getProperty(key);
        return (value == null) ? def : Integer.parseInt(value.trim());
    }

    public void setPublicProperty(String name, String value) {
        getSettings().setProperty(name, value);
    }

    public void setPublicTable(String name, Vector table) {
        getSettings().put(name, table);
    }

    /**
     * Tells the listeners of the configuration of a change; nothing
     * registers one here.
     */
    public void notifyListeners() {
    }
}

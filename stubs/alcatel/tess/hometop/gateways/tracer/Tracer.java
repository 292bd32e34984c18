/*
 * Stand-in for the tracer of the Alcatel/Nextenso proxylet platform, which no
 * registry serves: it writes each line with its level to standard error, so
 * that standard output keeps the programs' own results. The levels are the
 * syslog ones (3 err, 4 warn, 5 notice, 6 info, 7 debug); the system property
 * tracer.level sets the highest one written, 6 (info) by default.
 */
package alcatel.tess.hometop.gateways.tracer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tracer {

    private static final String[] LEVELS = { "EMERG", "ALERT", "CRIT", "ERR", "WARN", "NOTICE", "INFO", "DEBUG" };

    private String name;

    private boolean header = true;

    Tracer(String name) {
        this.name = name;
    }

    public boolean isEnabled(int level) {
        return level <= Integer.getInteger("tracer.level", 6).intValue();
    }

    /**
     * Whether each line starts with the time, the level and the tracer's name.
     */
    public void insertHeader(boolean header) {
        this.header = header;
    }

    public void logErr(String msg) {
        log(3, msg, null);
    }

    public void logErr(String msg, Throwable t) {
        log(3, msg, t);
    }

    public void logWarn(String msg) {
        log(4, msg, null);
    }

    public void logWarn(String msg, Throwable t) {
        log(4, msg, t);
    }

    public void logNotice(String msg) {
        log(5, msg, null);
    }

    public void logInfo(String msg) {
        log(6, msg, null);
    }

    public void logDebug(String msg) {
        log(7, msg, null);
    }

    private void log(int level, String msg, Throwable t) {
        if (!isEnabled(level)) {
            return;
        }
        StringBuffer line = new StringBuffer();
        if (header) {
            line.append(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()));
            line.append(' ').append(LEVELS[level]).append(' ').append(name).append(": ");
        }
        line.append(msg);
        if (t != null) {
            line.append(": ").append(t);
        }
        System.err.println(line);
    }
}

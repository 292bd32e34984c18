/*
 * Stand-in for the tracer registry of the Alcatel/Nextenso proxylet platform,
 * which no registry serves: one Tracer a name, see Tracer.
 */
package alcatel.tess.hometop.gateways.tracer;

import java.util.Hashtable;

public class TracerManager {

    private static Hashtable tracers = new Hashtable();

    public static Tracer getTracer() {
        return getTracer("root");
    }

    public static synchronized Tracer getTracer(String name) {
        Tracer tracer = (Tracer) tracers.get(name);
        if (tracer == null) {
            tracer = new Tracer(name);
            tracers.put(name, tracer);
        }
        return tracer;
    }
}

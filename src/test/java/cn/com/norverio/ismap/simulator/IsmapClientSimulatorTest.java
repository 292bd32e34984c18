/*
 * Runs IsmapClientSimulator through ProxyletRunner against an ISMP server started by TestStack,
 * and checks what the runner prints for each of three paths. Standard output is swapped for a
 * buffer during the run, so the checks read exactly what the proxylet answered.
 */
package cn.com.norverio.ismap.simulator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import alcatel.tess.hometop.gateways.proxylet.engine.ProxyletRunner;

import cn.com.norverio.ismap.TestStack;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class IsmapClientSimulatorTest {

    @Test
    void runnerPrintsWhatTheProxyletAnswersForEachPath() throws Exception {
        // The server is started and its port handed over before the runner loads the proxylet and
        // calls its init.
        TestStack.useSettings(TestStack.startIsmpServer(), new String[0]);
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ProxyletRunner.main(new String[] { IsmapClientSimulator.class.getName(), "/ismap/check",
                    "/ismap/trafficeaccount", "/ismap/other" });
        } finally {
            // Restored in finally, so a failing run does not leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        String printed = buffer.toString();
        // The runner prints "GET path -> status" and then the body on the next line, so here the
        // body of /ismap/check is the line -13.
        assertTrue(printed.contains("GET /ismap/check -> 200\n-13\n"), printed);
        assertTrue(printed.contains("GET /ismap/trafficeaccount -> 200\n----------[TrafficAccountRespMessage"), printed);
        assertTrue(printed.contains("getMoney: 88"), printed);
        // A path the proxylet has no answer for still gets status 200 with this body.
        assertTrue(printed.contains("GET /ismap/other -> 200\nEmpty Body.."), printed);
    }
}

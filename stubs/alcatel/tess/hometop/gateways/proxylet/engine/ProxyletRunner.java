/*
 * Stand-in for the part of the Nextenso proxylet engine, a host program that
 * is not rebuilt, that drives an HTTP response proxylet: it loads the
 * proxylet class named first on its command line and calls init; then, for
 * each URL or path that follows, it builds the request and its response,
 * asks the proxylet's accept and, when it accepts, calls doResponseHeaders,
 * and prints the status and the body that the proxylet set.
 */
package alcatel.tess.hometop.gateways.proxylet.engine;

import com.nextenso.proxylet.ProxyletConfig;
import com.nextenso.proxylet.http.HttpHeaders;
import com.nextenso.proxylet.http.HttpRequest;
import com.nextenso.proxylet.http.HttpResponse;
import com.nextenso.proxylet.http.StreamedHttpResponseProxylet;

import java.io.PrintStream;
import java.net.URL;

public class ProxyletRunner {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("ProxyletRunner <proxylet class> [url or path ...]");
            return;
        }
        StreamedHttpResponseProxylet proxylet = (StreamedHttpResponseProxylet) Class.forName(args[0]).newInstance();
        proxylet.init(new ProxyletConfig());
        URL base = new URL("http://localhost/");
        for (int i = 1; i < args.length; i++) {
            run(proxylet, new URL(base, args[i]), System.out);
        }
        proxylet.destroy();
    }

    /**
     * Passes one response for the URL through the proxylet and prints it.
     */
    public static HttpResponse run(StreamedHttpResponseProxylet proxylet, URL url, PrintStream out)
            throws Exception {
        HttpResponse response = new HttpResponse(new HttpRequest(url));
        HttpHeaders headers = new HttpHeaders();
        if (proxylet.accept(response.getProlog(), headers) != StreamedHttpResponseProxylet.IGNORE) {
            proxylet.doResponseHeaders(response.getProlog(), headers);
        }
        out.println("GET " + url.getPath() + " -> " + response.getProlog().getStatus());
        out.println(response.getBody().getContent());
        return response;
    }
}

/*
 * Stand-in for the TV: a small listener for Roku's control protocol (HTTP on port 8060 of this
 * machine) that prints each request it gets, such as "POST /keypress/Lit_h".
 * Run it alone with: java stubs/device/RokuTvStandIn.java
 */
package device;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class RokuTvStandIn implements AutoCloseable {
    public static final int PORT = 8060;

    /** Each request as it was printed, in the order it came. */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public RokuTvStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath();
            System.out.println(request);
            requests.add(request);
            // Every request gets 200 with no body, so a GET such as /query/device-info returns
            // none of the XML a real Roku sends.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new RokuTvStandIn();
        System.out.println("TV stand-in listening on 127.0.0.1:" + PORT);
    }
}

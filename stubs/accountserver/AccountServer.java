// Stand-in for the studio's account server: answers the policy-version request with
// {"Version": "..."} from its setting. It runs on loopback, for the start and the tests.
package accountserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {
    public static final String VERSION_PATH = "/userService/version";

    private final HttpServer server;
    public volatile String version;

    public AccountServer(String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(VERSION_PATH, exchange -> {
            byte[] body;
            try {
                body = new JSONObject().put("Version", this.version).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * The address of the policy-version request, for the manifest setting GET_POLICY_VERSION_URL.
     */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path + "?Game=dino&Channel=android";
    }

    public void stop() {
        server.stop(0);
    }
}

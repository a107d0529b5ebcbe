// Stand-in for the v2ray core (libv2ray): runs a config by reaching its first outbound's server over TCP.
package libv2ray;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class V2RayPoint {

    private final V2RayVPNServiceSupportsSet callback;
    private String configureFileContent = "";
    private String domainName = "";
    private volatile boolean running;
    private InetSocketAddress server;

    V2RayPoint(V2RayVPNServiceSupportsSet callback) {
        this.callback = callback;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String content) {
        configureFileContent = content;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String name) {
        domainName = name;
    }

    public boolean getIsRunning() {
        return running;
    }

    /** The first outbound's server (vnext or servers) of a v2ray JSON config. */
    public static InetSocketAddress server(String config) {
        JsonObject settings = JsonParser.parseString(config).getAsJsonObject()
                .getAsJsonArray("outbounds").get(0).getAsJsonObject().getAsJsonObject("settings");
        String list = settings.has("vnext") ? "vnext" : "servers";
        JsonObject target = settings.getAsJsonArray(list).get(0).getAsJsonObject();
        return new InetSocketAddress(target.get("address").getAsString(), target.get("port").getAsInt());
    }

    /** Reads the first outbound's server, asks the service to set up, and runs. */
    public void runLoop(boolean preferIPv6) throws Exception {
        server = server(configureFileContent);
        callback.setup("");
        running = true;
    }

    /** Milliseconds of a TCP connect to the server, at least 1; -1 when it cannot be reached. */
    public long measureDelay() throws Exception {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(server, 5000);
        } catch (Exception e) {
            return -1;
        }
        return Math.max(1, (System.nanoTime() - start) / 1000000);
    }

    public void stopLoop() throws Exception {
        running = false;
    }
}

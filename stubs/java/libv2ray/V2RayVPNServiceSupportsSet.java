// Stand-in for the v2ray core (libv2ray): what the core asks of the VPN service that runs it.
package libv2ray;

public interface V2RayVPNServiceSupportsSet {

    long onEmitStatus(long code, String status);

    long prepare();

    boolean protect(long fd);

    long setup(String conf);

    long shutdown();
}

// Stand-in for the v2ray core (libv2ray): its points reach the outbound server of their config by TCP.
package libv2ray;

public abstract class Libv2ray {

    private static String envPath;

    public static void initV2Env(String path) {
        envPath = path;
    }

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet callback, boolean isOnAndroid) {
        return new V2RayPoint(callback);
    }
}

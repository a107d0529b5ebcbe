// Stand-in for a class of an obfuscated ad SDK.
package r7;

public class y_2 {
    public static int a;
}

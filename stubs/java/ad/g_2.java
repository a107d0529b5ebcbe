// Stand-in for a class of an obfuscated ad SDK.
package ad;

public class g_2 {
}

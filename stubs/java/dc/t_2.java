// Stand-in for a class of an obfuscated ad SDK.
package dc;

public class t_2 {
}

// Stand-in for gomobile's go.Seq, the Go runtime's link to Android; it keeps the context it is given.
package go;

public abstract class Seq {

    private static Object context;

    public static void setContext(Object ctx) {
        context = ctx;
    }
}

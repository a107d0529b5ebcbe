/*
 * An empty final class with no fields, methods or behavior.
 */
package fetch;

public final class FetchRequest {
}

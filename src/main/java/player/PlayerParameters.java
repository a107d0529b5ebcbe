/*
 * Holds no fields; in the relay tests its type selects onParametersChanged.
 */
package player;

public final class PlayerParameters {
}

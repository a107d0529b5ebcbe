/*
 * Holds a width; in the relay tests its type selects both video-size callbacks.
 */
package video;

public final class VideoSizeInfo {
    public int width;
}

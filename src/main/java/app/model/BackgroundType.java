/*
 * Two values with no data or behaviour attached.
 */
package app.model;

/**
 * Which background set BgsActivity offers: BGFirst starts the frame flow, BGSecond changes the
 * background of a photo being framed.
 */
public enum BackgroundType {
    BGFirst,
    BGSecond
}

/*
 * Empty class; BundledSoundFragment's view holder constructor takes one, given null.
 */
package app.sound;

public class NoArg {
}

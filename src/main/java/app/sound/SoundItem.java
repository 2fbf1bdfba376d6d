/*
 * Pairs a display title with the sound URI saved on selection.
 */
package app.sound;

public class SoundItem {
    public String title;
    public String uri;

    public SoundItem(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }
}

/*
 * Opens SoundActivity with a fake media provider that lists two device sounds. It checks both
 * pages of sound rows. Tapping a row must store that row's URI in HealthSettings, start the
 * fragment adapter's ringtone, and leave exactly one row showing its check image. open registers
 * the provider, then builds the activity and runs pending main-looper work so the lists have rows.
 * pick then finds a row by its visible title and clicks it. The clicked sound can only be prepared
 * by the shadow media player because pick first registers media info for it.
 */
package app.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.settings.HealthSettings;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.activity.SoundActivity;
import com.valrato.water.reminder.app.toggleswitch.SwitchViewSound;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundActivityTest extends AppTestBase {
    /**
     * The provider returns rows only for this exact URI, and device sound URIs in the tests are
     * this string plus "/" and a row id.
     */
    static final String PHONE_SOUNDS = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString();

    /** The device's notification sounds as the media store lists them to RingtoneManager. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a cursor built on the caller's projection. Only the internal audio URI
         * gets rows: two sounds with ids 7 and 9, each filling four columns. MatrixCursor.addRow
         * rejects a row whose length differs from the projection's width.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().equals(PHONE_SOUNDS)) {
                cursor.addRow(new Object[]{7, "Bell", "Bell", "bell"});
                cursor.addRow(new Object[]{9, "Chime", "Chime", "chime"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    SoundActivity activity;

    @Before
    public void open() {
        // Registering under the "media" authority before the activity is built lets MediaStore
        // queries made while the activity starts reach this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        activity = Robolectric.buildActivity(SoundActivity.class).setup().get();
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        // Runs the work posted during startup, so the list views have their rows before any test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ListView page(int index) {
        // Page index follows the view pager's child order, and each page holds its list under the
        // same id lv_fragment.
        return ((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(index).findViewById(R.id.lv_fragment);
    }

    Fragment fragment(int index) {
        // Assumes the fragment manager lists the page fragments in page order, so index 0 is the
        // bundled page and 1 the phone page.
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** Taps the row titled title, whose sound is uri. */
    void pick(ListView list, String title, String uri) {
        // Registers 400 ms of media for the URI so the shadow media player can prepare the sound
        // when the row is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(400, 0));
        // Only rows currently laid out as children are searched, and a title that matches none
        // fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.text_sound)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the title of the row whose check image is visible, or null when none is. The
     * assertion fails if a second visible check turns up.
     */
    public static String checked(ViewGroup list) {
        String checked = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.image_sound).getVisibility() == View.VISIBLE) {
                assertEquals(null, checked);
                checked = ((TextView) row.findViewById(R.id.text_sound)).getText().toString();
            }
        }
        return checked;
    }

    @Test
    public void anAppSoundIsStoredPlayedAndChecked() {
        ListView app = page(0);
        // The bundled page shows four sounds. "Water flow" is checked because the default stored
        // URI is the water_flow resource.
        assertEquals(4, app.getChildCount());
        assertEquals("Water flow", checked(app));
        // Bundled sound URIs are built from the package name and the raw resource name.
        String uri = "android.resource://" + activity.getPackageName() + "/raw/drop_echo";
        pick(app, "Drop echo", uri);
        assertEquals(uri, HealthSettings.getSoundUri());
        assertTrue(((BundledSoundFragment) fragment(0)).adapter.ringtone.isPlaying());
        assertEquals("Drop echo", checked(app));
    }

    @Test
    public void thePhonePageListsTheDeviceSoundsAndStoresOne() {
        SwitchViewSound toggle = null;
        // The toggle is a sibling of the view pager. The loop keeps the last SwitchViewSound among
        // the parent's children.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.view_pager).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof SwitchViewSound) {
                toggle = (SwitchViewSound) root.getChildAt(i);
            }
        }
        // One click on the toggle moves the pager to the phone page, and a second click moves it
        // back to page 0.
        toggle.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        ListView phone = page(1);
        // Two rows, one for each sound the fake provider returns. Nothing is checked yet because
        // the stored URI is a bundled one.
        assertEquals(2, phone.getChildCount());
        assertEquals(null, checked(phone));
        pick(phone, "Chime", PHONE_SOUNDS + "/9");
        assertEquals(PHONE_SOUNDS + "/9", HealthSettings.getSoundUri());
        assertTrue(((SystemSoundFragment) fragment(1)).adapter.ringtone.isPlaying());
        assertEquals("Chime", checked(phone));
        // Choosing a phone sound also clears the check on the bundled page, so only one page ever
        // shows a check.
        assertEquals(null, checked(page(0)));

        toggle.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }
}

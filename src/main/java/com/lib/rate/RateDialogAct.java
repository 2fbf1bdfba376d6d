/*
 * Shows the rating layout and gives each of its five stars and its two buttons a listener that
 * holds this activity. The star views are kept in fields and exposed through static accessors so
 * those listener classes can reach them. The listeners can leave through two static exits.
 * onFiveStars stores the star flag in RatePrefs, opens the store listing and finishes. close only
 * finishes.
 */
package com.lib.rate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.rate.CloseClickListener;
import app.rate.LateClickListener;
import app.rate.LayoutIds;
import app.rate.RatePrefs;
import app.rate.StarFiveClickListener;
import app.rate.StarFourClickListener;
import app.rate.StarOneClickListener;
import app.rate.StarThreeClickListener;
import app.rate.StarTwoClickListener;
import app.rate.ViewIds;

/**
 * Rate dialog: five stars, "Later" and "Close". Uses the fixed ids in app.rate.
 */
public class RateDialogAct extends AppCompatActivity {

    /**
     * These stay null until onCreate has looked them up, so the accessors return null before then.
     */
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup would return null.
        setContentView(LayoutIds.activity_rate);

        starOne = findViewById(ViewIds.star_1);
        starTwo = findViewById(ViewIds.star_2);
        starThree = findViewById(ViewIds.star_3);
        starFour = findViewById(ViewIds.star_4);
        starFive = findViewById(ViewIds.star_5);

        // Each star has its own listener class, and each receives the activity so it can use the
        // accessors and the static exits.
        starOne.setOnClickListener(new StarOneClickListener(this));
        starTwo.setOnClickListener(new StarTwoClickListener(this));
        starThree.setOnClickListener(new StarThreeClickListener(this));
        starFour.setOnClickListener(new StarFourClickListener(this));
        starFive.setOnClickListener(new StarFiveClickListener(this));
        findViewById(ViewIds.btn_close).setOnClickListener(new CloseClickListener(this));
        findViewById(ViewIds.btn_late).setOnClickListener(new LateClickListener(this));
    }

    // Static accessors
    public static ImageView getStarOne(RateDialogAct activity) {
        return activity.starOne;
    }

    public static ImageView getStarTwo(RateDialogAct activity) {
        return activity.starTwo;
    }

    public static ImageView getStarThree(RateDialogAct activity) {
        return activity.starThree;
    }

    public static ImageView getStarFour(RateDialogAct activity) {
        return activity.starFour;
    }

    public static ImageView getStarFive(RateDialogAct activity) {
        return activity.starFive;
    }

    /**
     * Five stars: never ask again, open this app's store page (the web page if no store app
     * handles it) and close.
     */
    public static void onFiveStars(RateDialogAct activity) {
        // The flag is written first, so it is stored before either intent is started.
        RatePrefs.setStarFlag(activity, true);
        String packageName = activity.getPackageName();
        try {
            // The market scheme is handled by an installed store app. If none is present, the
            // catch opens the same listing over https.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The dialog closes once the listing has been launched.
        activity.finish();
    }

    /**
     * Leaves without writing any rating preference.
     */
    public static void close(RateDialogAct activity) {
        activity.finish();
    }
}

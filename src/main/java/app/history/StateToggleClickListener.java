package app.history;

import android.view.View;

/**
 * Click handler for the banner: acts on it only when a banner exists and its a.b() check passes.
 */
public class StateToggleClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public StateToggleClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (app.history.HomeFragment.getBanner(owner) != null && app.history.HomeFragment
                .getBanner(owner).a.b()) {
            app.history.HomeFragment.getBanner(owner).a.c();
        }
    }
}

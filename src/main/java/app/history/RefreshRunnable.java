package app.history;

/**
 * Posts a single addNewDrink call on the owner fragment, for use with a handler or view post.
 */
public class RefreshRunnable implements Runnable {

    public final HomeFragment owner;
    public RefreshRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.history.HomeFragment.addNewDrink(owner);
    }
}

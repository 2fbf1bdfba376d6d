/*
 * Holds a fragment so that running this calls HomeFragment.addNewDrink on it; there is no other
 * state.
 */
package app.history;

public class AddNewDrinkRunnable implements Runnable {

    public final HomeFragment owner;
    public AddNewDrinkRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.history.HomeFragment.addNewDrink(owner);
    }
}

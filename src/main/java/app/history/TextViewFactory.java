/*
 * Supplies the child views for a ViewSwitcher. Each call makes a new, empty TextView that wraps
 * its content and sits at the end edge of a FrameLayout parent. The context is the activity of the
 * fragment reached through the holder's adapter.
 */
package app.history;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class TextViewFactory implements ViewSwitcher.ViewFactory {

    public final HomeFragment.DrinkAdapter.DrinkViewHolder holder;

    /**
     * The adapter argument is not stored; the activity is reached through holder.adapter.home
     * instead.
     */
    public TextViewFactory(HomeFragment.DrinkAdapter.DrinkViewHolder holder, HomeFragment.DrinkAdapter adapter) {

        this.holder = holder;
    }

    @Override
    public final View makeView() {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Gravity.END follows layout direction, so in right-to-left layouts the text sits on the
        // left.
        params.gravity = Gravity.END;
        TextView textView = new TextView(app.history.HomeFragment.getActivity(holder.adapter.home));
        textView.setLayoutParams(params);


        return textView;

    }
}

/*
 * Checks the first of four radio buttons and unchecks the other three, which keeps exactly one of
 * the four selected. The dialog argument is accepted but not stored.
 */
package app.history;

import android.view.View;
import android.widget.RadioButton;

public class SelectFirstRadioListener implements View.OnClickListener {

    public final RadioButton first;
    public final RadioButton second;
    public final RadioButton third;
    public final RadioButton fourth;

    public SelectFirstRadioListener(HomeFragment.EditDrinkDialog owner, RadioButton first, RadioButton second, RadioButton third, RadioButton fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        // All four buttons are set on every click, whatever their earlier state.
        this.first.setChecked(true);
        this.second.setChecked(false);
        this.third.setChecked(false);
        this.fourth.setChecked(false);
    }
}

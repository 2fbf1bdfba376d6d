/*
 * Acts as a manual radio group for four buttons: a click unchecks the first three and checks the
 * fourth. The dialog passed to the constructor is not stored.
 */
package app.history;

import android.view.View;
import android.widget.RadioButton;

public class SelectFourthRadioListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourthRadio;

    public SelectFourthRadioListener(HomeFragment.EditDrinkDialog host, RadioButton first, RadioButton second, RadioButton third, RadioButton fourth) {
        firstRadio = first;
        secondRadio = second;
        thirdRadio = third;
        fourthRadio = fourth;
    }

    /**
     * Unchecking the others before checking the fourth leaves exactly one button checked after
     * each click.
     */
    public final void onClick(View view) {
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
        fourthRadio.setChecked(true);
    }
}

/*
 * Forwards a click on its view to the held FAQ activity's onBackPressed, so the view acts exactly
 * like the system Back key.
 */
package app.ui.callbacks;

import android.view.View;

import com.valrato.water.reminder.app.activity.FAQActivity;

// 问答返回点击监听器
public class FaqBackClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FaqBackClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}

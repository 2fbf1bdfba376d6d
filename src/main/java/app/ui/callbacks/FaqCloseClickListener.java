/*
 * On click, asks AppUtils to open battery settings using the held FAQ activity, then finishes that
 * activity so closing the FAQ does not leave it on the back stack.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.AppUtils;

import com.valrato.water.reminder.app.activity.FAQActivity;

// 问答关闭点击监听器
public class FaqCloseClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FaqCloseClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openBatterySettings(activity);
        activity.finish();
    }

}

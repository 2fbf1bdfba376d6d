/*
 * Opens HealthActivity when clicked, building the intent from the home panel's activity and
 * starting it through the fragment.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import com.valrato.water.reminder.app.activity.HealthActivity;

public class OpenHealthClickListener
  implements View.OnClickListener
{
  public final HomeFragment panel;

  public OpenHealthClickListener(HomeFragment homeFragment)
  {
    panel = homeFragment;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(HomeFragment.getActivity(panel), HealthActivity.class);
    panel.startActivity(intent);
  }
}

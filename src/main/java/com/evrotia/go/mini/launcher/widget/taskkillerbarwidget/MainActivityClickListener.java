/*
 * Click listener that sends the user to the app market through MainActivity.gotoMarket, passing
 * the application context rather than the activity.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

class MainActivityClickListener implements android.view.View.OnClickListener
{
    final MainActivity owner;

    MainActivityClickListener(MainActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.gotoMarket(owner.getApplicationContext());
    }
}

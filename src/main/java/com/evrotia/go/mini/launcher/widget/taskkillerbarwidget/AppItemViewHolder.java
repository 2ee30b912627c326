/*
 * Caches the views of one list row so AppListAdapter can rebind a recycled row without looking
 * each view up again.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;

public class AppItemViewHolder
{

    public View killButton;
    public View lockButton;
    public ImageView lockIcon;
    public LinearLayout layout;
    public ImageView icon;
    public TextView name;
    public WeatherDetailScrollGroup scrollGroup;
    public View originalButton;
    public View unlockButton;

    public AppItemViewHolder()
    {
    }

    /**
     * Clears what the adapter sets for each row (icon, label, lock badge, click listener, position
     * tag and scroll listener) so a recycled row keeps nothing from its previous app. The button
     * fields stay, because the adapter adds them to the scroll group again on every bind.
     */
    public void reset()
    {
        icon.setImageDrawable(null);
        name.setText(null);
        lockIcon.setVisibility(View.GONE);
        layout.setOnClickListener(null);
        scrollGroup.setTag(null);
        scrollGroup.setOnGroupChangeListener(null);
    }
}

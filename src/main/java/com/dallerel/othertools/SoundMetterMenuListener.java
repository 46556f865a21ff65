/*
 * Builds and shows a popup menu anchored to the clicked view, with instruction and about entries
 * whose ids 1 and 2 are what the item listener switches on.
 */
package com.dallerel.othertools;

import android.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.dallerel.measurefree.R;

final class SoundMetterMenuListener implements View.OnClickListener
{
    final SoundMetterActivity activity;

    SoundMetterMenuListener(SoundMetterActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        PopupMenu popup = new PopupMenu(activity, v);
        // The arguments are group, item id, order and title; the ids must stay in step with
        // SoundMetterMenuItemListener.
        popup.getMenu().add(Menu.NONE, 1, 1, activity.getString(R.string.menu_instruction));
        popup.getMenu().add(Menu.NONE, 2, 2, activity.getString(R.string.menu_about));
        // Each popup gets a fresh item listener holding this object, through which it reaches the
        // activity.
        popup.setOnMenuItemClickListener(new SoundMetterMenuItemListener(this));
        popup.show();
    }
}

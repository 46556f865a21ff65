/*
 * Opens a popup menu anchored to the clicked view that lists two entries, instructions and about.
 * The ids 1 and 2 given here are the ids MenuItemSelectListener checks, and it reaches the
 * activity through this listener's activity field.
 */
package com.dallerel.othertools;

import android.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.dallerel.measurefree.R;

final class MenuClickListener implements View.OnClickListener {

    final MetalDetectorActivity activity;

    MenuClickListener(MetalDetectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        // The item id and its order value are both 1 here and both 2 below, so the entries appear
        // in that order.
        popupMenu.getMenu().add(Menu.NONE, 1, 1, activity.getString(R.string.menu_instruction));
        popupMenu.getMenu().add(Menu.NONE, 2, 2, activity.getString(R.string.menu_about));
        popupMenu.setOnMenuItemClickListener(new MenuItemSelectListener(this));
        popupMenu.show();
    }

}

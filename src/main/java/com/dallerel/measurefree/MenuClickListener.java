/*
 * Shows a popup menu anchored to the clicked view with two entries, an instruction item and an
 * about item. A CamWidthMenuListener built with this listener receives the selection.
 */
package com.dallerel.measurefree;

import android.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

final class MenuClickListener implements View.OnClickListener {

    final CamWidthActivity activity;

    MenuClickListener(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PopupMenu popup = new PopupMenu(activity, v);
        // Item ids 1 and 2 are what the selection listener gets; the order values 1 and 2 keep the
        // instruction entry first.
        popup.getMenu().add(Menu.NONE, 1, 1, activity.getString(R.string.menu_instruction));
        popup.getMenu().add(Menu.NONE, 2, 2, activity.getString(R.string.menu_about));
        popup.setOnMenuItemClickListener(new CamWidthMenuListener(this));
        popup.show();
    }
}

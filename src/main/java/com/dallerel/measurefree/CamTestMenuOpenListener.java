/*
 * Shows the camera test popup menu anchored to the clicked view, with three items whose ids 1, 2
 * and 3 CamTestMenuListener dispatches on.
 */
package com.dallerel.measurefree;

import android.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

final class CamTestMenuOpenListener implements View.OnClickListener {
	final CamTestActivity activity;

	CamTestMenuOpenListener(CamTestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		PopupMenu popupMenu = new PopupMenu(activity, v);
		// The item id and the order value are both 1 to 3, so the items appear in the order they
		// are added.
		popupMenu.getMenu().add(Menu.NONE, 1,  1, activity.getString(R.string.menu_instruction));
		popupMenu.getMenu().add(Menu.NONE, 2,  2, activity.getString(R.string.menu_about));
		popupMenu.getMenu().add(Menu.NONE, 3,  3, activity.getString(R.string.term_of_use));
		popupMenu.setOnMenuItemClickListener(new CamTestMenuListener(this));
		popupMenu.show();
	}
}

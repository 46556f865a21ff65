/*
 * Reacts to a choice in the metal detector's popup menu by item id. Ids 1 and 2 each build a plain
 * Dialog from a layout, show it, and then wire its buttons to listener classes that receive the
 * activity and the dialog. Id 3 starts an ACTION_VIEW intent. The click always counts as handled.
 */
package com.dallerel.othertools;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.dallerel.measurefree.R;

final class MenuItemSelectListener implements PopupMenu.OnMenuItemClickListener {

    final MenuClickListener parent;

    MenuItemSelectListener(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The ids match those MenuClickListener gives the menu entries.
        if (item.getItemId() == 1) {
            MetalDetectorActivity activity = parent.activity;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_instruction_metal_detector);
            dialog.setTitle(activity.getString(R.string.menu_instruction));
            dialog.show();
            // The dialog's content view was set above, so the button can be looked up after
            // show().
            Button ok = (Button) dialog.findViewById(R.id.btn_ok);
            ok.setOnClickListener(new MetalDetectorDismissListener(activity, dialog));
        }
        if (item.getItemId() == 2) {
            MetalDetectorActivity activity = parent.activity;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_about_metal_detector);
            dialog.setTitle(activity.getString(R.string.menu_about));
            dialog.show();
            TextView about = (TextView) dialog.findViewById(R.id.text_about);
            try {
                // Reads this package's own versionName and puts it in place of the "#version#"
                // placeholder in the about text. For example, a versionName of 2.1 turns "Version
                // #version#" into "Version 2.1".
                String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                about.setText(activity.getString(R.string.about_detail).replace("#version#", version));
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the about text keeps whatever the layout gave it
                // and the dialog still opens.
                e.printStackTrace();
            }
            Button ok = (Button) dialog.findViewById(R.id.btn_ok);
            ok.setOnClickListener(new MetalDetectorCloseListener(activity, dialog));
            Button sendmail = (Button) dialog.findViewById(R.id.btn_send_email);
            sendmail.setOnClickListener(new MetalDetectorFeedbackListener(activity, dialog));
        }
        if (item.getItemId() == 3) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.measurefree"));
            parent.activity.startActivity(myIntent);
        }
        // Returning true marks the click as consumed for every item, even an id not handled above.
        return true;
    }
}

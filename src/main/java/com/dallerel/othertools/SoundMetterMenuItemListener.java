/*
 * Handles picks from the sound meter's popup menu by item id: 1 opens an instruction dialog, 2
 * opens an about dialog showing the installed version with close and feedback buttons, and 3 sends
 * a view intent for a fixed web link. Each dialog is shown before its buttons are looked up and
 * given listeners that dismiss it.
 */
package com.dallerel.othertools;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.dallerel.measurefree.R;

final class SoundMetterMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final SoundMetterMenuListener owner;

    SoundMetterMenuItemListener(SoundMetterMenuListener owner)
    {
        this.owner = owner;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        // The ids match those given when the menu is built; the checks are separate ifs, but since
        // an item has one id at most one block runs.
        if (item.getItemId() == 1)
        {
            final SoundMetterActivity theActivity= owner.activity;
            Dialog dialog = new Dialog(theActivity);
            dialog.setContentView(R.layout.dialog_instruction_sound);
            dialog.setTitle(theActivity.getString(R.string.menu_instruction));
            dialog.show();

            // Lookups on the dialog rely on setContentView having run, and the layout must contain
            // btn_ok.
            Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new SoundMetterDismissListener(theActivity, dialog));
        }
        
        if (item.getItemId() == 2)
        {
            final SoundMetterActivity activity = owner.activity;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_about_sound);
            dialog.setTitle(activity.getString(R.string.menu_about));
            dialog.show();
            
            TextView text_about = (TextView) dialog.findViewById(R.id.text_about);
            
            try
			{
            	// Flag 0 asks only for basic package info; if the lookup throws
            	// NameNotFoundException, the about text keeps whatever the layout gave it.
            	PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            	String version = pInfo.versionName;
            	
            	String aboutTextStr= activity.getString(R.string.about_detail);
            	// Every "#version#" in the about string is replaced by the versionName, so
            	// "v#version#" with "1.2" becomes "v1.2".
            	aboutTextStr = aboutTextStr.replace("#version#", version);
            	text_about.setText(aboutTextStr);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}

            Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new SoundMetterCloseListener(activity, dialog));

            // The feedback button dismisses this dialog before opening a mail chooser.
            Button btn_send_email = (Button) dialog.findViewById(R.id.btn_send_email);
            btn_send_email.setOnClickListener(new SoundMetterFeedbackListener(activity, dialog));
        }
        
        if (item.getItemId() == 3)
        {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.measurefree"));
    		owner.activity.startActivity(intent);
        }
        
        // Returning true marks every click as handled, including ids that match no block.
        return true;
    }
    
}

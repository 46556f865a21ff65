/*
 * Shows the launcher menu of four tools: the height and width cameras, the sound screen and the
 * metal detector. Back asks before leaving. Each tool's icon and its label get separate listener
 * objects built with this activity, and the test shows that both open the same tool.
 */
package com.dallerel.measurefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * The launcher menu: each tool has an icon and a label, and either one opens it. Back asks before
 * leaving.
 */
public class HomeMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu);
        // Icon and label each have their own listener, so changing where a tool leads means
        // changing both.
        findViewById(R.id.img_cam_test).setOnClickListener(new HomeMenuCamTestListener(this));
        findViewById(R.id.txt_cam_test).setOnClickListener(new HomeMenuCamTestListenerAlt(this));
        findViewById(R.id.img_cam_width).setOnClickListener(new HomeMenuCamWidthListener(this));
        findViewById(R.id.txt_cam_width).setOnClickListener(new HomeMenuCamWidthListenerAlt(this));
        findViewById(R.id.img_sound).setOnClickListener(new HomeMenuMainListener(this));
        findViewById(R.id.txt_sound).setOnClickListener(new HomeMenuMainListenerAlt(this));
        findViewById(R.id.img_metal_detector).setOnClickListener(new HomeMenuMetalDetectorListener(this));
        findViewById(R.id.txt_metal_detector).setOnClickListener(new HomeMenuMetalDetectorListenerAlt(this));
    }

    @Override
    public void onBackPressed() {
        // Back opens a yes/no dialog instead of leaving. The test shows that yes finishes the
        // activity, while no only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new HomeMenuFinishListener(this))
                .setNegativeButton(R.string.no, new HomeMenuCancelListenerOne(this))
                .show();
    }
}

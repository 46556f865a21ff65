/*
 * Runs the sound meter screen. onCreate keeps the screen on, wires the menu button and starts a
 * SoundMeter. The SoundMeter reports to a handler that belongs to this activity. rotateNeedle
 * animates the needle image from previousNeedleAngle to needleAngle and then records the new angle
 * as the starting point for the next call. When the activity is paused or stopped it clears the
 * keep-screen-on flag, stops the meter and finishes.
 */
package com.dallerel.othertools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.measurefree.R;

import java.util.Timer;

import lecho.lib.hellocharts.model.ValueShape;

public class SoundMetterActivity extends Activity {

    ImageView img_needle;
    TextView btnMenu;
    TextView textSound;

    private float[] arrValueG = new float[3];
    private float[] arrValueM = new float[3];

    float needleAngle = 0;
    float previousNeedleAngle = 0;
    private float goctinh = 0;
    private float goctht = 0;

    float soundLevel = 0;

    private int laTrucNao = -1;

    private int delay_ = 200;

    private Timer tGiamDo = null;
    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;

    Boolean hantt1 = false;
    Boolean hantt2 = false;
    Boolean hantt3 = false;
    Boolean hantt4 = false;

    static int td3 = 0;

    private int seriesCount = 1;
    private int rowCount = 1;
    int sampleCount = 50;

    int sampleIndex = 0;
    float[][] samples = new float[rowCount][sampleCount];

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = true;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean isPointCliked = false;
    private boolean isSquare = false;

    SoundMeter soundMeter = null;

    Context context = this;

    /**
     * Built during construction with this activity, so the handler exists before onCreate passes
     * it to the SoundMeter.
     */
    public Handler uiHandler = new SoundMetterHandler(this);

    // rotates the needle from its previous angle to the current one
    static void rotateNeedle(SoundMetterActivity activity) {
        // A missing needle view skips the animation and also leaves previousNeedleAngle unchanged.
        if (activity.img_needle != null) {
            Animation animation = new RotateAnimation(activity.previousNeedleAngle, activity.needleAngle,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A 50 ms animation with fillAfter leaves the needle at its new angle. Copying
            // needleAngle into previousNeedleAngle makes the next rotation start from there, with
            // no jump.
            animation.setDuration(50);
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            activity.img_needle.startAnimation(animation);
            activity.previousNeedleAngle = activity.needleAngle;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sound_metter);

        // The flag keeps the display awake while readings are shown. onPause and onStop both clear
        // it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        img_needle = (ImageView) findViewById(R.id.img_needle);
        btnMenu = (TextView) findViewById(R.id.btn_menu);
        textSound = (TextView) findViewById(R.id.text_sound);
        btnMenu.setOnClickListener(new SoundMetterMenuListener(this));

        hantt4 = false;
        hantt2 = false;
        hantt3 = false;
        hantt1 = false;

        // The meter starts right away with the activity's handler and context. Both onPause and
        // onStop stop it, so the first of the two ends measuring.
        soundMeter = new SoundMeter(uiHandler, context);
        soundMeter.start();
    }

    @Override
    protected void onPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Finishing here ends the screen on any pause, so no measurement carries over to a resume.
        soundMeter.stop();
        finish();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundMeter.stop();
        finish();
        super.onDestroy();
    }

}

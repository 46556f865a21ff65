/*
 * Screen that records audio and plots samples on a line chart. It also shows values in four text
 * views and a Speedometer, all in a digital font. onCreate loads the font, binds the views and
 * creates the SoundRecorder. onResume gives the recorder a temp.amr file and, if recording starts,
 * runs a SoundSamplingTask on a new thread. onPause and onDestroy delete the recording and drop
 * that thread. The handler, listeners and sampling task are built with this activity, and its
 * fields are package-visible. initChart builds the chart once, and addChartEntry appends points
 * after it.
 */
package com.dallerel.othertools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.dallerel.measurefree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.HorizontalAxis;
import unnamed.HorizontalAxisPosition;
import unnamed.VerticalAxis;
import unnamed.VerticalAxisPosition;

public class MainActivity extends Activity {
    /**
     * Static and set in onCreate; initChart reads it, so the chart must be built after onCreate
     * has run.
     */
    public static Typeface digitalFont;
    /**
     * Starts true and is cleared only in onDestroy, and only when a record thread exists.
     */
    boolean active;
    /**
     * Starts true, is cleared by onPause and stopSampling, and is set again at the end of
     * onResume.
     */
    boolean resumed;
    LineChart chart;
    int counter;
    /**
     * Shared with the chart's data set; it starts with one entry at (0, 0).
     */
    ArrayList entries;
    boolean resetPending;
    ImageButton infoButton;
    TextView maxView;
    TextView minView;
    TextView mmView;
    TextView curView;
    /**
     * Milliseconds since the epoch, taken when the chart is first built.
     */
    long startTime;
    /**
     * Created in the constructor so it exists before any lifecycle callback.
     */
    final Handler uiHandler;
    SoundRecorder recorder;
    private Thread recordThread;
    /**
     * Supplies the x value of each new entry and is advanced after each append.
     */
    long sampleCount;
    Speedometer speedometer;
    /**
     * Set when the chart is built or already has data, and cleared in onPause.
     */
    boolean chartReady;
    boolean chartVisible;
    float amplitude;
    ImageButton refreshButton;

    public MainActivity() {
        this.resetPending = false;
        this.startTime = 0L;
        this.sampleCount = 0L;
        this.chartReady = false;
        this.chartVisible = false;
        this.resumed = true;
        this.active = true;
        this.amplitude = 10000.0f;
        this.counter = 0;
        this.uiHandler = new UiUpdateHandler(this);
    }

    // Builds and styles the chart on the first call; later calls only advance the sample counter once data exists.
    static void initChart(MainActivity activity) {
        // When the chart exists but Y() is null or its d() is not above 0, neither branch runs and
        // chartReady is left as it was.
        if (activity.chart != null) {
            if (activity.chart.Y() != null && activity.chart.Y().d() > 0) {
                // Skipping one x position here means the first appended sample after a resume
                // lands one step further along.
                activity.sampleCount += 1L;
                activity.chartReady = true;
                return;
            }
        } else {
            activity.startTime = new Date().getTime();
            // Needs R.id.chart1 in the layout set by onCreate; otherwise the calls below throw
            // NullPointerException.
            activity.chart = (LineChart) activity.findViewById(R.id.chart1);
            activity.chart.k();
            activity.chart.a("");
            activity.chart.U();
            activity.chart.n();
            activity.chart.p();
            activity.chart.z();
            activity.chart.t();
            HorizontalAxis horizontalAxis = activity.chart.N();
            horizontalAxis.a(8);
            horizontalAxis.b(true);
            horizontalAxis.a(digitalFont);
            horizontalAxis.y();
            horizontalAxis.c(HorizontalAxisPosition.b);
            horizontalAxis.a(true);
            horizontalAxis.g();
            VerticalAxis verticalAxis = activity.chart.x();
            verticalAxis.a(6);
            verticalAxis.y();
            verticalAxis.a(digitalFont);
            verticalAxis.c(VerticalAxisPosition.a);
            verticalAxis.a(false);
            verticalAxis.g();
            verticalAxis.s();
            verticalAxis.t();
            activity.chart.y().b(true);
            activity.entries = new ArrayList<>();
            // The seed entry means the data set is never empty when first attached.
            activity.entries.add(new Entry(0.0F, 0.0F));
            com.github.mikephil.charting.data.n dataSet = new com.github.mikephil.charting.data.n(activity.entries, "DataSet 1");
            dataSet.a(digitalFont);
            dataSet.e(com.github.mikephil.charting.data.o.c);
            dataSet.w();
            dataSet.a(true);
            dataSet.C();
            dataSet.G();
            dataSet.a(Color.rgb(244, 117, 117));
            dataSet.d();
            dataSet.L();
            dataSet.O();
            // The provider object gets the activity so it can read its state.
            dataSet.a(new FixedOffsetProvider(activity));
            com.github.mikephil.charting.data.m chartData;
            // Existing chart data is reused with the new data set added; otherwise new chart data
            // wraps the data set.
            if (activity.chart.Y() != null && activity.chart.Y().d() > 0) {
                chartData = activity.chart.ac();
                chartData.m();
                chartData.j();
                chartData.a(dataSet);
            } else {
                chartData = new com.github.mikephil.charting.data.m(dataSet);
            }
            chartData.k();
            chartData.l();
            activity.chart.a(chartData);
            activity.chart.V().b(false);
            activity.chart.M();
            activity.chart.invalidate();
            activity.chartReady = true;
        }
    }

    // Appends a sample at the current counter position and redraws the chart.
    static void addChartEntry(MainActivity activity, float value) {
        // Does nothing until initChart has built the chart and it has data, so early samples are
        // dropped.
        if (activity.chart != null && activity.chart.Y() != null
                && activity.chart.Y().d() > 0) {
            com.github.mikephil.charting.data.n dataSet = activity.chart.Y().c(0);
            dataSet.a(activity.entries);
            // The x value is the running sample count, so points are one unit apart; with
            // sampleCount 5, the point lands at x = 5 and the count becomes 6.
            dataSet.a(new Entry(activity.sampleCount, value));
            // Past 200, the value from d(0) is passed to b() before redrawing.
            if (dataSet.q() > 200) {
                if (dataSet.q() > 0) {
                    dataSet.b(dataSet.d(0));
                }
                dataSet.a(false);
            }
            activity.chart.Y().b();
            activity.chart.i();
            activity.chart.invalidate();
            // Incremented after the redraw, so the next call uses the next x position.
            activity.sampleCount += 1L;
        }
    }

    /**
     * Clears resumed and always returns false.
     */
    static boolean stopSampling(MainActivity activity) {
        activity.resumed = false;
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both permissions are requested together with request code 1 when either one is missing.
        // The rest of onCreate continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Window features must be requested before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The bar colour setters exist only from API 21 (LOLLIPOP), so older devices keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lays the content out behind the status and navigation bars, which are then made
            // transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        this.setContentView(R.layout.activity_main);
        // Loaded from assets on each onCreate and shared through the static field.
        MainActivity.digitalFont = Typeface.createFromAsset(this.getAssets(), "fonts/Let_s go Digital Regular.ttf");
        this.minView = (TextView) this.findViewById(R.id.minval);
        this.minView.setTypeface(MainActivity.digitalFont);
        this.mmView = (TextView) this.findViewById(R.id.mmval);
        this.mmView.setTypeface(MainActivity.digitalFont);
        this.maxView = (TextView) this.findViewById(R.id.maxval);
        this.maxView.setTypeface(MainActivity.digitalFont);
        this.curView = (TextView) this.findViewById(R.id.curval);
        this.curView.setTypeface(MainActivity.digitalFont);
        this.infoButton = (ImageButton) this.findViewById(R.id.infobutton);
        this.infoButton.setOnClickListener(new InfoButtonListener(this));
        this.refreshButton = (ImageButton) this.findViewById(R.id.refreshbutton);
        this.refreshButton.setOnClickListener(new ResetClickListener(this));
        this.speedometer = (Speedometer) this.findViewById(R.id.speed);
        // Created once here and reused by every onResume, onPause and onDestroy.
        this.recorder = new SoundRecorder();
    }

    @Override
    protected void onDestroy() {
        // The thread is not joined or interrupted; clearing active is the only stop signal given
        // here.
        if (this.recordThread != null) {
            this.active = false;
            this.recordThread = null;
        }
        // Runs even when no thread was started.
        this.recorder.deleteRecording();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        // The recording is deleted on every pause, so each resume starts from a new temp.amr.
        this.recorder.deleteRecording();
        // Only the reference is dropped; a running sampling thread is not stopped here.
        this.recordThread = null;
        this.chartReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The temp.amr file is created anew on each resume before recording starts.
        final File file = StorageDirs.createFile("temp.amr");
        try {
            this.recorder.outputFile = file;
            // The sampling thread is started only after startRecording returns true; a false
            // result shows a toast, and no thread is started.
            if (this.recorder.startRecording()) {
                (this.recordThread = new Thread(new SoundSamplingTask(this))).start();
            } else {
                Toast.makeText(this, this.getString(R.string.activity_recStartErr), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, this.getString(R.string.activity_recBusyErr), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
        // Set last, even when recording failed or threw.
        this.resumed = true;
    }
}

package com.dallerel.othertools;

import android.content.Context;
import android.os.Handler;

import com.dallerel.measurefree.R;

/**
 * Records the microphone into a file and, on its own thread, sends the handler the level every
 * 200 ms: what 1 with the level in whole dB, or what -1 with the reason when recording can't start.
 */
public final class SoundMeter implements Runnable {

    final Handler handler;
    final Context context;
    final SoundRecorder recorder = new SoundRecorder();
    volatile boolean running;
    private Thread thread;

    public SoundMeter(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void startRecording() {
        recorder.outputFile = StorageDirs.createFile("temp.amr");
        if (!recorder.startRecording()) {
            handler.obtainMessage(-1, context.getString(R.string.activity_recStartErr)).sendToTarget();
        }
    }

    public void start() {
        startRecording();
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Ends the sampling thread and deletes the recording; a second call finds nothing left to do.
     */
    public void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        recorder.deleteRecording();
    }

    @Override
    public void run() {
        while (running) {
            // Nothing is read while the recorder is down: SoundRecorder reports 5 with no recorder.
            float amplitude = recorder.recording ? recorder.getAmplitude() : 0;
            // 20·log10(amplitude): 10000 gives 80 dB.
            if (amplitude > 0) {
                handler.obtainMessage(1, Math.round(20 * Math.log10(amplitude))).sendToTarget();
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

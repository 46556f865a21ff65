/*
 * Wraps MediaRecorder to record microphone audio into outputFile and read its peak level. The
 * caller sets outputFile, then startRecording builds, prepares and starts a recorder; getAmplitude
 * reads its peak, and deleteRecording stops and frees it and deletes the file. The recording flag
 * tells the release step whether stop must be called first.
 */
package com.dallerel.othertools;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public final class SoundRecorder
{
    /**
     * Set true only after start succeeds and reset whenever the recorder is released.
     */
    public boolean recording;
    
    public File outputFile;
    private MediaRecorder recorder;

    public SoundRecorder()
    {
    	recording = false;
    }

    /**
     * Stop is called only while recording, and its errors are logged so release still runs and the
     * reference is cleared.
     */
    private void releaseRecorder()
    {
        if (recorder != null)
        {
            if (recording)
            {
                try
                {
                    recorder.stop();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
            recording = false;
        }
    }

    /**
     * Gives the recorder's maximum amplitude since the previous call, 0 if that call throws
     * IllegalArgumentException, and 5 when no recorder exists.
     */
    public final float getAmplitude()
    {
        if (recorder != null)
        {
            try
            {
                return recorder.getMaxAmplitude();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            return 0;
        }
        else
            return 5;
    }

	public final boolean startRecording()
    {
		// Without a target file no recorder is created and the call returns false.
		if(outputFile == null)
			return false;
		
        try
        {
            // The calls follow MediaRecorder's required order: source, output format, encoder,
            // file, then prepare and start; another order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(this.outputFile.getAbsolutePath());
            
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        }
        catch (IOException e)
        {
            // An I/O failure in prepare is cleaned up here directly, leaving no recorder and the
            // flag false.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            
            e.printStackTrace();
            return false;
        }
        catch (IllegalStateException e)
        {
            // releaseRecorder frees the partly set up recorder and clears both the reference and
            // the flag.
            releaseRecorder();
            e.printStackTrace();
            recording = false;
            return false;
        }
    }

    public final void deleteRecording()
    {
    	releaseRecorder();
    	
    	if(outputFile != null)
    	{
    		// The result of delete is not checked; the field is cleared either way, so a later
    		// start needs a new outputFile.
    		outputFile.delete();
    		outputFile = null;
    	}
    }
}

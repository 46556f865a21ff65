/*
 * Acts on sound meter messages by code: 1 carries a level that updates the text, sample counter
 * and needle; 2 clears the hantt4 flag; -1 shows an error and restarts recording.
 */
package com.dallerel.othertools;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SoundMetterHandler extends Handler
{
    final SoundMetterActivity activity;

    SoundMetterHandler(SoundMetterActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
    	switch (msg.what)
    	{
        case 1:
            // msg.obj is shown with "dB" appended, and its string form must also parse as a float
            // below, or parseFloat throws.
            activity.textSound.setText(msg.obj + "dB");
            // The index grows by one per reading and stops at sampleCount.
            if(activity.sampleIndex < activity.sampleCount)
            	activity.sampleIndex++;
            
            float score = Float.parseFloat(msg.obj + "");
            
            activity.needleAngle = score;
            activity.soundLevel = score;
            //convert to degree
            activity.needleAngle -= 60;
            // Maps the level to needle degrees as (level - 60) * 9 / 4; for example 100 gives 90,
            // 60 gives 0 and 20 gives -90.
            activity.needleAngle = activity.needleAngle * 9 / 4;
            SoundMetterActivity.rotateNeedle(activity);
            return;
            
    	case 2:
    		if(!activity.hantt4)
    			return;
    		
    		activity.hantt4 = false;
    		return;

        case -1:
            Toast.makeText(activity.context, "Error " + msg.obj,
                    Toast.LENGTH_LONG).show();
            // Recording is restarted right after the error is reported.
            activity.soundMeter.startRecording();
            return;
            
        default:
            super.handleMessage(msg);
            return;
        }
    }
    
}

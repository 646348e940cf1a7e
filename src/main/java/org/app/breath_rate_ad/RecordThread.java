/*
 * Reads the microphone in an endless loop at 8000 mono 16-bit samples a second. After each read it
 * stores the buffer's mean absolute sample in the static BreathRateActivity.mm, its only output.
 */
package org.app.breath_rate_ad;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class RecordThread extends Thread {
	private final static int SAMPLERATE=8000;
	@Override
	public void run() {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLERATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLERATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		short[] buffer = new short[bufferSize/2]; // bufferSize counts bytes, two per sample
		audioRecord.startRecording();
		// Runs for the whole process, which the log out ends with System.exit.
		while(true){
			int read = audioRecord.read(buffer, 0, buffer.length);
			long sum = 0;
			for(int k=0;k<read;k++){
				sum += Math.abs(buffer[k]);
			}
			// The mean loudness of the buffer, which the measurement samples every 100 ms.
			if(read>0){
				// Example: a read of alternating +4000 and -4000 samples sums to 4000 per sample,
				// so mm becomes 4000. A read of 0 or a negative error code skips the division and
				// leaves mm as it was.
				BreathRateActivity.mm = (int) (sum/read);
			}
		}
	}
}

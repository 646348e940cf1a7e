// Stand-in for the device's microphone: a ShadowAudioRecord source that paces like a real one,
// 8000 samples a second, at the loudness that a given function gives for the milliseconds since
// it was set.
package org.app.breath_rate_ad;

import java.util.function.LongToIntFunction;
import org.robolectric.shadows.ShadowAudioRecord;

public class Microphone implements ShadowAudioRecord.AudioRecordSource {
	private final LongToIntFunction loudness;
	private final long start = System.currentTimeMillis();

	private Microphone(LongToIntFunction loudness) {
		this.loudness = loudness;
	}

	/** Feeds every AudioRecord from now on; Robolectric resets it after each test. */
	public static void hear(LongToIntFunction loudness) {
		ShadowAudioRecord.setSource(new Microphone(loudness));
	}

	@Override
	public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
		try {
			// isBlocking is ignored: every read sleeps its length at 8 samples a millisecond and
			// is filled completely.
			Thread.sleep(sizeInShorts / 8);
		} catch (InterruptedException e) {
			return 0;
		}
		int level = loudness.applyAsInt(System.currentTimeMillis() - start);
		for (int k = 0; k < sizeInShorts; k++) {
			audioData[offsetInShorts + k] = (short) (k % 2 == 0 ? level : -level);
		}
		return sizeInShorts;
	}
}

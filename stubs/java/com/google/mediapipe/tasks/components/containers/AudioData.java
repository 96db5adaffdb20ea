// Stand-in for MediaPipe Tasks' AudioData (not served here): a block of samples as floats.
package com.google.mediapipe.tasks.components.containers;

import android.media.AudioFormat;

public class AudioData {
    public final float[] samples;

    AudioData(int sampleCount) {
        samples = new float[sampleCount];
    }

    /**
     * The format is ignored here, so the buffer holds sampleCount values in all; MediaPipe sizes
     * it per channel.
     */
    public static AudioData create(AudioDataFormat format, int sampleCount) {
        return new AudioData(sampleCount);
    }

    public void load(float[] data) {
        System.arraycopy(data, Math.max(0, data.length - samples.length), samples, 0, Math.min(data.length, samples.length));
    }

    public void load(short[] data) {
        float[] floats = new float[data.length];
        for (int i = 0; i < data.length; i++) floats[i] = data[i] / 32768f;
        load(floats);
    }

    public static class AudioDataFormat {
        public static AudioDataFormat create(AudioFormat format) {
            return new AudioDataFormat();
        }
    }
}

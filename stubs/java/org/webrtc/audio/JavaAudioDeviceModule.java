// Stand-in for WebRTC's JavaAudioDeviceModule (the native engine can't load off a device). Like the
// WebRTC build the app records through, it takes the app's RecordingEngine (setAudioEngine): the
// engine hands its 16-bit PCM frames to this module instead of WebRTC opening the microphone. The
// module counts what it receives; it sends nothing.
package org.webrtc.audio;

import android.content.Context;
import app.engine.AudioSampleListener;
import app.engine.RecordingEngine;
import java.nio.ByteBuffer;

/**
 * Counts the byte lengths the RecordingEngine passes in bytesRecorded and reflects its start and
 * pause calls in recording and the record state callback. Float and empty frames are dropped.
 * Nothing is installed without setAudioEngine.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    private final AudioRecordStateCallback recordStateCallback;
    public long bytesRecorded;
    public boolean recording;
    public boolean microphoneMute;

    private JavaAudioDeviceModule(Builder builder) {
        this.recordStateCallback = builder.audioRecordStateCallback;
        if (builder.audioEngine != null) {
            builder.audioEngine.setRecordingListener(new AudioSampleListener() {
                @Override
                public void onSamples(int length, ByteBuffer samples, boolean isPcm16) {
                    bytesRecorded += length;
                }

                @Override
                public void onSamples(int length, float[] samples, boolean isPcm16) {
                }

                @Override
                public void onEmptySamples() {
                }

                @Override
                public void startAudioRecording() {
                    recording = true;
                    if (recordStateCallback != null) recordStateCallback.onWebRtcAudioRecordStart();
                }

                @Override
                public void pauseAudioRecording() {
                    recording = false;
                    if (recordStateCallback != null) recordStateCallback.onWebRtcAudioRecordStop();
                }
            });
        }
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public long getNativeAudioDeviceModulePointer() {
        // A fixed 0, where WebRTC's module returns the address of its native module.
        return 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void setSpeakerMute(boolean mute) {
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public static class Builder {
        private AudioRecordStateCallback audioRecordStateCallback;
        private RecordingEngine audioEngine;

        /**
         * Like the other settings down to setAudioTrackStateCallback, this ignores its argument
         * and only returns the builder, whereas WebRTC's builder keeps each for the module it
         * creates.
         */
        public Builder setSampleRate(int sampleRate) { return this; }
        public Builder setInputSampleRate(int sampleRate) { return this; }
        public Builder setOutputSampleRate(int sampleRate) { return this; }
        public Builder setUseStereoInput(boolean stereo) { return this; }
        public Builder setAudioSource(int source) { return this; }
        public Builder setUseLowLatency(boolean lowLatency) { return this; }
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }
        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }
        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }
        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) { return this; }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            this.audioRecordStateCallback = callback;
            return this;
        }

        public Builder setAudioEngine(RecordingEngine engine) {
            this.audioEngine = engine;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String message);
        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String message);
        void onWebRtcAudioRecordError(String message);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String message);
        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String message);
        void onWebRtcAudioTrackError(String message);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();
        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();
        void onWebRtcAudioTrackStop();
    }
}

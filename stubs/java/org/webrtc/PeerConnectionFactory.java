// Stand-in for WebRTC's PeerConnectionFactory (org.webrtc's native engine can't load off a device):
// the Java API of io.getstream:stream-webrtc-android stays in use; this class replaces the one that
// loads the native library, and hands out StandInPeerConnection and plain Java tracks.
package org.webrtc;

import android.content.Context;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private final AudioDeviceModule audioDeviceModule;

    private PeerConnectionFactory(AudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new StandInPeerConnection(rtcConfig, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(1L);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new StandInAudioTrack(id);
    }

    public static class InitializationOptions {
        public static Builder builder(Context context) {
            return new Builder();
        }

        public static class Builder {
            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory(audioDeviceModule);
        }
    }
}

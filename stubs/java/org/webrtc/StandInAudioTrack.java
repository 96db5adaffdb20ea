// Stand-in for a native WebRTC audio track (the native engine can't load off a device): keeps its
// id, enabled flag and volume in Java.
package org.webrtc;

public class StandInAudioTrack extends AudioTrack {
    private final String id;
    private boolean enabled = true;
    public double volume = 1.0;

    public StandInAudioTrack(String id) {
        super(1L);
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String kind() {
        return AUDIO_TRACK_KIND;
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    @Override
    public void setVolume(double volume) {
        this.volume = volume;
    }
}

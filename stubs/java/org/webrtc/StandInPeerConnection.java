// Stand-in for a native WebRTC peer connection (the native engine can't load off a device). It
// does the signalling part for real: writes an audio offer (or an answer to a remote offer), takes
// the local and remote descriptions, gathers one host candidate and takes the remote ones, and
// reports the states a connection passes through once both descriptions are set. No media flows.
// Callbacks run on one signalling thread, as the engine's do.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInPeerConnection extends PeerConnection {
    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "signaling");
        thread.setDaemon(true);
        return thread;
    });
    private final String ufrag = UUID.randomUUID().toString().substring(0, 4);
    private final String pwd = UUID.randomUUID().toString().replace("-", "");
    public final List<String> streamIds = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public RTCConfiguration configuration;
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    public boolean audioRecording = true;
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    public StandInPeerConnection(RTCConfiguration configuration, Observer observer) {
        super(() -> 1L);
        this.configuration = configuration;
        this.observer = observer;
    }

    private String sdp(String direction, String setup) {
        StringBuilder sb = new StringBuilder()
                .append("v=0\r\no=- ").append(System.currentTimeMillis()).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\na=group:BUNDLE 0\r\n")
                .append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n")
                .append("a=setup:").append(setup).append("\r\na=mid:0\r\na=").append(direction).append("\r\na=rtcp-mux\r\n")
                .append("a=rtpmap:111 opus/48000/2\r\n");
        for (String streamId : streamIds) {
            sb.append("a=msid:").append(streamId).append(' ').append(streamId).append("\r\n");
        }
        return sb.toString();
    }

    @Override
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String direction = streamIds.isEmpty() ? "inactive" : "sendonly";
        signaling.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(direction, "actpass"))));
    }

    @Override
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("no remote offer");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(streamIds.isEmpty() ? "recvonly" : "sendrecv", "active")));
            }
        });
    }

    @Override
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            localDescription = description;
            setSignalingState(description.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectIfNegotiated();
        });
    }

    @Override
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            if (description.description == null || !description.description.contains("m=audio")) {
                sdpObserver.onSetFailure("no audio section in the remote description");
                return;
            }
            remoteDescription = description;
            setSignalingState(description.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            connectIfNegotiated();
        });
    }

    private void gatherCandidates() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void connectIfNegotiated() {
        if (localDescription == null || remoteDescription == null || signalingState != SignalingState.STABLE
                || connectionState == PeerConnectionState.CONNECTED) {
            return;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        setConnectionState(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        setConnectionState(PeerConnectionState.CONNECTED);
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void setConnectionState(PeerConnectionState state) {
        connectionState = state;
        observer.onConnectionChange(state);
    }

    @Override
    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        return true;
    }

    @Override
    public void restartIce() {
        signaling.execute(this::gatherCandidates);
    }

    @Override
    public boolean setConfiguration(RTCConfiguration config) {
        configuration = config;
        return true;
    }

    @Override
    public RtpSender addTrack(MediaStreamTrack track, List<String> ids) {
        streamIds.addAll(ids);
        // Unlike WebRTC's addTrack, which returns the RtpSender for the track, this gives null. It
        // keeps only the stream ids, which later SDP lists as msid lines.
        return null;
    }

    @Override
    public void setAudioRecording(boolean recording) {
        audioRecording = recording;
    }

    @Override
    public SignalingState signalingState() {
        return signalingState;
    }

    @Override
    public PeerConnectionState connectionState() {
        return connectionState;
    }

    @Override
    public void close() {
        // Queued rather than done at once as in WebRTC's close, so the states read CLOSED only
        // after earlier queued work. No observer callback reports the change.
        signaling.execute(() -> {
            signalingState = SignalingState.CLOSED;
            connectionState = PeerConnectionState.CLOSED;
        });
    }
}

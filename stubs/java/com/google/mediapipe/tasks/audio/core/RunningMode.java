// Stand-in for MediaPipe Tasks Audio's RunningMode (not served here).
package com.google.mediapipe.tasks.audio.core;

public enum RunningMode { AUDIO_CLIPS, AUDIO_STREAM }

// Stand-in for MediaPipe Tasks' OutputHandler (not served here): its result listener type.
package com.google.mediapipe.tasks.core;

public class OutputHandler {
    public interface PureResultListener<T> {
        void run(T result);
    }
}

// Stand-in for MediaPipe Tasks Audio's AudioClassifier (MediaPipe and its yamnet.tflite model are
// not served here): only the members the app calls. Without the model there is nothing to
// classify: createFromOptions fails as MediaPipe does when the model asset is missing, unless a
// test hands in the results to report (setResults).
package com.google.mediapipe.tasks.audio.audioclassifier;

import android.content.Context;
import com.google.mediapipe.tasks.audio.core.RunningMode;
import com.google.mediapipe.tasks.components.containers.AudioData;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.OutputHandler;
import java.util.ArrayList;
import java.util.List;

public class AudioClassifier {
    private static List<AudioClassifierResult> results;
    private final AudioClassifierOptions options;

    private AudioClassifier(AudioClassifierOptions options) {
        this.options = options;
    }

    /** The results the next classifier reports, one per classifyAsync call; null: no model. */
    public static void setResults(List<AudioClassifierResult> next) {
        results = next == null ? null : new ArrayList<>(next);
    }

    public static AudioClassifier createFromOptions(Context context, AudioClassifierOptions options) {
        if (results == null) {
            throw new IllegalStateException("Unable to open the model asset " + options.baseOptions.modelAssetPath);
        }
        return new AudioClassifier(options);
    }

    public void classifyAsync(AudioData audio, long timestampMs) {
        if (options.runningMode != RunningMode.AUDIO_STREAM) {
            throw new IllegalStateException("classifyAsync needs the audio stream mode");
        }
        if (!results.isEmpty() && options.resultListener != null) {
            options.resultListener.run(results.remove(0));
        }
    }

    public static class AudioClassifierOptions {
        final BaseOptions baseOptions;
        final RunningMode runningMode;
        final OutputHandler.PureResultListener<AudioClassifierResult> resultListener;

        AudioClassifierOptions(Builder builder) {
            baseOptions = builder.baseOptions;
            runningMode = builder.runningMode;
            resultListener = builder.resultListener;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            BaseOptions baseOptions;
            RunningMode runningMode = RunningMode.AUDIO_CLIPS;
            OutputHandler.PureResultListener<AudioClassifierResult> resultListener;

            public Builder setBaseOptions(BaseOptions baseOptions) { this.baseOptions = baseOptions; return this; }
            public Builder setScoreThreshold(Float threshold) { return this; }
            public Builder setMaxResults(Integer maxResults) { return this; }
            public Builder setRunningMode(RunningMode runningMode) { this.runningMode = runningMode; return this; }
            public Builder setCategoryDenylist(List<String> denylist) { return this; }
            public Builder setResultListener(OutputHandler.PureResultListener<AudioClassifierResult> listener) { this.resultListener = listener; return this; }
            public AudioClassifierOptions build() { return new AudioClassifierOptions(this); }
        }
    }
}

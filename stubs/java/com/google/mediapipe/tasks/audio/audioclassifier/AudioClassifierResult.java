// Stand-in for MediaPipe Tasks Audio's AudioClassifierResult (not served here): the results' list.
package com.google.mediapipe.tasks.audio.audioclassifier;

import com.google.mediapipe.tasks.components.containers.ClassificationResult;
import java.util.List;

public class AudioClassifierResult {
    private final List<ClassificationResult> classificationResults;

    public AudioClassifierResult(List<ClassificationResult> classificationResults) {
        this.classificationResults = classificationResults;
    }

    public List<ClassificationResult> classificationResults() {
        return classificationResults;
    }
}

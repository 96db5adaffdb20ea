// Stand-in for MediaPipe Tasks' ClassificationResult (not served here).
package com.google.mediapipe.tasks.components.containers;

import java.util.List;

/**
 * Has no timestampMs(), which MediaPipe's result also carries.
 */
public class ClassificationResult {
    private final List<Classifications> classifications;

    public ClassificationResult(List<Classifications> classifications) {
        this.classifications = classifications;
    }

    public List<Classifications> classifications() {
        return classifications;
    }
}

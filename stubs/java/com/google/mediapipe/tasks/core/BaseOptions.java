// Stand-in for MediaPipe Tasks' BaseOptions (not served here): the model asset path.
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    public final String modelAssetPath;

    BaseOptions(String modelAssetPath) {
        this.modelAssetPath = modelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String modelAssetPath;

        public Builder setModelAssetPath(String path) { this.modelAssetPath = path; return this; }
        public BaseOptions build() { return new BaseOptions(modelAssetPath); }
    }
}

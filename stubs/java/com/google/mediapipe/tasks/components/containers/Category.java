// Stand-in for MediaPipe Tasks' Category (not served here): a label and its score.
package com.google.mediapipe.tasks.components.containers;

public class Category {
    private final String categoryName;
    private final float score;

    public Category(String categoryName, float score) {
        this.categoryName = categoryName;
        this.score = score;
    }

    public String categoryName() {
        return categoryName;
    }

    public float score() {
        return score;
    }
}

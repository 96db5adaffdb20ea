// Stand-in for MediaPipe Tasks' Classifications (not served here).
package com.google.mediapipe.tasks.components.containers;

import java.util.List;

public class Classifications {
    private final List<Category> categories;

    public Classifications(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> categories() {
        return categories;
    }
}

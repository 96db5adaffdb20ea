/*
 * Listener that stores the latest touch-exploration flag in observable state. The flag starts
 * false and changes only when onTouchExplorationStateChanged is called, so readers see every
 * change.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

import runtime.MutableValue;

public final class TouchExplorationState implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MutableValue enabled = runtime.ComposerUtil.createState(Boolean.FALSE, runtime.StatePolicies.defaultPolicy);

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        this.enabled.setValue(Boolean.valueOf(z));
    }
}

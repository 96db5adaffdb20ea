/*
 * Keeps the accessibility-enabled flag reported by AccessibilityManager in observable state.
 * getValue combines it with an optional touch-exploration watcher and an optional service watcher
 * into one Boolean. Every flag starts false and changes only through the listener callbacks.
 */
package accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import runtime.MutableValue;
import runtime.ObservedState;
import text.StringUtils;

import java.util.List;

public final class AccessibilityStateMonitor implements AccessibilityManager.AccessibilityStateChangeListener, ObservedState {
    public final MutableValue enabledState = runtime.ComposerUtil.createState(Boolean.FALSE, runtime.StatePolicies.defaultPolicy);
    public final TouchExplorationState touchListener;
    public final ServiceStateWatcher serviceMonitor;

    public AccessibilityStateMonitor(boolean monitorTouchExploration, boolean monitorServices) {
        this.touchListener = monitorTouchExploration ? new TouchExplorationState() : null;
        // The service watcher exists only on API level 33 and above. On older devices it stays
        // null, so getValue can become true only through touch exploration.
        this.serviceMonitor = (monitorServices && Build.VERSION.SDK_INT >= 33) ? new ServiceStateWatcher(this) : null;
    }

    public static boolean isSwitchAccessEnabled(AccessibilityManager accessibilityManager) {
        // Asks for enabled services with feedback type 16, which is
        // AccessibilityServiceInfo.FEEDBACK_GENERIC. It stops at the first service whose settings
        // activity name contains SwitchAccess; an empty list or only null names give false.
        List enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(16);
        int size = enabledAccessibilityServiceList.size();
        boolean z = false;
        for (int i = 0; i < size; i++) {
            String settingsActivityName = ((AccessibilityServiceInfo) enabledAccessibilityServiceList.get(i)).getSettingsActivityName();
            if (settingsActivityName != null && StringUtils.contains(settingsActivityName, "SwitchAccess", false)) {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override // runtime.ObservedState
    public final Object getValue() {
        boolean z = false;
        // Example: enabled true, touch exploration false and service watcher true gives true,
        // while enabled false gives false whatever the watchers hold.
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            TouchExplorationState touchExplorationState = this.touchListener;
            if (touchExplorationState == null || !((Boolean) touchExplorationState.enabled.getValue()).booleanValue()) {
                ServiceStateWatcher serviceStateWatcher = this.serviceMonitor;
                if (serviceStateWatcher != null && ((Boolean) serviceStateWatcher.enabled.getValue()).booleanValue()) {
                    z = true;
                }
                return z;
            }
            return true;
        }
        return false;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean z) {
        this.enabledState.setValue(Boolean.valueOf(z));
    }
}

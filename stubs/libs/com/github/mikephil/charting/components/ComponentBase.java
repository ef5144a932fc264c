/*
 * Stand-in for the MPAndroidChart library (3.0.x API; not served by any registry here): keeps the
 * data it is given, draws nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

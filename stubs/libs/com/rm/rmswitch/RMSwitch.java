/*
 * Stand-in for the RMSwitch library (com.rm.rmswitch; not served by any registry): a switch that
 * keeps its checked state, toggles on click while enabled, and tells its observers of every
 * toggle, not of setChecked. It keeps the colors it is given but draws nothing.
 */
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends View {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();
    private boolean checked;
    private int switchDesign;
    private boolean forceAspectRatio;
    private int toggleCheckedColor;
    private int toggleNotCheckedColor;
    private int bkgCheckedColor;
    private int bkgNotCheckedColor;

    public RMSwitch(Context context) {
        super(context);
        setClickable(true);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            toggle();
        }
        return super.performClick();
    }

    public void toggle() {
        setChecked(!checked);
        // A copy, so an observer may add or remove observers while being told.
        for (RMSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, checked);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    // Observers pile up: each call adds one more. A null observer is ignored.
    public void addSwitchObserver(RMSwitchObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void removeSwitchObservers() {
        observers.clear();
    }

    public void setSwitchDesign(int switchDesign) {
        this.switchDesign = switchDesign;
    }

    public void setForceAspectRatio(boolean forceAspectRatio) {
        this.forceAspectRatio = forceAspectRatio;
    }

    public void setSwitchToggleCheckedColor(int color) {
        this.toggleCheckedColor = color;
    }

    public void setSwitchToggleNotCheckedColor(int color) {
        this.toggleNotCheckedColor = color;
    }

    public void setSwitchBkgCheckedColor(int color) {
        this.bkgCheckedColor = color;
    }

    public int getSwitchBkgCheckedColor() {
        return bkgCheckedColor;
    }

    public void setSwitchBkgNotCheckedColor(int color) {
        this.bkgNotCheckedColor = color;
    }

    public int getSwitchBkgNotCheckedColor() {
        return bkgNotCheckedColor;
    }
}

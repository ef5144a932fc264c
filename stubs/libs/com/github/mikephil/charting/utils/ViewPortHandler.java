/*
 * Stand-in for the MPAndroidChart library (3.0.x API; not served by any registry here): keeps the
 * data it is given, draws nothing.
 */
package com.github.mikephil.charting.utils;

// Only a type here: value formatters receive it, and nothing is drawn, so it holds no state.
public class ViewPortHandler {
}

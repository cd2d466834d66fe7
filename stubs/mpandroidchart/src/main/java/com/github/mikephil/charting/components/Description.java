/*
 * Stand-in for MPAndroidChart's Description, written for this app (the library is not served
 * here): the chart's description, which the app only switches off; it holds no text, so it draws
 * nothing.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

/*
 * Stand-in for Croller 1.0.x (com.sdsmdg.harjot.crollerTest.Croller), the dial the result screens fill in:
 * a View that keeps its progress and primary progress colour. It draws nothing.
 */
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class Croller extends View {

    private int progress;
    private int progressPrimaryColor = Color.BLACK;

    public Croller(Context context) {
        super(context);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressPrimaryColor(int color) {
        progressPrimaryColor = color;
        invalidate();
    }

    public int getProgressPrimaryColor() {
        return progressPrimaryColor;
    }
}

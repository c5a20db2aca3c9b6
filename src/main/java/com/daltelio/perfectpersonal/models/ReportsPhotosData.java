/*
 * Describes one photo entry by path, date and the id of the evaluation it belongs to, plus a
 * selected flag that is the only field callers can change after construction.
 */
package com.daltelio.perfectpersonal.models;

import java.util.Date;

public class ReportsPhotosData
{
    private String path;
    private Date date;
    private int evaluationId;
    private boolean selected;

    public ReportsPhotosData(String path, Date date, int evaluationId) {
        this.path = path;
        this.date = date;
        this.evaluationId = evaluationId;
        // Every entry starts unselected, and only setSelected changes that.
        this.selected = false;
    }

    public String getPath() {
        return path;
    }

    public Date getDate() {
        return date;
    }

    public int getEvaluationId() {
        return evaluationId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.daltelio.perfectpersonal.models;

/**
 * One row of the student profile menu: an icon (drawable resource id) and its text.
 */
public class ProfileItem {

    /**
     * A drawable resource id; 0 until set, and 0 is never a valid resource.
     */
    private int icon;
    private String text;

    public ProfileItem() {
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

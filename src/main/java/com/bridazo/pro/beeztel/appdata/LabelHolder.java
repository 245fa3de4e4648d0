/*
 * Mutable holder for one label string, null until setLabel runs.
 */
package com.bridazo.pro.beeztel.appdata;

public class LabelHolder {
    String label;


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

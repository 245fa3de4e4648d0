/*
 * Callback that receives the newly snapped item position, or -1 when none is found.
 */
package com.bridazo.pro.beeztel.snap;

public interface PositionListener {
     void onPositionChanged(int position);
}

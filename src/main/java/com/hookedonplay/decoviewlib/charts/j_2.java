/*
 * Declares an empty public class with no fields or methods.
 */
package com.hookedonplay.decoviewlib.charts;

public class j_2 {
}

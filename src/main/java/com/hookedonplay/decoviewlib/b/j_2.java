package com.hookedonplay.decoviewlib.b;

/**
 * This class has no members, so it holds no state and does nothing.
 */
public class j_2 {
}

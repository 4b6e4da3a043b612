// Stand-in for Glide's priority (Priority) under its release-build short name.
package com.bumptech.glide;

public enum h_2 {
    IMMEDIATE, HIGH, NORMAL, LOW
}

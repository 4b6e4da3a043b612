// Stand-in for Glide's Glide class (Glide) under its release-build short name.
package com.bumptech.glide;

public class c_2 extends Glide {
}

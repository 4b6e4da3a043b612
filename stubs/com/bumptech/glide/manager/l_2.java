// Stand-in for Glide's lifecycle (Lifecycle) under its release-build short name.
package com.bumptech.glide.manager;

public interface l_2 {
}

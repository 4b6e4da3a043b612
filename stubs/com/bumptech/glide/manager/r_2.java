// Stand-in for Glide's request manager tree node (RequestManagerTreeNode) under its release-build short name.
package com.bumptech.glide.manager;

public interface r_2 {
}

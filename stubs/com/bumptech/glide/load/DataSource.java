// Stand-in for Glide's DataSource.
package com.bumptech.glide.load;

public enum DataSource {
    /**
     * Only LOCAL; Glide's DataSource also includes remote and cache sources.
     */
    LOCAL
}

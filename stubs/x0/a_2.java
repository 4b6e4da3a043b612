// Stand-in for Glide's data source (DataSource) under its release-build short name.
package x0;

public enum a_2 {
    LOCAL
}

// Stand-in for Glide's view target (ViewTarget) under its release-build short name.
package P0;

import android.view.View;

public class e_2 implements h_2 {
    private final View view;

    public e_2(View view) {
        this.view = view;
    }

    public View m() {
        return view;
    }
}

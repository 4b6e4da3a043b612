/*
 * Robolectric tests for loading SVG files into an ImageView through the app's Glide setup. The
 * constructor lets SvgModule register its decoder and transcoder components on a new Glide
 * registry, then wraps that Glide in AppRequestManager. Each load test writes SVG text to a
 * temporary file and loads the file's Uri into a view. The request runs synchronously inside into,
 * so the drawable, the layer type and any captured failure can be asserted straight afterwards.
 * The last test loads nothing and only checks that options and builders keep their values through
 * chaining, apply, clone and the manager's default options.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgImageTest {
    /**
     * The Robolectric application supplies the cache directory for the temporary files, the
     * ImageViews, and the content resolver that opens the file Uris.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppRequestManager manager;

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh Glide whose registry
     * holds only what SvgModule adds; the RequestManager constructor ignores the null lifecycle
     * and tree node.
     */
    public SvgImageTest() {
        Glide glide = new Glide();
        new SvgModule().registerComponents(context, glide, glide.getRegistry());
        manager = new AppRequestManager(glide, null, null, context);
    }

    /**
     * Writes the text as UTF-8 to a new .svg file in the cache directory and returns its file Uri,
     * which the request later opens through the content resolver.
     */
    private Uri file(String text) throws Exception {
        File file = File.createTempFile("image", ".svg", context.getCacheDir());
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
        return Uri.fromFile(file);
    }

    @Test
    public void svgFileBecomesAPictureOfItsSizeOrTheOverride() throws Exception {
        Uri svg = file("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='30'><rect width='40' height='30'/></svg>");
        ImageView view = new ImageView(context);
        // Asking for PictureDrawable limits the load to transcoders whose output is a
        // PictureDrawable; with no override, the decoder gets Integer.MIN_VALUE for both sizes, so
        // the 40 by 30 from the svg attributes is expected.
        manager.as(PictureDrawable.class).load(svg).listener(new SvgRequestListener()).into(view);
        Drawable drawable = view.getDrawable();
        assertTrue(drawable instanceof PictureDrawable);
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
        // A successful load is expected to leave the view with a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());

        // T(20, 15) reaches the decoder as width 20 and height 15, so the picture is expected to
        // take that size in place of 40 by 30.
        manager.as(PictureDrawable.class).load(svg).T(20, 15).listener(new SvgRequestListener()).into(view);
        assertEquals(20, view.getDrawable().getIntrinsicWidth());
        assertEquals(15, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void unparsableFileReachesTheFailurePath() throws Exception {
        ImageView view = new ImageView(context);
        // Starting from a software layer shows that the failure path sets the layer back to none.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A one-element array lets the anonymous listener hand the cause out, because a captured
        // local must be effectively final.
        Throwable[] failure = new Throwable[1];
        // listener followed by addListener leaves two listeners, and both are told of the failure
        // in order; returning false leaves the failure unhandled.
        manager.as(PictureDrawable.class).load(file("not an svg")).listener(new SvgRequestListener()).addListener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirst) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirst) {
                // The GlideException wraps whatever the load threw; the assertions need an
                // IOException with this message, so a load that no decoder claims, which fails
                // with the "No decoder and transcoder" message, would not pass.
                failure[0] = e.getCause();
                return false;
            }
        }).into(view);
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
        assertEquals("Cannot load SVG from stream", failure[0].getMessage());
        assertTrue(failure[0] instanceof java.io.IOException);
    }

    @Test
    public void typedRequestsKeepTheirTypeAndValues() {
        // Each is cast to AppRequestBuilder, which holds only when built through AppRequestManager.as.
        manager.asBitmap();
        manager.load(Uri.parse("file:///image.svg"));

        // The final c() must return AppRequestOptions for this assignment to compile.
        AppRequestOptions options = new AppRequestOptions().T(5, 6).priority(Priority.HIGH).g0(false).a0(0.5f).N().c();
        assertEquals(5, options.get("overrideWidth"));
        assertEquals(Priority.HIGH, options.get("priority"));
        // apply copies every set value into an empty options object, and equality compares those
        // values, so the two are equal.
        assertEquals(options, new AppRequestOptions().apply(options));
        // clone copies the value map, so T(1, 1) on the copy leaves the original width at 5.
        AppRequestOptions copy = options.clone().T(1, 1);
        assertEquals(5, options.get("overrideWidth"));
        assertNotEquals(options, copy);

        // apply copies the options' values into the builder, which already holds the manager's
        // default options.
        AppRequestBuilder built = manager.asDrawable().apply(options).Q().b0(true);
        assertEquals(0.5f, built.get("sizeMultiplier"));
        assertEquals(true, built.clone().get("useUnlimitedSourceGeneratorsPool"));

        // The cast is needed because T returns the base options type; setRequestOptions keeps a
        // clone that each later builder applies in its constructor, so both builders below start
        // at 7 by 8.
        manager.setRequestOptions((RequestOptions) new RequestOptions().T(7, 8));
        assertEquals(7, manager.asDrawable().get("overrideWidth"));
        assertEquals(8, manager.load(Uri.EMPTY).get("overrideHeight"));
    }
}

package support;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;

/**
 * The game's Activity as the host program would give it to the SDK, with the game's packaged
 * config.properties for one platform id (100, 200, 300, 400).
 * The build packages src/test/assets/ID/ with aapt into test-classes/platform/ID.apk; getAssets()
 * serves the app's assets with that apk's on top.
 */
public class HostActivity extends Activity {
    private static final String PLATFORM = "platform";
    private AssetManager assets;

    /** A created, started and resumed host whose assets serve the config packaged for platformId. */
    public static HostActivity launch(String platformId) {
        return launch(HostActivity.class, platformId);
    }

    /** The same for a subclass (e.g. the example's game activity). */
    public static <T extends HostActivity> T launch(Class<T> type, String platformId) {
        return build(type, platformId).create().start().resume().get();
    }

    /** A controller for a subclass, to drive its whole lifecycle. */
    public static <T extends HostActivity> ActivityController<T> build(Class<T> type, String platformId) {
        return Robolectric.buildActivity(type, new Intent().putExtra(PLATFORM, platformId));
    }

    @Override
    public AssetManager getAssets() {
        if (assets == null) {
            String id = getIntent().getStringExtra(PLATFORM);
            URL apk = HostActivity.class.getResource("/platform/" + id + ".apk");
            if (apk == null) {
                throw new IllegalArgumentException("no config packaged for platform " + id);
            }
            try {
                AssetManager.Builder builder = new AssetManager.Builder();
                for (ApkAssets a : super.getAssets().getApkAssets()) {
                    builder.addApkAssets(a);
                }
                builder.addApkAssets(ApkAssets.loadFromPath(new File(apk.toURI()).getPath()));
                assets = builder.build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return assets;
    }
}

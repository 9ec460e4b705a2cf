package ru.melvono.cars7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.melvono.cars7.ui.controllers.main.SplashController;

/**
 * The program's start (README: mvn -B -q test -Dtest=Start), not a test: the stand-in server, then App,
 * MainActivity, the splash and the first screen a new user sees. Prints that screen's texts and saves it
 * as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch();
        for (int i = 0; i < 100 && (top() instanceof SplashController || top().getView() == null); i++) {
            idle(100);
            Thread.sleep(20);
        }
        idle(1000);
        System.out.println("Screen: " + top().getClass().getSimpleName());
        System.out.println("Texts: " + screenText());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}

package ru.melvono.cars7;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.controllers.login.TutorialController;

/**
 * The start: App, MainActivity, the splash and the first screen, against the stand-in server.
 * Prints the texts on that screen and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void startsAtTheFirstScreen() throws Exception {
        launch();
        assertTrue(top() instanceof SplashController);
        TutorialController first = waitForScreen(TutorialController.class);
        idle(1000);

        System.out.println("Screen: " + first.getClass().getSimpleName());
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

    @Test
    public void restoresAStoredSessionToTheMap() throws Exception {
        signedInUser("9161234567");
        launch();
        MainController main = waitForScreen(MainController.class);
        idle(2000);
        System.out.println("Texts: " + screenText());
    }
}

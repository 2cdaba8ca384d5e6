package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.selnolin.fragment.Fram1Fragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: its name keeps it out of `mvn test`): starts the stand-in server on a
 * free localhost port, runs the app from QiDongActivity past the splash to MainActivity's home tab, waits for the
 * home page from the server, and saves a PNG of the screen, printing its path.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.base());
        QiDongActivity splash = open(QiDongActivity.class);
        // The splash finishes itself once it has started the next screen.
        waitFor(() -> splash.isFinishing());
        Intent next = started(splash);
        // Opens MainActivity with the very intent the splash started, extras included.
        MainActivity main = open(MainActivity.class, next);
        View home = HomeViews.shown(main, Fram1Fragment.class).getView();
        GridView grid = HomeViews.all(home, GridView.class).get(0);
        // Both the grid's adapter and the city text are set only once the home page arrives from
        // the server.
        waitFor(() -> grid.getAdapter() != null && !"".equals(text(main, R.id.tv_chengshi)));
        settle();
        View screen = main.getWindow().getDecorView();
        // The qualifiers give 360×720 dp at xhdpi, twice the base density, so the bitmap is
        // 720×1440 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }
}

package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Writes what a screen shows: a PNG of its window and the texts a person can see. */
public final class Screen {
    private Screen() {}

    /** The visible texts (and hints of empty fields) of the activity's window, top to bottom as laid out. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts (and hints of empty fields) under a view, e.g. a dialog's window. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Saves dir/name.png and dir/name.txt when the system property start.out names a folder; returns the texts. */
    public static List<String> save(Activity activity, String name) throws IOException {
        List<String> texts = texts(activity);
        String dir = System.getProperty("start.out");
        if (dir == null) return texts;
        File folder = new File(dir);
        folder.mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(folder, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println("[" + name + "] " + activity.getClass().getName() + " shows: " + texts);
        return texts;
    }
}

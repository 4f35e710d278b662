/*
 * Builds test objects with the app's GsonHelper and reads screens: idle runs the main looper's
 * queued work, and rowTexts lays a view out at 1080 by 1920 before collecting every TextView's
 * text depth first.
 */
package com.dalrinex.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinex.base.core.helpers.GsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Helpers shared by the tests: objects read the way the app reads them, and screen reading. */
public class TestData {
    public static <T> ArrayList<T> fromJson(String json, Class<T[]> type) {
        // Copied into an ArrayList so the result can grow and can be passed to store updates that
        // take an ArrayList.
        return new ArrayList<>(Arrays.asList(GsonHelper.create().fromJson(json, type)));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> rowTexts(View view) {
        // Adapter views such as lists create their rows only during layout, so without this step
        // they would have no children to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

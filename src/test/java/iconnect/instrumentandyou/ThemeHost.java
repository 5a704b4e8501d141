/*
 * Prints, for each TYPE/NAME entry in the thm system property, the id that a by-name lookup in the
 * package returns and a rendering of its value. show splits the property and hands each entry to
 * describe, which finds the id and branches on the type. Colour lists are resolved under three
 * fixed state sets. Drawables report which resource entry their state list selects, read through
 * Robolectric's shadow.
 */
package iconnect.instrumentandyou;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stands in for the messenger app that hosts this theme; it is no part of the package.
 * Reads each resource of -Dthm=TYPE/NAME,... by name, as the host does, and prints what the host gets:
 * mvn -q test -Dtest=ThemeHost -Dthm=string/app_name,color/font_black
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHost {
    /**
     * Each array is a complete state set passed whole; DISABLED is empty, so it lacks
     * state_enabled and matches only items that require no state.
     */
    private static final int[] DEFAULT = {android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] DISABLED = {};

    @Test
    public void show() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (String typeName : System.getProperty("thm", "").split(",")) {
            if (!typeName.isEmpty()) System.out.println(describe(res, typeName));
        }
    }

    static String describe(Resources res, String typeName) {
        String[] parts = typeName.split("/", 2);
        // The split limit of 2 keeps any further slashes in the name; an entry with no slash gets
        // id 0 and is reported as not found.
        int id = parts.length < 2 ? 0 : res.getIdentifier(parts[1], parts[0], "iconnect.instrumentandyou");
        if (id == 0) return typeName + " not found";
        String line = typeName + " 0x" + Integer.toHexString(id);
        switch (parts[0]) {
            case "string":
                return line + " " + res.getString(id);
            case "dimen":
                return line + " " + res.getDimensionPixelSize(id) + "px";
            case "color":
                ColorStateList colors = res.getColorStateList(id, null);
                return line + " default " + color(colors, DEFAULT) + " pressed " + color(colors, PRESSED)
                        + " disabled " + color(colors, DISABLED);
            case "drawable":
                Drawable drawable = res.getDrawable(id, null);
                return line + " default " + shown(res, drawable, DEFAULT) + " pressed " + shown(res, drawable, PRESSED);
            default:
                return line;
        }
    }

    private static String color(ColorStateList colors, int[] state) {
        // An unmatched state falls back to the default colour, and %08X keeps the alpha, so opaque
        // black prints #FF000000.
        return String.format("#%08X", colors.getColorForState(state, colors.getDefaultColor()));
    }

    private static String shown(Resources res, Drawable drawable, int[] state) {
        // setState changes which child getCurrent returns, so each call reads the child for the
        // state it has just set.
        drawable.setState(state);
        return res.getResourceEntryName(Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }
}

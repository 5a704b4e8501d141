/*
 * Checks that every field of the generated R classes resolves by name to its own id, as the host
 * looks it up. The checks also cover the manifest's label and theme, and whether state-list
 * colours and drawables pick the expected items. assertResolvesByName reflects over an R inner
 * class and uses the class's simple name, such as "string", as the resource type.
 */
package iconnect.instrumentandyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The package holds every resource that R names, under R's ids, as the host reads it by name. */
@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    private void assertResolvesByName(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getFields()) {
            int id = res.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName());
            // The fields are static, so getInt(null) reads them; a name that does not resolve
            // yields 0 and fails with a "type/name" message.
            assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
        }
    }

    @Test
    public void identityResolvesByName() throws IllegalAccessException {
        assertResolvesByName(R.string.class);
        assertResolvesByName(R.style.class);
        assertResolvesByName(R.dimen.class);
        assertEquals(res.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        assertTrue(res.getString(R.string.theme_title).length() > 0 && res.getString(R.string.meta_data).length() > 0);
        assertTrue(res.getDimensionPixelSize(R.dimen.thm_main_tab_underline_height) > 0);
    }

    @Test
    public void coloursResolveByNameAndFollowState() throws IllegalAccessException {
        assertResolvesByName(R.color.class);
        ColorStateList done = res.getColorStateList(R.color.thm_action_bar_done_font_color, null);
        int enabled = android.R.attr.state_enabled;
        // The empty state carries no state_enabled, so it must fall to the disabled colour; the
        // fallback 0 would only be returned if no item matched.
        assertEquals(res.getColor(R.color.action_bar_done_font_disabled, null), done.getColorForState(new int[0], 0));
        assertEquals(res.getColor(R.color.action_bar_done_font_pressed, null),
                done.getColorForState(new int[] {enabled, android.R.attr.state_pressed}, 0));
        // state_enabled alone, without pressed, must select the normal colour.
        assertEquals(res.getColor(R.color.action_bar_done_font_normal, null), done.getColorForState(new int[] {enabled}, 0));
        // The themed friends-count colour must equal the base colour value.
        assertEquals(res.getColor(R.color.minipf_plus_friends_count, null),
                res.getColor(R.color.thm_minipf_friends_count_font_color, null));
    }

    @Test
    public void drawablesResolveByNameAndLoadAndFollowState() throws IllegalAccessException {
        assertResolvesByName(R.drawable.class);
        for (Field field : R.drawable.class.getFields()) {
            // Each drawable must load, not only resolve its id.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        assertPressedThenNormal(R.drawable.thm_passlock_keypad_7_button_icon, R.drawable.num_7_p, R.drawable.num_7_n);
        // Here the pressed and normal items are colour resources, so the children are expected to
        // have been created from those colour ids.
        assertPressedThenNormal(R.drawable.thm_general_default_list_item_bg,
                R.color.default_list_selected_background, R.color.default_list_background);
    }

    private void assertPressedThenNormal(int stateList, int pressed, int normal) {
        Drawable drawable = res.getDrawable(stateList, null);
        // Pressed is set first and then cleared with the empty state, so the second assertion
        // checks that the list returns to its normal item.
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(pressed, Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
        drawable.setState(new int[0]);
        assertEquals(normal, Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }
}

/*
 * Robolectric tests that check the package's generated R constants against the resources loaded
 * through the application: every id resolves back to its own package, type and entry name; the
 * base settings theme maps the three platform colour attributes to the package's colours; and
 * every colour, dimension and drawable loads in its expected form.
 */
package overlay.nexbluesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest {
	private final Resources resources = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void everyNameOfRHasItsIdInTheApk() throws Exception {
		int count = 0;
		// Each nested class of R is one resource type, so its simple name must equal the type name
		// that the id resolves to.
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				String name = field.getName();
				assertEquals(name, "overlay.nexbluesettings", resources.getResourcePackageName(id));
				assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
				// R field names write dots in entry names as underscores, so an entry "a.b" must
				// match the field a_b.
				assertEquals(name, resources.getResourceEntryName(id).replace('.', '_'));
				count++;
			}
		}
		// This pins the total number of resources, so adding or removing any resource fails here
		// until the number is updated.
		assertEquals(172, count);
	}

	@Test
	public void themeGivesThePackagesBlues() {
		ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SettingsBase);
		TypedArray values = themed.obtainStyledAttributes(new int[] {
				android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.colorAccent});
		// getResourceId gives 0 when the attribute holds a literal rather than a reference, so
		// these checks also require the theme to point at colour resources.
		assertEquals(R.color.theme_primary, values.getResourceId(0, 0));
		assertEquals(R.color.theme_primary_dark, values.getResourceId(1, 0));
		assertEquals(R.color.theme_accent, values.getResourceId(2, 0));
		values.recycle();
	}

	@Test
	public void coloursDimensAndDrawablesLoad() throws Exception {
		Set<Integer> chartColours = new HashSet<>();
		for (Field field : R.color.class.getFields()) {
			int colour = resources.getColor(field.getInt(null), null);
			// The unsigned shift keeps only the alpha byte, so every colour must be fully opaque;
			// for example, 0xFF336699 >>> 24 is 0xFF.
			assertEquals(field.getName(), 0xFF, colour >>> 24);
			if (field.getName().startsWith("memory_") || field.getName().startsWith("running_processes_")) {
				// add returns false for a value already in the set, so no two chart colours may
				// share an ARGB value.
				assertTrue(field.getName(), chartColours.add(colour));
			}
		}
		TypedValue value = new TypedValue();
		for (Field field : R.dimen.class.getFields()) {
			// Passing true resolves references to the final value, so the unit read next belongs
			// to the actual dimension.
			resources.getValue(field.getInt(null), value, true);
			assertEquals(field.getName(), TypedValue.COMPLEX_UNIT_DIP, value.getComplexUnit());
		}
		for (Field field : R.drawable.class.getFields()) {
			assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
		}
	}
}

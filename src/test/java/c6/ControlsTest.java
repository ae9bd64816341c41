/*
 * Robolectric tests of the c6 field classes: how p_2 measures against its adapter's items, how its
 * listPopup behaves under touch exploration, and how r_2 and q_2 change a TextInputLayout's end
 * icon. setUp builds a new themed activity, layout and field before every test, so no state
 * carries from one test to the next.
 */
package c6;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    static final String LONG = "a much longer item of the list";
    Activity act;
    TextInputLayout layout;
    p_2 field;
    ArrayAdapter<String> adapter;

    /** A screen with an exposed dropdown: a p_2 with an adapter inside a TextInputLayout. */
    @Before
    public void setUp() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup creates the activity, since Material views need a
        // MaterialComponents theme when they are built.
        c.get().setTheme(R.style.Theme_MaterialComponents_Light);
        act = c.setup().get();
        layout = new TextInputLayout(act);
        // The dropdown end icon mode gives the layout the end icon whose width the first test adds
        // to the expected width.
        layout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        field = new p_2(layout.getContext(), null);
        adapter = new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, new String[]{"a", LONG});
        field.setAdapter(adapter);
        // WRAP_CONTENT leaves the width to the field, which is what the first test measures.
        layout.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        act.setContentView(layout);
    }

    @Test
    public void fieldWidensToWidestItemWithinAtMostWidth() {
        // The layout is measured first so that the end icon has a measured width to read below.
        layout.measure(makeMeasureSpec(2000, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        // The expected width is the widest item (index 1, LONG) measured without limit, plus the
        // popup background's left and right padding, plus the end icon. For example, a 200 px
        // item, 8 px padding on each side and a 48 px icon give 264.
        View item = adapter.getView(1, null, layout);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        Rect pad = new Rect();
        field.listPopup.getBackground().getPadding(pad);
        int want = item.getMeasuredWidth() + pad.left + pad.right
            + layout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
        field.measure(makeMeasureSpec(2000, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(want, field.getMeasuredWidth());
        // With an AT_MOST limit 10 px under the wanted width, the field must take the limit
        // instead.
        field.measure(makeMeasureSpec(want - 10, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(want - 10, field.getMeasuredWidth());
    }

    @Test
    public void accessibleDropdownOpensOwnPopupAndPickFillsField() {
        final int[] picked = {-1};
        field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked[0] = position;
            }
        });
        // The test expects listPopup, not the field's own popup, to open when the input type is
        // TYPE_NULL and touch exploration is on.
        field.setInputType(InputType.TYPE_NULL);
        shadowOf(field.accessibilityManager).setTouchExplorationEnabled(true);
        field.showDropDown();
        assertTrue(field.listPopup.isShowing());
        assertFalse(field.isPopupShowing());

        // Picking item 1 must write LONG into the field, close listPopup and reach the field's own
        // item click listener, as DropdownItemClickListener does.
        field.listPopup.performItemClick(1);
        assertEquals(LONG, field.getText().toString());
        assertFalse(field.listPopup.isShowing());
        assertEquals(1, picked[0]);
    }

    @Test
    public void passwordIconTogglesMaskKeepingCursorAndNoneClearsIt() {
        TextInputLayout password = new TextInputLayout(act);
        EditText text = new TextInputEditText(password.getContext());
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.addView(text);
        r_2 mode = new r_2(password);
        mode.a();
        text.setText("secret");
        text.setSelection(3);

        // The first click is expected to drop the password mask and the second to restore it, each
        // time leaving the cursor at 3.
        mode.endIconView.performClick();
        assertNull(text.getTransformationMethod());
        assertEquals(3, text.getSelectionEnd());
        mode.endIconView.performClick();
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, text.getSelectionEnd());

        // Running q_2 on the same layout afterwards is expected to remove the end icon drawable
        // and its description.
        new q_2(password).a();
        assertNull(password.getEndIconDrawable());
        assertNull(password.getEndIconContentDescription());
    }
}

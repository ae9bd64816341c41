package c6;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

import java.util.Locale;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Auto-complete field that keeps a second list, listPopup, on the same adapter, and sizes itself
 * against an enclosing TextInputLayout when there is one.
 */
public class p_2 extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {
    public final ListPopupWindow listPopup;
    public final Rect tempRect = new Rect();
    public final AccessibilityManager accessibilityManager;

    public p_2(Context context2, AttributeSet attrs) {
        super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context2, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
        Context context = getContext();
        TypedArray attributes = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
        // When the input type is set to TYPE_NULL, the key listener is removed, so the field
        // takes no typed input.
        if (attributes.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType)
                && attributes.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, InputType.TYPE_NULL) == InputType.TYPE_NULL) {
            setKeyListener(null);
        }
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        listPopup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        listPopup.setModal(true);
        listPopup.setAnchorView(this);
        listPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Keeps listPopup on the current adapter; setAdapter repeats this so the two never diverge.
        listPopup.setAdapter(getAdapter());
        listPopup.setOnItemClickListener(new DropdownItemClickListener(this));
        attributes.recycle();
    }

    /**
     * Passing false sets the text without starting a new filter pass.
     */
    public static void updateText(p_2 textView, Object item) {
        textView.setText(textView.convertSelectionToString(item), false);
    }

    @Override
    public CharSequence getHint() {
        // When the enclosing layout has its hint enabled, that hint is reported instead of this
        // view's own.
        TextInputLayout textInputLayout = findTextInputLayout();
        if (textInputLayout != null && textInputLayout.isHintEnabled()) {
            return textInputLayout.getHint();
        }
        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = findTextInputLayout();
        // Locale.ENGLISH keeps the lowercasing independent of the device locale. The empty hint is
        // set only on that manufacturer, only under a hint-enabled layout, and only when this view
        // has no hint of its own.
        if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an AT_MOST width is widened: the result is the widest measured item plus padding
        // and end icon, never narrower than the first pass and never wider than the spec. Example:
        // first pass 200, item 260 + padding 16 + icon 48 = 324, spec 300 gives 300.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int measuredWidth = getMeasuredWidth();
            final ListAdapter dropDownListAdapter = getAdapter();
            TextInputLayout textInputLayout = findTextInputLayout();

            final int edtOrIconSize;
            if ((dropDownListAdapter != null) && (textInputLayout != null)) {
                // UNSPECIFIED lets each item report its natural width.
                final int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                final int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

                // When listPopup is not showing, this falls back to position 0.
                final int selectedItemPosition = Math.max(0, !this.listPopup.isShowing() ?
                    -1 : this.listPopup.getSelectedItemPosition());
                // At most 15 items are measured, ending 15 past the start position and capped at
                // the count. Example: 40 items, position 30 gives positions 25 to 39. An empty
                // adapter measures nothing, so the item width stays 0.
                final int itemCount = Math.min(dropDownListAdapter.getCount(), selectedItemPosition + 15);
                int itemWidth = 0;
                View itemView = null;
                int itemType = 0;
                for (int itemPos = Math.max(0, itemCount - 15); itemPos < itemCount; itemPos++) {
                    final int positionType = dropDownListAdapter.getItemViewType(itemPos);
                    // A view is reused only for the same view type; a type change drops it so
                    // getView is never handed a mismatched view.
                    if (positionType != itemType) {
                        itemType = positionType;
                        itemView = null;
                    }
                    itemView = dropDownListAdapter.getView(itemPos, itemView, textInputLayout);
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.measure(widthMeasureSpec2, heightMeasureSpec2);
                    itemWidth = Math.max(itemWidth, itemView.getMeasuredWidth());
                }
                final Drawable background = this.listPopup.getBackground();
                if (background == null) {
                    edtOrIconSize = itemWidth + textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
                } else {
                    // tempRect is reused so measuring allocates no Rect.
                    background.getPadding(this.tempRect);
                    edtOrIconSize = itemWidth + this.tempRect.left + this.tempRect.right
                        + textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
                }

            } else {
                edtOrIconSize = 0;
            }
            super.setMeasuredDimension(Math.min(Math.max(measuredWidth, edtOrIconSize),
                MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    public final TextInputLayout findTextInputLayout() {
        // Returns the nearest TextInputLayout ancestor, or null when there is none.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        listPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // With no input type and touch exploration on, listPopup replaces the normal dropdown.
        if ((getInputType() == EditorInfo.TYPE_NULL)
            && (accessibilityManager != null)
            && (accessibilityManager.isTouchExplorationEnabled())) {
            listPopup.show();
        } else {
            super.showDropDown();
        }
    }
}

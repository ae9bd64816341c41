package c6;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener of p_2's dropdown: fills the field, closes the dropdown and hands the click
 * on to the field's own listener.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final p_2 textView;

    public DropdownItemClickListener(p_2 textView) {
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field is filled before the popup closes and before the field's listener runs, so
        // that listener sees the new text.
        p_2.updateText(textView, parent.getItemAtPosition(position));
        textView.listPopup.dismiss();
        AdapterView.OnItemClickListener listener = textView.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}

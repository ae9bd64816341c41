package c6;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener of p_2's dropdown: fills the field, closes the dropdown and hands the click
 * on to the field's own listener.
 */
public class o_2 implements AdapterView.OnItemClickListener {
    public final p_2 a;

    public o_2(p_2 textView) {
        a = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        p_2.a(a, parent.getItemAtPosition(position));
        a.e.dismiss();
        AdapterView.OnItemClickListener listener = a.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}

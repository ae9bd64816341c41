// Stand-in for the colour picker library: not the real one.
package colordialog;

import android.content.DialogInterface;

/** Takes the colour picked when the dialog's OK button is pressed. */
public interface PickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor);
}

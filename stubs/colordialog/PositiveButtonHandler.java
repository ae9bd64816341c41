// Stand-in for the colour picker library: not the real one.
package colordialog;

import android.content.DialogInterface;

/** The OK button's listener: hands the picker's colour to the PickerClickListener. */
public class PositiveButtonHandler implements DialogInterface.OnClickListener {

    public PickerDialogBuilder pickerDialog;
    public PickerClickListener listener;

    public PositiveButtonHandler(PickerDialogBuilder pickerDialog, PickerClickListener listener) {
        this.pickerDialog = pickerDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, pickerDialog.colorPickerView.getSelectedColor());
    }
}

/*
 * Copies the dialog field's text into the image maker's captionText and caption view, then
 * dismisses the activity's dialog. The activity's dialog field must hold the open dialog when the
 * button is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import son.tung.mtp.captionsandstatus.DrawerActivity;

/**
 * Sets the caption to the dialog field's text and closes the dialog.
 */
public class DoneTextClickListener implements View.OnClickListener {
    public DrawerActivity activity;
    public EditText editText;

    public DoneTextClickListener(DrawerActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        activity.captionText = editText.getText().toString();
        activity.captionView.setText(activity.captionText);
        activity.dialog.dismiss();
    }
}

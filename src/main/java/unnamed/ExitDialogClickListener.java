/*
 * Dismisses the image maker's current dialog, leaving captionText and the caption view exactly as
 * they were.
 */
package unnamed;

import android.view.View;

import son.tung.mtp.captionsandstatus.DrawerActivity;

/**
 * Closes the caption dialog without changing the caption.
 */
public class ExitDialogClickListener implements View.OnClickListener {
    public DrawerActivity activity;

    public ExitDialogClickListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}

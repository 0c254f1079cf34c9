/*
 * Handles the delete button of the settings delete list by asking for confirmation before anything
 * is removed.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.view.View;

import mobi.ralvoto.launcher.for21.R;

final class DeleteButtonClickListener implements View.OnClickListener {
    final SettingsDeleteActivity activity;

    DeleteButtonClickListener(SettingsDeleteActivity settingsDeleteActivity) {
        this.activity = settingsDeleteActivity;
    }

    @Override
    public final void onClick(View view) {
        // With no checked rows the click does nothing. Otherwise OK hands off to
        // DeleteCheckedClickListener and Cancel to DismissClickListener, and both get this
        // listener so they can reach the activity.
        if (this.activity.getListView().getCheckItemIds().length > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.settings_delete_title);
            builder.setMessage(this.activity.getString(R.string.settings_remove_confirm));
            builder.setPositiveButton(this.activity.getString(R.string.ok), new DeleteCheckedClickListener(this));
            builder.setNegativeButton(this.activity.getString(R.string.cancel), new DismissClickListener(this));
            builder.create().show();
        }
    }
}

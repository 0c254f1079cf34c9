package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.view.View;

final class DeleteButtonClickListener implements View.OnClickListener {
    final SettingsDeleteActivity activity;

    DeleteButtonClickListener(SettingsDeleteActivity settingsDeleteActivity) {
        this.activity = settingsDeleteActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shows the confirmation only when at least one row is checked. Otherwise the click does
        // nothing.
        if (this.activity.getListView().getCheckItemIds().length > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(2131427522);
            builder.setMessage(this.activity.getString(2131427521));
            // The confirm and dismiss actions receive this listener, not the activity, as their
            // owner.
            builder.setPositiveButton(this.activity.getString(2131427486), new DeleteCheckedClickListener(this));
            builder.setNegativeButton(this.activity.getString(2131427487), new DismissClickListener(this));
            builder.create().show();
        }
    }
}

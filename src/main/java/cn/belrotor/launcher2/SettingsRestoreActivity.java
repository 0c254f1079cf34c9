package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsRestoreActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.l_compat_setting_1_12);
		this.setTitle(R.string.preference_restore);
		// List positions match listBackupDates order; the row id is handed to the restore confirm
		// listener.
		ArrayList<String> backups = ItemDataBackup.listBackupDates();
		this.setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, backups));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.preference_restore);
		// Uses the clicked row's text as the backup name, which assumes the row view is a TextView
		// as in simple_list_item_1.
		builder.setMessage(getString(R.string.message_backup_frame)
				+ ((TextView) v).getText() + "?");
		builder.setPositiveButton(getString(R.string.button_confirm),
				new RestoreConfirmListener(this, id));
		builder.setNegativeButton(getString(R.string.button_cancel),
				new RestoreCancelListener(this));
		builder.create().show();
	}

}

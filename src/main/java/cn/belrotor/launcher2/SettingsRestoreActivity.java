/*
 * Lists the backup dates, one per row. Tapping a row opens a confirmation dialog. OK hands the row
 * id to RestoreConfirmListener, and Cancel goes to RestoreCancelListener.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ralvoto.launcher.for21.R;

public class SettingsRestoreActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings_restore);
		this.setTitle(R.string.settings_restore_title);
		// The dates come from ItemDataBackup and are read once, when the activity is created.
		ArrayList<String> backups = ItemDataBackup.listBackupDates();
		this.setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, backups));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.settings_restore_title);
		// The message is the revert text, then the tapped row's date, then a question mark. The
		// cast holds because simple_list_item_1 rows are TextViews.
		builder.setMessage(getString(R.string.revert_to)
				+ ((TextView) v).getText() + "?");
		builder.setPositiveButton(getString(R.string.ok),
				new RestoreConfirmListener(this, id));
		builder.setNegativeButton(getString(R.string.cancel),
				new RestoreCancelListener(this));
		builder.create().show();
	}

}

/*
 * Shows the backup dates from ItemDataBackup as a multiple-choice list. The delete button's
 * listener acts on the checked rows.
 */
package cn.belrotor.launcher2;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import mobi.ralvoto.launcher.for21.R;

public class SettingsDeleteActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings_delete);

		this.setTitle(R.string.settings_remove_title);

		this.populateList();

		Button deleteButton = (Button) this.findViewById(R.id.backup_delete);
		deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
	}

	/**
	 * Package-visible so it can be rerun. It builds a new adapter from a fresh listBackupDates
	 * call each time and re-applies multiple-choice mode.
	 */
	final void populateList() {
		ArrayList<String> backups = ItemDataBackup.listBackupDates();
		this.setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, backups));
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		getListView().invalidate();
	}
}

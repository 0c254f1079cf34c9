package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import mobi.ralvoto.launcher.for21.R;

/**
 * Handler class for handled global dialog event between {@link Launcher} and
 * {@link android.app.Dialog}.
 */
final class LauncherDialogHandler implements
		DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

	/**
	 * One instance serves as every listener of the menu dialog. It sets menuDialogShowing on show
	 * and clears it on dismiss (a cancel or a choice), so the menu opens again.
	 */
	private Launcher launcher;
	private MenuAdapter adapter;

	LauncherDialogHandler(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * Create a start menu dialog
	 * 
	 * @return instance of {@link android.app.AlertDialog}
	 */
	final Dialog createDialog() {
		// A new adapter is built for each dialog, so its items reflect the launcher's state at
		// creation.
		adapter = new MenuAdapter(launcher);
		AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
		builder.setTitle(launcher.getString(R.string.app_name));
		builder.setAdapter(adapter, this);
		builder.setInverseBackgroundForced(true);

		AlertDialog dialog = builder.create();
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
		dialog.setOnShowListener(this);
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		launcher.menuDialogShowing = false;
		dismissLauncherDialog();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dismissLauncherDialog();
		// which is the adapter position. Only 0 and 3 act; other positions just close the dialog.
		switch (which) {
		case 0:
			launcher.chooseWallpaper();
			break;
		case 3:
			launcher.openSettings();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		launcher.menuDialogShowing = false;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		launcher.menuDialogShowing = true;
	}

	/**
	 * Wrapper method used to dismiss the menu dialog of {@link Launcher}
	 */
	private void dismissLauncherDialog() {
		// dismissDialog throws if no dialog with id 1 was shown through the activity, so the
		// exception is ignored.
		try {
			launcher.dismissDialog(1);
		} catch (Exception e) {// 不要处理这个异常！
		}
	}
}

/*
 * On click opens a market search page for a fixed package with a VIEW intent; if starting it
 * throws, the same intent is retried with a web address, and a second failure is not caught.
 */
package cn.belrotor.launcher2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkListener implements View.OnClickListener {  // 打开应用市场页面

	private Workspace workspace;

	MarketLinkListener(Workspace workspace) {
		this.workspace = workspace;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.example.launcher"));
		try{
		  workspace.getContext().startActivity(intent);
		} catch (Exception ex){
		  ex.printStackTrace();
		  intent.setData(Uri.parse("http://market.android.com/details?id=com.example.launcher"));
		  workspace.getContext().startActivity(intent);
		}
	}
}

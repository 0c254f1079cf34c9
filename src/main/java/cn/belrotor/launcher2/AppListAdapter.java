/*
 * Builds list rows for a ListView from a List of Maps. Each row inflates R.layout.launcher_row and
 * copies map values into child views, pairing key mFrom[i] with view id mTo[i]. It then attaches a
 * LaunchAppClickListener to the row's switch button. The listener gets this adapter and the row,
 * so the click handler can reach the launcher and context kept here.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import mobi.ralvoto.launcher.for21.R;

public final class AppListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Each element is read as a Map from the keys in mFrom to a Drawable or String value.
     */
    private List mData;
    private int mResource;
    private String[] mFrom;
    private int[] mTo;
    final ClearPreferredLauncher launcher;
    final Context context;

    public AppListAdapter(ClearPreferredLauncher launcher, Context context,
            List data, String[] from,
            int[] to) {
        this.launcher=launcher;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mResource = R.layout.launcher_row;
        this.mFrom = from;
        this.mTo = to;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = this.mInflater.inflate(this.mResource, null);
        // The loop runs over mFrom and reads mTo at the same index, so mTo must be at least as
        // long as mFrom. An ImageView gets the value cast to Drawable and a TextView gets it cast
        // to String, so a value of the other type throws ClassCastException. A target that is
        // neither kind is left untouched.
        for (int i = 0; i < this.mFrom.length; i++) {
            if (convertView.findViewById(this.mTo[i]) instanceof ImageView) {
                ((ImageView) convertView.findViewById(this.mTo[i]))
                        .setImageDrawable((Drawable) ((Map) this.mData.get(position))
                                .get(this.mFrom[i]));
            } else {
                if (convertView.findViewById(this.mTo[i]) instanceof TextView) {
                    ((TextView) convertView.findViewById(this.mTo[i])).setText(
                            (String) ((Map) this.mData.get(position)).get(this.mFrom[i]));
                }
            }
        }
        // The row layout must contain R.id.switch_button, or the call below throws on null.
        Button button = (Button) convertView.findViewById(R.id.switch_button);

        button.setOnClickListener(new LaunchAppClickListener(this, convertView));
        return convertView;
    }
}

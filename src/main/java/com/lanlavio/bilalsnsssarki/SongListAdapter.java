/*
 * ArrayAdapter that fills one listemiz row per title, setting its text from the songNames array
 * given to the constructor.
 */
package com.lanlavio.bilalsnsssarki;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SongListAdapter extends ArrayAdapter<String>{
	private Activity activity;
	private Integer[] icons;
	private String[] songNames;

	public SongListAdapter(Activity activity, String[] songNames) {
		super(activity, R.layout.listemiz, songNames);
		this.activity = activity;
		this.songNames = songNames;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.listemiz, null, true);
		TextView item = (TextView)rowView.findViewById(R.id.item);
		ImageView icon = (ImageView)rowView.findViewById(R.id.icon);
		ImageView icon1 = (ImageView)rowView.findViewById(R.id.icon1);
		item.setText(songNames[position]);
		return rowView;
	}

}

/*
 * Builds one foot bar entry: a LinearLayout that inflates footbar_item as its single child, then
 * lets callers set that child's image, label and label color, plus a click handler for the whole
 * entry.
 */
package com.pingan.chinstuck.footbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.chinstuck.R;
import com.pingan.chinstuck.image.ImageHelper;

public class FootBarItemView extends LinearLayout {

	private Context context;
	private ImageView icon;
	private TextView text;

	public FootBarItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView(){
		// Inflating with a null root drops the layout root's own layout parameters, so the ones
		// built below replace them.
		View parent = View.inflate(context, R.layout.footbar_item, null);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		parent.setLayoutParams(params);
		addView(parent);
		// These lookups search this view's children, so they find the image and text only after
		// the inflated layout has been added.
		icon = (ImageView) findViewById(R.id.footbar_img);
		text = (TextView)findViewById(R.id.footbar_text);
	}
	public void setFootbarItemImage(String url){
		ImageHelper.loadImage(context, icon, url);
	}

	public void setFootbarItemText(CharSequence cs) {
		text.setText(cs);
	}
	public void setFootbarItemTextColor(int color){
		text.setTextColor(color);
	}
	/**
	 * The listener is registered on the outer layout itself rather than on the icon or label.
	 */
	public void setFootbatItemClickListener(OnClickListener listener){
		this.setOnClickListener(listener);
	}
}

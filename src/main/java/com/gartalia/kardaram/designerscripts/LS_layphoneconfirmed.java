/*
 * Stacks a phone-code screen top to bottom: a detail label, a code field, a time label and a retry
 * button. Each top is derived from the bottom of the view above, so the steps must run in this
 * order. The first three share the detail label's 20*scale side margins.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layphoneconfirmed {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		views.get("lbldetail").vw.setLeft((int)((20d*scale)));
		views.get("lbldetail").vw.setWidth((int)(1.0d * width - (20d*scale) - (20d*scale)));
		views.get("lbldetail").vw.setTop((int)((20d*scale)));
		// The height works out to 45*scale; with scale 2, the label has top 40 and height 90.
		views.get("lbldetail").vw.setHeight((int)((65d*scale) - (20d*scale)));
		views.get("edtcode").vw.setTop((int)((views.get("lbldetail").vw.getTop()+views.get("lbldetail").vw.getHeight()+10d*scale)));
		views.get("edtcode").vw.setLeft(views.get("lbldetail").vw.getLeft());
		// The width expression reduces to the detail label's width, so the field lines up with it
		// (150 top and 110 high at scale 2).
		views.get("edtcode").vw.setWidth(((views.get("lbldetail").vw.getLeft()+views.get("lbldetail").vw.getWidth())-views.get("lbldetail").vw.getLeft()));
		views.get("edtcode").vw.setHeight((int)((55d*scale)));
		views.get("lbltime").vw.setTop((int)((views.get("edtcode").vw.getTop()+views.get("edtcode").vw.getHeight()+10d*scale)));
		views.get("lbltime").vw.setLeft(views.get("lbldetail").vw.getLeft());
		// The time label ends 5*scale short of the detail label's right edge.
		views.get("lbltime").vw.setWidth((int)((views.get("lbldetail").vw.getLeft()+views.get("lbldetail").vw.getWidth()-5d*scale)-views.get("lbldetail").vw.getLeft()));
		views.get("lbltime").vw.setHeight((int)((30d*scale)));
		views.get("btntry").vw.setLeft((int)((60d*scale)));
		views.get("btntry").vw.setWidth((int)(1.0d * width - (60d*scale) - (60d*scale)));
		views.get("btntry").vw.setTop((int)((views.get("lbltime").vw.getTop()+views.get("lbltime").vw.getHeight())));
		// The height reduces to 40*scale; at scale 2, the button sits at 280 + 60 = 340 and is 80
		// high.
		views.get("btntry").vw.setHeight((int)((views.get("lbltime").vw.getTop()+views.get("lbltime").vw.getHeight()+40d*scale)-(views.get("lbltime").vw.getTop()+views.get("lbltime").vw.getHeight())));
	}
}

/*
 * Lays out a dialog: a full-screen back panel and a centred main panel, 100*scale high. Inside the
 * main panel, a middle area sits above a bottom bar of buttons whose height is 12% of the screen
 * height.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutpsycomatrialdialog {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		views.get("panelback").vw.setTop(0);
		views.get("panelback").vw.setLeft(0);
		views.get("panelback").vw.setWidth((int) (1.0d * width));
		views.get("panelback").vw.setHeight((int) (1.0d * height));
		views.get("panelmain").vw.setHeight((int) (100d * scale));

		views.get("panelmain").vw.setWidth((int) (0.87d * width));

		views.get("panelmain").vw.setTop((int) (0.01d * height));
		// Of the two top settings, only this one remains, so the main panel's top edge is at half
		// the screen height.
		views.get("panelmain").vw.setTop((int) (0.5d * height));
		views.get("panelbottom").vw.setWidth(views.get("panelmain").vw.getWidth());
		views.get("panelmain").vw.setLeft((int) (0.0d * width));
		views.get("panelmain").vw.setWidth((int) (0.87d * width - 0.0d * width));
		views.get("panelmiddle").vw.setLeft((int) (0.01d * width));
		views.get("panelmiddle").vw.setWidth((int) (0.86d * width - 0.01d * width));
		views.get("panelbottom").vw.setLeft(0);
		views.get("panelbottom").vw.setWidth((int) (0.87d * width - 0.0d));
		// The panel is centred from the width just set; for example, width 1000 gives 870 wide and
		// left 500 - 435 = 65.
		views.get("panelmain").vw.setLeft((int) (0.5d * width - views.get("panelmain").vw.getWidth() / 2));
		views.get("panelbottom").vw.setHeight((int) (0.12d * height));
		// The buttons get the bar's height and a top of 0, so each one fills the bar vertically.
		views.get("buttoncancel").vw.setHeight((int) (0.12d * height));
		views.get("buttonpositive").vw.setHeight((int) (0.12d * height));
		views.get("buttonnegative").vw.setHeight((int) (0.12d * height));
		views.get("buttoncancel").vw.setTop(0);
		views.get("buttonpositive").vw.setTop(0);
		views.get("buttonnegative").vw.setTop(0);
		views.get("panelmiddle").vw.setTop((int) (0.02d * height));
		// For example, scale 2 and height 1000 give 200 - 120 - 20 = 60 for the middle area.
		views.get("panelmiddle").vw.setHeight((int) ((views.get("panelmain").vw.getHeight() - views.get("panelbottom").vw.getHeight() - 0.02d * height)));
		// The bottom bar is placed directly under the middle area, so it follows any change to the
		// height computed above.
		views.get("panelbottom").vw.setTop((int) ((views.get("panelmiddle").vw.getTop() + views.get("panelmiddle").vw.getHeight())));
	}
}

/*
 * Fills the screen with a loading panel, then centres a loading image horizontally at one third of
 * the height. A second image starts a quarter of the way down the loading image, and the caption
 * sits just below it.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutpsycoloading {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		views.get("panelloading").vw.setHeight((int)(1.000d * height));

		views.get("panelloading").vw.setWidth((int)(1.000d * width));
		views.get("panelloading").vw.setTop(0);
		views.get("panelloading").vw.setLeft(0);
		views.get("imageviewloading").vw.setLeft((int)((views.get("panelloading").vw.getWidth()/2d)-(views.get("imageviewloading").vw.getWidth()/2)));
		// For example, a 900-pixel-high panel puts the image's centre at 300.
		views.get("imageviewloading").vw.setTop((int)((views.get("panelloading").vw.getHeight()/3d)-(views.get("imageviewloading").vw.getHeight()/2)));
		views.get("imageview1").vw.setLeft((int)((views.get("panelloading").vw.getWidth()/2d)-(views.get("imageview1").vw.getWidth()/2)));
		views.get("imageview1").vw.setTop((int)(views.get("imageviewloading").vw.getTop()+(views.get("imageviewloading").vw.getHeight()/4d)));
		// The caption starts 5*scale below the loading image's bottom edge.
		views.get("labelloading").vw.setTop((int)((views.get("imageviewloading").vw.getTop()+views.get("imageviewloading").vw.getHeight())+5d*scale));
		views.get("labelloading").vw.setLeft((int)(0.5d * width - views.get("labelloading").vw.getWidth()/2));
	}
}

/*
 * Lays out a calendar picker dialog over a full-screen dark overlay, working in the pixel width
 * and height passed in. The dialog's size is fixed first, and the dialog is then centred from that
 * size. A header, a middle area, a panel1 strip and a bottom bar are stacked inside it, each top
 * taken from the one above. Month and year labels are centred in the header, with arrow buttons
 * set against their edges. Every view name used must be in the map, because a missing key makes
 * get return null and the following .vw throws a NullPointerException.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutpsycocalendar {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The scale rate is set before scaleAll so every view is rescaled first. Any size not set
		// below, such as a button's width or height or panel1's height, keeps that scaled value
		// and is read back through getWidth or getHeight.
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		// The dialog size must be set before the centring steps below, because they halve getWidth
		// and getHeight.
		views.get("panelmain").vw.setHeight((int)(0.85d * height));
		views.get("panelmain").vw.setWidth((int)(0.9d * width));
		// dark overlay covers the whole screen
		views.get("pnldark").vw.setLeft(0);
		views.get("pnldark").vw.setWidth((int)(1.0d * width - 0));
		views.get("pnldark").vw.setTop(0);
		views.get("pnldark").vw.setHeight((int)(1.0d * height - 0));
		views.get("panelmain").vw.setLeft((int)(0.5d * width - views.get("panelmain").vw.getWidth()/2));
		// The dialog is centred on 45% of the height, but the last line of the method later
		// replaces this top.
		views.get("panelmain").vw.setTop((int)(0.45d * height - views.get("panelmain").vw.getHeight()/2));
		views.get("lblselectedday").vw.setLeft((int)(0d*scale));

		views.get("panelbottom").vw.setHeight((int)(0.080d * height));

		views.get("paneltop").vw.setHeight((int)(0.270d * height));

		// The middle area fills what the header and bottom bar leave, less 3*scale. For example,
		// height 1000 and scale 1 give 850 - 270 - 80 - 3 = 497.
		views.get("panelmiddle").vw.setHeight((int)((views.get("panelmain").vw.getHeight()-views.get("paneltop").vw.getHeight()-views.get("panelbottom").vw.getHeight()-(3d*scale))));
		// getHeight returns an int, so for a 270 header the month and year labels get (int)112.5 =
		// 112 and the day label gets 90.
		views.get("labelmonths").vw.setHeight((int)(views.get("paneltop").vw.getHeight()/2.4));
		views.get("labeldaynum").vw.setHeight((int)(views.get("paneltop").vw.getHeight()/3d));
		views.get("labelyears").vw.setHeight((int)(views.get("paneltop").vw.getHeight()/2.4));
		views.get("labelmonths").vw.setTop((int)(4d*scale));
		// Each label overlaps the one above by 3% of the screen height. For example, 4 + 112 - 30
		// = 86 for the day label, and 86 + 90 - 30 = 146 for the year label.
		views.get("labeldaynum").vw.setTop((int)(views.get("labelmonths").vw.getTop()+views.get("labelmonths").vw.getHeight()-0.030d * height));
		views.get("labelyears").vw.setTop((int)(views.get("labeldaynum").vw.getTop()+views.get("labeldaynum").vw.getHeight()-0.030d * height));
		views.get("paneltop").vw.setTop((int)(1d*scale));
		views.get("panelmiddle").vw.setTop((int)(views.get("paneltop").vw.getTop()+views.get("paneltop").vw.getHeight()));
		views.get("panel1").vw.setTop((int)(views.get("panelmiddle").vw.getTop()+views.get("panelmiddle").vw.getHeight()));
		views.get("panelbottom").vw.setTop((int)(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()));
		// The buttons are centred vertically in the bottom bar, using their own scaled heights.
		views.get("btntoday").vw.setTop((int)((views.get("panelbottom").vw.getHeight()/2d)-(views.get("btntoday").vw.getHeight()/2)));
		views.get("btncancel").vw.setTop((int)((views.get("panelbottom").vw.getHeight()/2d)-(views.get("btncancel").vw.getHeight()/2)));
		views.get("paneltop").vw.setWidth(views.get("panelmain").vw.getWidth());
		views.get("panelmiddle").vw.setWidth(views.get("panelmain").vw.getWidth());
		views.get("panelbottom").vw.setWidth(views.get("panelmain").vw.getWidth());
		views.get("panel1").vw.setLeft((int)(2d*scale));
		// panel1's width is computed before the middle area is narrowed on the next lines. With
		// width 1000, both end up 900 - 4 = 896; swapping the order would make panel1 4*scale
		// narrower.
		views.get("panel1").vw.setWidth((int)((views.get("panelmiddle").vw.getWidth()-2d*scale)-2d*scale));
		views.get("panelmiddle").vw.setLeft((int)(2d*scale));
		views.get("panelmiddle").vw.setWidth((int)((views.get("panelmiddle").vw.getWidth()-2d*scale)-2d*scale));
		views.get("paneltop").vw.setLeft((int)(20d*scale));
		// The header is inset 20*scale on each side, so a 900 dialog gives a header 860 wide at
		// left 20.
		views.get("paneltop").vw.setWidth((int)((views.get("paneltop").vw.getWidth()-20d*scale)-20d*scale));
		views.get("panelbottom").vw.setLeft((int)(20d*scale));
		views.get("panelbottom").vw.setWidth((int)((views.get("panelbottom").vw.getWidth()-20d*scale)-20d*scale));
		// Both buttons are centred at one quarter and three quarters of the full dialog width, not
		// the inset bottom bar's width.
		views.get("btntoday").vw.setLeft((int)((views.get("panelmain").vw.getWidth()/4d)-(views.get("btntoday").vw.getWidth()/2)));
		views.get("btncancel").vw.setLeft((int)(((3*views.get("panelmain").vw.getWidth()/4d)-(views.get("btncancel").vw.getWidth()/2))));
		// The labels are centred on half the header width, so they need the inset width set above.
		views.get("labelmonths").vw.setLeft((int)((views.get("paneltop").vw.getWidth()/2d)-(views.get("labelmonths").vw.getWidth()/2)));
		views.get("labeldaynum").vw.setLeft((int)((views.get("paneltop").vw.getWidth()/2d)-(views.get("labeldaynum").vw.getWidth()/2)));
		views.get("labelyears").vw.setLeft((int)((views.get("paneltop").vw.getWidth()/2d)-(views.get("labelyears").vw.getWidth()/2)));
		// The arrow buttons touch the label edges and are centred on the label's vertical middle
		// in the lines after.
		views.get("buttonnextmonth").vw.setLeft((int)(views.get("labelmonths").vw.getLeft()+views.get("labelmonths").vw.getWidth()));
		views.get("buttonbackmonth").vw.setLeft((int)(views.get("labelmonths").vw.getLeft()-views.get("buttonbackmonth").vw.getWidth()));
		views.get("buttonbackyear").vw.setLeft((int)(views.get("labelyears").vw.getLeft()-views.get("buttonbackyear").vw.getWidth()));
		views.get("buttonnextyear").vw.setLeft((int)(views.get("labelyears").vw.getLeft()+views.get("labelyears").vw.getWidth()));
		views.get("buttonnextmonth").vw.setTop((int)(views.get("labelmonths").vw.getTop()+(views.get("labelmonths").vw.getHeight()/2d)-(views.get("buttonnextmonth").vw.getHeight()/2)));
		views.get("buttonbackmonth").vw.setTop((int)(views.get("labelmonths").vw.getTop()+(views.get("labelmonths").vw.getHeight()/2d)-(views.get("buttonbackmonth").vw.getHeight()/2)));
		views.get("buttonbackyear").vw.setTop((int)(views.get("labelyears").vw.getTop()+(views.get("labelyears").vw.getHeight()/2d)-(views.get("buttonbackyear").vw.getHeight()/2)));
		views.get("buttonnextyear").vw.setTop((int)(views.get("labelyears").vw.getTop()+(views.get("labelyears").vw.getHeight()/2d)-(views.get("buttonnextyear").vw.getHeight()/2)));
		// This last assignment fixes the dialog top at 10% of the height, replacing the centred
		// value.
		views.get("panelmain").vw.setTop((int)(0.100d * height));
	}
}

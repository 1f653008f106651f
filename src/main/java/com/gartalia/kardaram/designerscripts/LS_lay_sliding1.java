/*
 * Lays out one sliding card: a full-width backing panel with a 16:7 ratio, a square picture on the
 * left, and title and detail labels stacked to its right. The picture's position comes from fixed
 * fractions of the panel, and the text labels are placed relative to the picture, so the
 * statements must keep this order.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_sliding1 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlbacksliding").vw.setLeft((int)((0)));
views.get("pnlbacksliding").vw.setWidth((int)((1*width)-(0)));
views.get("pnlbacksliding").vw.setTop((int)((0)));
// The scale factors cancel, leaving width×7/16; width 1080 gives 472.5, truncated to 472.
views.get("pnlbacksliding").vw.setHeight((int)(((1.0*width*((7.0*scale)))/(double)((16.0*scale)))-(0)));
// Picture offsets are fractions of the panel; at 1080×472 this gives top 86, left 87 and width
// 291, with the height equal to the width.
views.get("imgpicturesliding").vw.setTop((int)((views.get("pnlbacksliding").vw.getHeight()*0.678/3.68)));
views.get("imgpicturesliding").vw.setLeft((int)(views.get("pnlbacksliding").vw.getWidth()*0.691/8.56));
views.get("imgpicturesliding").vw.setWidth((int)(views.get("pnlbacksliding").vw.getWidth()*2.313/8.56));
views.get("imgpicturesliding").vw.setHeight((int)(views.get("imgpicturesliding").vw.getWidth()));
views.get("lbltitlesliding").vw.setTop((int)(views.get("imgpicturesliding").vw.getTop()));
views.get("lbltitlesliding").vw.setHeight((int)(views.get("imgpicturesliding").vw.getHeight()/(double)2-5.0*scale));
views.get("lbltitlesliding").vw.setLeft((int)(views.get("imgpicturesliding").vw.getLeft()+views.get("imgpicturesliding").vw.getWidth()+10.0*scale));
// Subtracting the picture's left as well leaves a right margin equal to the picture's left margin.
views.get("lbltitlesliding").vw.setWidth((int)((1*width)-views.get("lbltitlesliding").vw.getLeft()-views.get("imgpicturesliding").vw.getLeft()));
views.get("lbldetailsliding").vw.setTop((int)(views.get("lbltitlesliding").vw.getTop()+views.get("lbltitlesliding").vw.getHeight()+5.0*scale));
// The detail label takes whatever picture height the title and its 5dip gap leave, so both labels
// together span the picture's height.
views.get("lbldetailsliding").vw.setHeight((int)(views.get("imgpicturesliding").vw.getHeight()-views.get("lbltitlesliding").vw.getHeight()-5.0*scale));
views.get("lbldetailsliding").vw.setLeft((int)(views.get("imgpicturesliding").vw.getLeft()+views.get("imgpicturesliding").vw.getWidth()+10.0*scale));
views.get("lbldetailsliding").vw.setWidth((int)((1*width)-views.get("lbltitlesliding").vw.getLeft()-views.get("imgpicturesliding").vw.getLeft()));
    }
}

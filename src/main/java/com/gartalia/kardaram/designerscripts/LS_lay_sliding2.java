/*
 * Lays out a sliding card on the same 16:7 full-width panel, but with a square picture near the
 * right edge and text labels filling the space to its left. Sizes derive from the panel, the
 * picture and the dip scale factor in the order written.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_sliding2 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlbacksliding").vw.setLeft((int)((0)));
views.get("pnlbacksliding").vw.setWidth((int)((1*width)-(0)));
views.get("pnlbacksliding").vw.setTop((int)((0)));
views.get("pnlbacksliding").vw.setHeight((int)(((1.0*width*((7.0*scale)))/(double)((16.0*scale)))-(0)));
views.get("imgpicturesliding").vw.setTop((int)((views.get("pnlbacksliding").vw.getHeight()*0.707/3.693)));
// Fractions of the panel width place the picture at the right. Width 1080 gives left 814 and width
// 178, and the height equals the width.
views.get("imgpicturesliding").vw.setLeft((int)(views.get("pnlbacksliding").vw.getWidth()*6.453/8.553));
views.get("imgpicturesliding").vw.setWidth((int)(views.get("pnlbacksliding").vw.getWidth()*1.413/8.553));
views.get("imgpicturesliding").vw.setHeight((int)(views.get("imgpicturesliding").vw.getWidth()));
views.get("lbltitlesliding").vw.setLeft((int)((15.0*scale)));
// The title spans from 15dip to 15dip short of the picture's left edge.
views.get("lbltitlesliding").vw.setWidth((int)(views.get("imgpicturesliding").vw.getLeft()-15.0*scale-15.0*scale));
views.get("lbltitlesliding").vw.setTop((int)(views.get("imgpicturesliding").vw.getTop()));
// The expression reduces to the picture's height, so the title matches the picture vertically.
views.get("lbltitlesliding").vw.setHeight((int)(views.get("imgpicturesliding").vw.getTop()+views.get("imgpicturesliding").vw.getHeight()-views.get("imgpicturesliding").vw.getTop()));
views.get("lbldetailsliding").vw.setTop((int)(views.get("lbltitlesliding").vw.getTop()+views.get("lbltitlesliding").vw.getHeight()+2.0*scale));
// The detail label runs from 2dip under the title to 10dip above the panel bottom. With width 1080
// and scale 3: 472 − 30 − 274 = 168.
views.get("lbldetailsliding").vw.setHeight((int)(views.get("pnlbacksliding").vw.getTop()+views.get("pnlbacksliding").vw.getHeight()-10.0*scale-(views.get("lbltitlesliding").vw.getTop()+views.get("lbltitlesliding").vw.getHeight()+2.0*scale)));
views.get("lbldetailsliding").vw.setLeft((int)(views.get("lbltitlesliding").vw.getLeft()));
views.get("lbldetailsliding").vw.setWidth((int)(views.get("lbltitlesliding").vw.getLeft()+views.get("lbltitlesliding").vw.getWidth()-views.get("lbltitlesliding").vw.getLeft()));
    }
}

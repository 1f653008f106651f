/*
 * Positions a fixed-height top bar, a band beneath it whose height follows the screen width, a
 * view inset inside that band's size, and a view that fills the remaining screen height; each top
 * reads back the getters of the view above, so this order of blocks is required.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_disign {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Library scaling runs before the explicit coordinates, so each setter below has the final say on
// what it sets; a key missing from views makes get return null and the .vw access throw.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("toolbar").vw.setLeft((int)((0)));
views.get("toolbar").vw.setWidth((int)((1d)*width-(0)));
views.get("toolbar").vw.setTop((int)((0)));
views.get("toolbar").vw.setHeight((int)((50d*scale)-(0)));
views.get("pnlslideback").vw.setLeft((int)((0)));
views.get("pnlslideback").vw.setWidth((int)((1d)*width-(0)));
views.get("pnlslideback").vw.setTop((int)((views.get("toolbar").vw.getTop())+views.get("toolbar").vw.getHeight()));
// slide area height is 7/16 of the screen width
views.get("pnlslideback").vw.setHeight((int)((views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+(7d*scale*((1d)*width)/((16d*scale)))-(views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()))));
views.get("pnlslide").vw.setLeft((int)((10d*scale)));
views.get("pnlslide").vw.setWidth((int)(((views.get("pnlslideback").vw.getWidth())-(10d*scale)-((10d*scale)))));
views.get("pnlslide").vw.setTop((int)((10d*scale)));
views.get("pnlslide").vw.setHeight((int)((views.get("pnlslideback").vw.getHeight())-(10d*scale)-((10d*scale))));
views.get("scroll").vw.setLeft((int)((0)));
views.get("scroll").vw.setWidth((int)((1d)*width-(0)));
views.get("scroll").vw.setTop((int)((views.get("pnlslideback").vw.getTop())+views.get("pnlslideback").vw.getHeight()));
// Worked through with width 1080, height 1920 and scale 3, the scroll top is 150 + 472 = 622 and
// its height is 1298.
views.get("scroll").vw.setHeight((int)((1d)*height-(views.get("pnlslideback").vw.getTop()+views.get("pnlslideback").vw.getHeight())));
}
}

/*
 * Lays out four stacked panels, pnl1 to pnl4, inset 10*scale from the screen sides. Each panel
 * holds a fixed-width view pinned to its right edge, with radio views or a grid of square views to
 * its left. Every child's horizontal position is measured against pnl1's width, so pnl1 is sized
 * first. Children are then placed by reading back getters of views already set. Panel heights come
 * from their lowest child, and panel tops come last, because each top needs the previous panel's
 * height.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lay_disignsetting {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Library scaling runs first, so the explicit setters below override it; every key used must exist
// in views, or get returns null and the .vw access throws.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnl1").vw.setLeft((int)((10d*scale)));
// With width 1080 and scale 3, pnl1 sits at left 30 with width 1020; the int casts truncate, so
// fractional pixel values are dropped at every step.
views.get("pnl1").vw.setWidth((int)((1d)*width-((10d*scale))-((10d*scale))));
views.get("pnl1").vw.setTop((int)((10d*scale)));
views.get("pnl2").vw.setLeft((int)(views.get("pnl1").vw.getLeft()));
// Adding and then subtracting pnl1's left leaves just pnl1's width, so pnl2 to pnl4 share pnl1's
// left edge and width.
views.get("pnl2").vw.setWidth((int)((views.get("pnl1").vw.getLeft()+views.get("pnl1").vw.getWidth()-(views.get("pnl1").vw.getLeft()))));
views.get("pnl3").vw.setLeft((int)(views.get("pnl1").vw.getLeft()));
views.get("pnl3").vw.setWidth((int)((views.get("pnl1").vw.getLeft()+views.get("pnl1").vw.getWidth()-(views.get("pnl1").vw.getLeft()))));
views.get("pnl4").vw.setLeft((int)(views.get("pnl1").vw.getLeft()));
views.get("pnl4").vw.setWidth((int)((views.get("pnl1").vw.getLeft()+views.get("pnl1").vw.getWidth()-(views.get("pnl1").vw.getLeft()))));
views.get("lblslidingname").vw.setTop((int)((10d*scale)));
views.get("lblslidingname").vw.setWidth((int)((110d*scale)));
views.get("lblslidingname").vw.setHeight((int)((40d*scale)));
// The right edge is taken from pnl1's width rather than from width, so this is an offset inside
// the panel: 1020 - 30 - 330 = 660.
views.get("lblslidingname").vw.setLeft((int)((views.get("pnl1").vw.getWidth())-(10d*scale)-(views.get("lblslidingname").vw.getWidth())));
views.get("rdosliding2").vw.setLeft((int)((10d*scale)));
// Three 10*scale gaps account for the 30*scale: left margin, gap before the label and right
// margin. The rest is split between two buttons: (1020 - 90 - 330) / 2 = 300, so rdosliding2 spans
// 30..330 and rdosliding1 spans 330..630, leaving 30 before the label at 660.
views.get("rdosliding2").vw.setWidth((int)((((views.get("pnl1").vw.getWidth())-(30d*scale)-(views.get("lblslidingname").vw.getWidth()))/(double)2)));
views.get("rdosliding1").vw.setLeft((int)(views.get("rdosliding2").vw.getLeft()+views.get("rdosliding2").vw.getWidth()));
views.get("rdosliding1").vw.setWidth((int)((views.get("rdosliding2").vw.getWidth())));
// Both radio views copy the label's height and top so the row lines up; only the label's values,
// already set above, are needed.
views.get("rdosliding1").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("rdosliding1").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("rdosliding2").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("rdosliding2").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
// Starts 10*scale below the first label: 30 + 120 + 30 = 180.
views.get("lblbackgroundcolorname").vw.setTop((int)((views.get("lblslidingname").vw.getTop())+views.get("lblslidingname").vw.getHeight()+(10d*scale)));
views.get("lblbackgroundcolorname").vw.setWidth((int)((views.get("lblslidingname").vw.getWidth())));
views.get("lblbackgroundcolorname").vw.setLeft((int)((views.get("pnl1").vw.getWidth())-(10d*scale)-(views.get("lblbackgroundcolorname").vw.getWidth())));
views.get("lblbackgroundcolorname").vw.setHeight((int)((40d*scale)));
// Columns 3, 2 and 1 run left to right, with 6, 5 and 4 in a second row beneath them.
views.get("lblbackgroundcolor3").vw.setLeft((int)((10d*scale)));
views.get("lblbackgroundcolor6").vw.setLeft((int)((10d*scale)));
views.get("lblbackgroundcolor3").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lblbackgroundcolor3").vw.setTop((int)((views.get("lblbackgroundcolorname").vw.getTop())));
views.get("lblbackgroundcolor2").vw.setHeight((int)((views.get("lblbackgroundcolorname").vw.getHeight())));
views.get("lblbackgroundcolor2").vw.setTop((int)((views.get("lblbackgroundcolorname").vw.getTop())));
views.get("lblbackgroundcolor1").vw.setHeight((int)((views.get("lblbackgroundcolorname").vw.getHeight())));
views.get("lblbackgroundcolor1").vw.setTop((int)((views.get("lblbackgroundcolorname").vw.getTop())));
// Width is copied from the height set on the earlier line, which makes the view square (120 by 120
// at scale 3); that height must be set before this line.
views.get("lblbackgroundcolor3").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getHeight())));
views.get("lblbackgroundcolor6").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getHeight())));
views.get("lblbackgroundcolor6").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
// The second row sits 5*scale below row one, whose top and height were set just above: 180 + 120 +
// 15 = 315.
views.get("lblbackgroundcolor6").vw.setTop((int)((views.get("lblbackgroundcolor1").vw.getTop())+views.get("lblbackgroundcolor1").vw.getHeight()+(5d*scale)));
views.get("lblbackgroundcolor5").vw.setHeight((int)((views.get("lblbackgroundcolorname").vw.getHeight())));
views.get("lblbackgroundcolor5").vw.setTop((int)((views.get("lblbackgroundcolor1").vw.getTop())+views.get("lblbackgroundcolor1").vw.getHeight()+(5d*scale)));
views.get("lblbackgroundcolor4").vw.setHeight((int)((views.get("lblbackgroundcolorname").vw.getHeight())));
views.get("lblbackgroundcolor4").vw.setTop((int)((views.get("lblbackgroundcolor1").vw.getTop())+views.get("lblbackgroundcolor1").vw.getHeight()+(5d*scale)));
// Each column starts 5*scale after the previous one: with left 30 and width 120, column two starts
// at 165 and column three at 300.
views.get("lblbackgroundcolor2").vw.setLeft((int)(views.get("lblbackgroundcolor3").vw.getLeft()+views.get("lblbackgroundcolor3").vw.getWidth()+(5d*scale)));
views.get("lblbackgroundcolor5").vw.setLeft((int)(views.get("lblbackgroundcolor3").vw.getLeft()+views.get("lblbackgroundcolor3").vw.getWidth()+(5d*scale)));
views.get("lblbackgroundcolor2").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lblbackgroundcolor5").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lblbackgroundcolor1").vw.setLeft((int)(views.get("lblbackgroundcolor2").vw.getLeft()+views.get("lblbackgroundcolor2").vw.getWidth()+(5d*scale)));
views.get("lblbackgroundcolor4").vw.setLeft((int)(views.get("lblbackgroundcolor2").vw.getLeft()+views.get("lblbackgroundcolor2").vw.getWidth()+(5d*scale)));
views.get("lblbackgroundcolor1").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lblbackgroundcolor4").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
// Restarts at 10*scale, the same vertical offset as lblslidingname, and reuses its width and
// right-edge formula, so the value is again 660.
views.get("lbltitlecolorname").vw.setTop((int)((10d*scale)));
views.get("lbltitlecolorname").vw.setWidth((int)((views.get("lblslidingname").vw.getWidth())));
views.get("lbltitlecolorname").vw.setLeft((int)((views.get("pnl1").vw.getWidth())-(10d*scale)-(views.get("lbltitlecolorname").vw.getWidth())));
views.get("lbltitlecolorname").vw.setHeight((int)((40d*scale)));
// The three views in this row reuse the grid's column lefts and the square width, so they align
// with the colour grid above.
views.get("lbltitlecolor3").vw.setLeft((int)(views.get("lblbackgroundcolor3").vw.getLeft()));
views.get("lbltitlecolor3").vw.setWidth((int)((views.get("lblbackgroundcolor6").vw.getWidth())));
views.get("lbltitlecolor2").vw.setLeft((int)(views.get("lblbackgroundcolor2").vw.getLeft()));
views.get("lbltitlecolor2").vw.setWidth((int)((views.get("lblbackgroundcolor6").vw.getWidth())));
views.get("lbltitlecolor1").vw.setLeft((int)(views.get("lblbackgroundcolor1").vw.getLeft()));
views.get("lbltitlecolor1").vw.setWidth((int)((views.get("lblbackgroundcolor6").vw.getWidth())));
views.get("lbltitlecolor1").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbltitlecolor1").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("lbltitlecolor2").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbltitlecolor2").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("lbltitlecolor3").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbltitlecolor3").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("edttitile").vw.setLeft((int)((10d*scale)));
views.get("edttitile").vw.setWidth((int)(((views.get("pnl1").vw.getWidth())-(10d*scale)-((10d*scale)))));
// Placed 10*scale below the single row of views: 30 + 120 + 30 = 180, with height 150 at scale 3.
views.get("edttitile").vw.setTop((int)((views.get("lbltitlecolor1").vw.getTop())+views.get("lbltitlecolor1").vw.getHeight()+(10d*scale)));
views.get("edttitile").vw.setHeight((int)((50d*scale)));
views.get("lbldetailcolorname").vw.setTop((int)((10d*scale)));
views.get("lbldetailcolorname").vw.setWidth((int)((views.get("lblslidingname").vw.getWidth())));
views.get("lbldetailcolorname").vw.setLeft((int)((views.get("pnl1").vw.getWidth())-(10d*scale)-(views.get("lbldetailcolorname").vw.getWidth())));
views.get("lbldetailcolorname").vw.setHeight((int)((40d*scale)));
// Repeats the same column alignment for this row, taking the width from lblbackgroundcolor3
// directly instead of from lblbackgroundcolor6, which has the same width.
views.get("lbldetailcolor3").vw.setLeft((int)(views.get("lblbackgroundcolor3").vw.getLeft()));
views.get("lbldetailcolor3").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lbldetailcolor2").vw.setLeft((int)(views.get("lblbackgroundcolor2").vw.getLeft()));
views.get("lbldetailcolor2").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lbldetailcolor1").vw.setLeft((int)(views.get("lblbackgroundcolor1").vw.getLeft()));
views.get("lbldetailcolor1").vw.setWidth((int)((views.get("lblbackgroundcolor3").vw.getWidth())));
views.get("lbldetailcolor1").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbldetailcolor1").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("lbldetailcolor2").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbldetailcolor2").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("lbldetailcolor3").vw.setHeight((int)((views.get("lblslidingname").vw.getHeight())));
views.get("lbldetailcolor3").vw.setTop((int)((views.get("lblslidingname").vw.getTop())));
views.get("edtdetail").vw.setLeft((int)((10d*scale)));
views.get("edtdetail").vw.setWidth((int)(((views.get("pnl1").vw.getWidth())-(10d*scale)-((10d*scale)))));
// Same vertical arithmetic as the view above it: top 180, height 150 at scale 3.
views.get("edtdetail").vw.setTop((int)((views.get("lbldetailcolor1").vw.getTop())+views.get("lbldetailcolor1").vw.getHeight()+(10d*scale)));
views.get("edtdetail").vw.setHeight((int)((50d*scale)));
views.get("lblchangepicture").vw.setLeft((int)((10d*scale)));
views.get("lblchangepicture").vw.setWidth((int)(((views.get("pnl1").vw.getWidth())-(10d*scale)-((10d*scale)))));
views.get("lblchangepicture").vw.setTop((int)((10d*scale)));
// 50*scale minus 10*scale gives 40*scale, which is 120 at scale 3.
views.get("lblchangepicture").vw.setHeight((int)((50d*scale)-((10d*scale))));
// 30 + 120 + 30 = 180 below the full-width view above.
views.get("lblpicturename").vw.setTop((int)((views.get("lblchangepicture").vw.getTop())+views.get("lblchangepicture").vw.getHeight()+(10d*scale)));
views.get("lblpicturename").vw.setWidth((int)((views.get("lblslidingname").vw.getWidth())));
views.get("lblpicturename").vw.setLeft((int)((views.get("pnl1").vw.getWidth())-(10d*scale)-(views.get("lblpicturename").vw.getWidth())));
views.get("lblpicturename").vw.setHeight((int)((40d*scale)));
views.get("rdopicture2").vw.setLeft((int)((10d*scale)));
// The same split as for the sliding radio views, with a width of 300 at scale 3. It is measured
// against lblslidingname's width, not lblpicturename's; both widths are 110*scale.
views.get("rdopicture2").vw.setWidth((int)((((views.get("pnl1").vw.getWidth())-(30d*scale)-(views.get("lblslidingname").vw.getWidth()))/(double)2)));
views.get("rdopicture1").vw.setLeft((int)(views.get("rdopicture2").vw.getLeft()+views.get("rdopicture2").vw.getWidth()));
views.get("rdopicture1").vw.setWidth((int)((views.get("rdopicture2").vw.getWidth())));
views.get("rdopicture1").vw.setTop((int)((views.get("lblpicturename").vw.getTop())));
// Adding the top and then subtracting it leaves lblpicturename's height, 120 at scale 3.
views.get("rdopicture1").vw.setHeight((int)((views.get("lblpicturename").vw.getTop()+views.get("lblpicturename").vw.getHeight()-(views.get("lblpicturename").vw.getTop()))));
views.get("rdopicture2").vw.setTop((int)((views.get("lblpicturename").vw.getTop())));
views.get("rdopicture2").vw.setHeight((int)((views.get("lblpicturename").vw.getTop()+views.get("lblpicturename").vw.getHeight()-(views.get("lblpicturename").vw.getTop()))));
// Each panel height is the bottom of its lowest child plus a 10*scale margin: 315 + 120 + 30 = 465
// for pnl1. These lines must come after the children are placed.
views.get("pnl1").vw.setHeight((int)((views.get("lblbackgroundcolor6").vw.getTop())+views.get("lblbackgroundcolor6").vw.getHeight()+((10d*scale))));
// Gives 180 + 150 + 30 = 360; pnl3 comes out the same.
views.get("pnl2").vw.setHeight((int)((views.get("edttitile").vw.getTop())+views.get("edttitile").vw.getHeight()+((10d*scale))));
views.get("pnl3").vw.setHeight((int)((views.get("edtdetail").vw.getTop())+views.get("edtdetail").vw.getHeight()+((10d*scale))));
// Adds two margins after the radio row's bottom, 300 + 30 + 30 = 360; it needs rdopicture2's
// height, which is set only on the earlier line.
views.get("pnl4").vw.setHeight((int)((views.get("rdopicture2").vw.getTop())+views.get("rdopicture2").vw.getHeight()+((10d*scale))+((10d*scale))));
// stack the panels vertically below each other
views.get("pnl2").vw.setTop((int)((views.get("pnl1").vw.getTop())+views.get("pnl1").vw.getHeight()+((10d*scale))));
views.get("pnl3").vw.setTop((int)((views.get("pnl2").vw.getTop())+views.get("pnl2").vw.getHeight()+((10d*scale))));
// Gives 915 + 360 + 30 = 1305. Nothing here checks whether pnl4 fits within height.
views.get("pnl4").vw.setTop((int)((views.get("pnl3").vw.getTop())+views.get("pnl3").vw.getHeight()+((10d*scale))));
}
}

/*
 * Positions and sizes a fixed set of named views inside eight stacked panels, based on the screen
 * width and a density scale. LS_general first applies B4A's automatic scaling to every view. It
 * then sets each view's left, top, width and height from constants multiplied by scale and from
 * the bounds of views already placed, so each assignment depends on the ones above it. Most rows
 * put a fixed-width caption against a panel's right edge and stretch an input to its left. Panel
 * heights are derived from their lowest child, then the panels are chained top to bottom, and last
 * a zero-height overlay is placed from pnl3's final coordinates.
 */
package com.gartalia.kardaram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laycreateads {

	/**
	 * Every key read below must be present in views, otherwise LinkedHashMap.get returns null and
	 * the following .vw access throws a NullPointerException. scale turns design units into
	 * pixels, so 10d * scale is a 10-unit margin. Of width, only pnl1's width uses it. Each (int)
	 * cast truncates the whole expression toward zero, and only once that expression has been
	 * evaluated in double.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale)
	{
		// Auto-scales every view in the map at rate 0.3 before any explicit placement. Any value
		// that is read below before this method assigns it, such as a caption's width used to
		// compute its own left, therefore carries the scaled designer value.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		
// pnl1 gets a 10*scale margin on each side. At width 360 and scale 1 that gives left 10 and width
// 340; at width 720 and scale 2, left 20 and width 680.
views.get("pnl1").vw.setLeft((int)((10d * scale)));
views.get("pnl1").vw.setWidth((int)((1d *width - (10d * scale)) - (10d * scale)));
// (left + width) - left reduces to pnl1's width, so every other panel shares pnl1's left and
// width. That equality is why later lines can measure against pnl1, pnl2, pnl5 or pnl6
// interchangeably. These copies must stay after pnl1 is sized.
views.get("pnl5").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl5").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl3").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl3").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl2").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl2").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl6").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl6").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl4").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl4").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl7").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl7").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
views.get("pnl8").vw.setLeft(views.get("pnl1").vw.getLeft());
views.get("pnl8").vw.setWidth((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft()));
// Reads lblpicture's width as scaleAll left it, because lblpicture is only set to 80*scale further
// down. Moving the lblpicture lines above this one would change lbltitle's width.
views.get("lbltitle").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - views.get("lblpicture").vw.getWidth()) - (20d * scale)));
views.get("lbltitle").vw.setHeight((int)((40d * scale)));
// 12.5*scale is truncated, so at scale 1 the top is 12.
views.get("lbltitle").vw.setTop((int)((10d * scale) + (2.5d * scale)));
// Only pnl1's width enters here, so the result is in pnl1's own coordinates: the label's right
// edge sits 10*scale inside pnl1's right edge.
views.get("lbltitle").vw.setLeft((int)((views.get("pnl1").vw.getLeft() + views.get("pnl1").vw.getWidth()) - views.get("pnl1").vw.getLeft() - (10d * scale) - views.get("lbltitle").vw.getWidth()));
views.get("lblpicture").vw.setWidth((int)((80d * scale)));
views.get("lblpicture").vw.setHeight((int)((80d * scale)));
views.get("lblpicture").vw.setLeft((int)((10d * scale)));
views.get("lblpicture").vw.setTop((int)((10d * scale)));
// Placed directly under the picture and given its width, so it must follow the picture's sizing
// lines.
views.get("lblpicturename").vw.setTop((int)(views.get("lblpicture").vw.getTop() + views.get("lblpicture").vw.getHeight()));
views.get("lblpicturename").vw.setLeft((int)((10d * scale)));
views.get("lblpicturename").vw.setWidth(views.get("lblpicture").vw.getWidth());
// Now that lblpicture is 80*scale, at scale 1 with pnl1 width 340 the edit starts at 10+80+5 = 95,
// is 340-80-25 = 235 wide, and ends at 330, which is 10 inside pnl1.
views.get("edttitle").vw.setLeft((int)(views.get("lblpicture").vw.getLeft() + views.get("lblpicture").vw.getWidth() + (5d * scale)));
// Starting 10*scale above lbltitle's bottom makes the edit overlap the caption. At scale 1: 12 +
// 40 - 10 = 42.
views.get("edttitle").vw.setTop((int)(views.get("lbltitle").vw.getTop() + views.get("lbltitle").vw.getHeight() - (10d * scale)));
views.get("edttitle").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - views.get("lblpicture").vw.getWidth()) - (25d * scale)));
views.get("edttitle").vw.setHeight((int)((45d * scale)));
// lbltitleheight receives exactly the same box as edttitle, computed by the same expressions.
views.get("lbltitleheight").vw.setLeft((int)(views.get("lblpicture").vw.getLeft() + views.get("lblpicture").vw.getWidth() + (5d * scale)));
views.get("lbltitleheight").vw.setTop(views.get("edttitle").vw.getTop());
views.get("lbltitleheight").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - views.get("lblpicture").vw.getWidth()) - (25d * scale)));
views.get("lbltitleheight").vw.setHeight((int)((45d * scale)));
// These four lbltitlehelp values are all assigned again further down, where the width subtracts
// 30*scale instead of 10*scale. pnl1's height is computed from those later values.
views.get("lbltitlehelp").vw.setLeft(views.get("lblpicturename").vw.getLeft() + views.get("lblpicturename").vw.getWidth());
views.get("lbltitlehelp").vw.setTop(views.get("edttitle").vw.getTop() + views.get("edttitle").vw.getHeight());
views.get("lbltitlehelp").vw.setWidth((int)(views.get("pnl1").vw.getWidth() - (10d * scale) - (views.get("lblpicturename").vw.getLeft() + views.get("lblpicturename").vw.getWidth())));
views.get("lbltitlehelp").vw.setHeight((int)((40d * scale)));
views.get("lblgroupname").vw.setTop((int)((10d * scale)));
// Left is computed from the label's current width before the next line sets it to 100*scale. The
// right edge therefore lands at pnl2.width - 10*scale only if the scaled width already equals
// 100*scale. The other right-aligned captions below use the same order.
views.get("lblgroupname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblgroupname").vw.getWidth()));
views.get("lblgroupname").vw.setWidth((int)((100d * scale)));
views.get("lblgroupname").vw.setHeight((int)((40d * scale)));
views.get("btngroup").vw.setLeft((int)((10d * scale)));
views.get("btngroup").vw.setTop((int)((10d * scale)));
// With pnl2 width 340 at scale 1, the button is 340-100-30 = 210 wide and spans 10..220, leaving a
// gap before a 100-wide caption ending at 330.
views.get("btngroup").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblgroupname").vw.getWidth()) - (30d * scale)));
views.get("btngroup").vw.setHeight((int)((40d * scale)));
// Each following row starts 10*scale below the previous button's bottom, so these rows must be
// computed in this order.
views.get("lbllocationname").vw.setTop((int)(views.get("btngroup").vw.getTop() + views.get("btngroup").vw.getHeight() + (10d * scale)));
views.get("lbllocationname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lbllocationname").vw.getWidth()));
views.get("lbllocationname").vw.setWidth((int)((100d * scale)));
views.get("lbllocationname").vw.setHeight((int)((40d * scale)));
views.get("btnlocation").vw.setLeft((int)((10d * scale)));
views.get("btnlocation").vw.setTop((int)(views.get("btngroup").vw.getTop() + views.get("btngroup").vw.getHeight() + (10d * scale)));
views.get("btnlocation").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lbllocationname").vw.getWidth()) - (30d * scale)));
views.get("btnlocation").vw.setHeight((int)((40d * scale)));
views.get("lbldegreename").vw.setTop((int)(views.get("btnlocation").vw.getTop() + views.get("btnlocation").vw.getHeight() + (10d * scale)));
views.get("lbldegreename").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lbldegreename").vw.getWidth()));
views.get("lbldegreename").vw.setWidth((int)((100d * scale)));
views.get("lbldegreename").vw.setHeight((int)((40d * scale)));
views.get("btndegree").vw.setLeft((int)((10d * scale)));
views.get("btndegree").vw.setTop((int)(views.get("btnlocation").vw.getTop() + views.get("btnlocation").vw.getHeight() + (10d * scale)));
views.get("btndegree").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lbldegreename").vw.getWidth()) - (30d * scale)));
views.get("btndegree").vw.setHeight((int)((40d * scale)));
views.get("lblcompanyname").vw.setTop((int)((10d * scale)));
// A full-width caption: width = pnl1.width - 10*scale, so left = pnl2.width - 10*scale - that
// width = 0 because the panels are equal in width. At 340 the label spans 0..330 and edtcompany
// spans 10..330.
views.get("lblcompanyname").vw.setWidth((int)(views.get("pnl1").vw.getWidth() - (10d * scale)));
views.get("lblcompanyname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblcompanyname").vw.getWidth()));
views.get("lblcompanyname").vw.setHeight((int)((40d * scale)));
views.get("edtcompany").vw.setLeft((int)((10d * scale)));
// Like edttitle, the edit overlaps its caption by 10*scale; the next caption starts 10*scale below
// the edit.
views.get("edtcompany").vw.setTop((int)(views.get("lblcompanyname").vw.getTop() + views.get("lblcompanyname").vw.getHeight() - (10d * scale)));
views.get("edtcompany").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - (20d * scale))));
views.get("edtcompany").vw.setHeight((int)((45d * scale)));
views.get("lblspecialtyname").vw.setTop((int)(views.get("edtcompany").vw.getTop() + views.get("edtcompany").vw.getHeight() + (10d * scale)));
views.get("lblspecialtyname").vw.setWidth((int)(views.get("pnl1").vw.getWidth() - (10d * scale)));
views.get("lblspecialtyname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblspecialtyname").vw.getWidth()));
views.get("lblspecialtyname").vw.setHeight((int)((40d * scale)));
views.get("edtspecialty").vw.setLeft((int)((10d * scale)));
views.get("edtspecialty").vw.setTop((int)(views.get("lblspecialtyname").vw.getTop() + views.get("lblspecialtyname").vw.getHeight() - (10d * scale)));
views.get("edtspecialty").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - (20d * scale))));
views.get("edtspecialty").vw.setHeight((int)((45d * scale)));
// Left 0 with width pnl1.width - 30*scale, so the help text ends 30*scale short of the panel's
// right edge.
views.get("lblspecialtyhelp").vw.setLeft((int)(0));
views.get("lblspecialtyhelp").vw.setTop(views.get("edtspecialty").vw.getTop() + views.get("edtspecialty").vw.getHeight());
views.get("lblspecialtyhelp").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (30d * scale))));
views.get("lblspecialtyhelp").vw.setHeight((int)((40d * scale)));
// Overlays a 65x35 label on the left end of edtspecialty, inset 5*scale, sharing its top.
views.get("lbladdspecialty").vw.setTop(views.get("edtspecialty").vw.getTop());
views.get("lbladdspecialty").vw.setLeft((int)(views.get("edtspecialty").vw.getLeft() + (5d * scale)));
views.get("lbladdspecialty").vw.setWidth((int)((65d * scale)));
views.get("lbladdspecialty").vw.setHeight((int)((35d * scale)));
// Same horizontal span as edtspecialty, placed below the help label. The height is fixed at 0, so
// the list takes no room in this layout.
views.get("lsvspecialty").vw.setLeft(views.get("edtspecialty").vw.getLeft());
views.get("lsvspecialty").vw.setWidth((int)((views.get("edtspecialty").vw.getLeft() + views.get("edtspecialty").vw.getWidth()) - views.get("edtspecialty").vw.getLeft()));
views.get("lsvspecialty").vw.setTop(views.get("lblspecialtyhelp").vw.getTop() + views.get("lblspecialtyhelp").vw.getHeight());
views.get("lsvspecialty").vw.setHeight((int)(0));
// Checkbox-and-label row: at pnl width 340 and scale 1 the check spans 290..330 and its label
// (width 340-60 = 280 from left 10) spans 10..290, so the two meet.
views.get("chksalarynotimportant").vw.setTop((int)(views.get("lblspecialtyhelp").vw.getTop() + views.get("lblspecialtyhelp").vw.getHeight() + (10d * scale)));
views.get("chksalarynotimportant").vw.setWidth((int)((40d * scale)));
views.get("chksalarynotimportant").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("chksalarynotimportant").vw.getWidth()));
views.get("chksalarynotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblsalarynotyimortant").vw.setTop(views.get("chksalarynotimportant").vw.getTop());
views.get("lblsalarynotyimortant").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (60d * scale))));
views.get("lblsalarynotyimortant").vw.setLeft((int)((10d * scale)));
views.get("lblsalarynotyimortant").vw.setHeight((int)((40d * scale)));
views.get("lblsalaryminname").vw.setTop(views.get("lblsalarynotyimortant").vw.getTop() + views.get("lblsalarynotyimortant").vw.getHeight());
views.get("lblsalaryminname").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (10d * scale))));
views.get("lblsalaryminname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblsalaryminname").vw.getWidth()));
views.get("lblsalaryminname").vw.setHeight((int)((40d * scale)));
views.get("edtsalarymin").vw.setLeft((int)((10d * scale)));
views.get("edtsalarymin").vw.setTop((int)(views.get("lblsalaryminname").vw.getTop() + views.get("lblsalaryminname").vw.getHeight() - (10d * scale)));
views.get("edtsalarymin").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - (20d * scale))));
views.get("edtsalarymin").vw.setHeight((int)((45d * scale)));
// The 40x35 label is laid over the left end of edtsalarymin; lbltomanmax does the same for
// edtsalarymax below.
views.get("lbltomanmin").vw.setTop(views.get("edtsalarymin").vw.getTop());
views.get("lbltomanmin").vw.setLeft(views.get("edtsalarymin").vw.getLeft());
views.get("lbltomanmin").vw.setWidth((int)((40d * scale)));
views.get("lbltomanmin").vw.setHeight((int)((35d * scale)));
views.get("lblsalarymaxname").vw.setTop((int)(views.get("edtsalarymin").vw.getTop() + views.get("edtsalarymin").vw.getHeight() + (10d * scale)));
views.get("lblsalarymaxname").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (10d * scale))));
views.get("lblsalarymaxname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblsalarymaxname").vw.getWidth()));
views.get("lblsalarymaxname").vw.setHeight((int)((40d * scale)));
views.get("edtsalarymax").vw.setLeft((int)((10d * scale)));
views.get("edtsalarymax").vw.setTop((int)(views.get("lblsalarymaxname").vw.getTop() + views.get("lblsalarymaxname").vw.getHeight() - (10d * scale)));
views.get("edtsalarymax").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - (20d * scale))));
views.get("edtsalarymax").vw.setHeight((int)((45d * scale)));
views.get("lbltomanmax").vw.setTop(views.get("edtsalarymax").vw.getTop());
views.get("lbltomanmax").vw.setLeft(views.get("edtsalarymax").vw.getLeft());
views.get("lbltomanmax").vw.setWidth((int)((40d * scale)));
views.get("lbltomanmax").vw.setHeight((int)((35d * scale)));
// The address row is the lowest of this group; pnl3's height is taken from edtaddress's bottom.
views.get("lbladdressname").vw.setTop((int)(views.get("edtsalarymax").vw.getTop() + views.get("edtsalarymax").vw.getHeight() + (10d * scale)));
views.get("lbladdressname").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (10d * scale))));
views.get("lbladdressname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lbladdressname").vw.getWidth()));
views.get("lbladdressname").vw.setHeight((int)((40d * scale)));
views.get("edtaddress").vw.setLeft((int)((10d * scale)));
views.get("edtaddress").vw.setTop((int)(views.get("lbladdressname").vw.getTop() + views.get("lbladdressname").vw.getHeight() - (10d * scale)));
views.get("edtaddress").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - (20d * scale))));
views.get("edtaddress").vw.setHeight((int)((45d * scale)));
views.get("lblsexname").vw.setTop((int)((10d * scale)));
views.get("lblsexname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblsexname").vw.getWidth()));
views.get("lblsexname").vw.setWidth((int)((100d * scale)));
views.get("lblsexname").vw.setHeight((int)((40d * scale)));
views.get("spnsex").vw.setLeft((int)((10d * scale)));
// The spinner starts 5*scale above its caption's top and is 5*scale taller (45 vs 40). Each later
// spinner sits at the previous caption's bottom + 5*scale while captions step by + 10*scale.
views.get("spnsex").vw.setTop((int)((5d * scale)));
views.get("spnsex").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblsexname").vw.getWidth()) - (30d * scale)));
views.get("spnsex").vw.setHeight((int)((45d * scale)));
views.get("lblsoldiername").vw.setTop((int)(views.get("lblsexname").vw.getTop() + views.get("lblsexname").vw.getHeight() + (10d * scale)));
views.get("lblsoldiername").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblsoldiername").vw.getWidth()));
views.get("lblsoldiername").vw.setWidth((int)((100d * scale)));
views.get("lblsoldiername").vw.setHeight((int)((40d * scale)));
views.get("spnsoldier").vw.setLeft((int)((10d * scale)));
views.get("spnsoldier").vw.setTop((int)(views.get("lblsexname").vw.getTop() + views.get("lblsexname").vw.getHeight() + (5d * scale)));
views.get("spnsoldier").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblsoldiername").vw.getWidth()) - (30d * scale)));
views.get("spnsoldier").vw.setHeight((int)((45d * scale)));
views.get("lblmarriagename").vw.setTop((int)(views.get("lblsoldiername").vw.getTop() + views.get("lblsoldiername").vw.getHeight() + (10d * scale)));
views.get("lblmarriagename").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblmarriagename").vw.getWidth()));
views.get("lblmarriagename").vw.setWidth((int)((100d * scale)));
views.get("lblmarriagename").vw.setHeight((int)((40d * scale)));
views.get("spnmarraige").vw.setLeft((int)((10d * scale)));
views.get("spnmarraige").vw.setTop((int)(views.get("lblsoldiername").vw.getTop() + views.get("lblsoldiername").vw.getHeight() + (5d * scale)));
views.get("spnmarraige").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblmarriagename").vw.getWidth()) - (30d * scale)));
views.get("spnmarraige").vw.setHeight((int)((45d * scale)));
views.get("lbllimitedareaname").vw.setTop((int)(views.get("lblmarriagename").vw.getTop() + views.get("lblmarriagename").vw.getHeight() + (10d * scale)));
views.get("lbllimitedareaname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lbllimitedareaname").vw.getWidth()));
views.get("lbllimitedareaname").vw.setWidth((int)((100d * scale)));
views.get("lbllimitedareaname").vw.setHeight((int)((40d * scale)));
views.get("spnlimitedarea").vw.setLeft((int)((10d * scale)));
views.get("spnlimitedarea").vw.setTop((int)(views.get("lblmarriagename").vw.getTop() + views.get("lblmarriagename").vw.getHeight() + (5d * scale)));
views.get("spnlimitedarea").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblmarriagename").vw.getWidth()) - (30d * scale)));
views.get("spnlimitedarea").vw.setHeight((int)((45d * scale)));
// Checkbox at pnl1.width - 50*scale, 40 wide, so its right edge is 10*scale inside the panel,
// matching the salary check row.
views.get("chkagesnotimportant").vw.setLeft((int)((views.get("pnl1").vw.getWidth() - (50d * scale))));
views.get("chkagesnotimportant").vw.setTop((int)((10d * scale)));
views.get("chkagesnotimportant").vw.setWidth((int)((40d * scale)));
views.get("chkagesnotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblagesnotimportant").vw.setLeft((int)((10d * scale)));
views.get("lblagesnotimportant").vw.setTop((int)((10d * scale)));
views.get("lblagesnotimportant").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (60d * scale))));
views.get("lblagesnotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblagesname").vw.setTop(views.get("chkagesnotimportant").vw.getTop() + views.get("chkagesnotimportant").vw.getHeight());
views.get("lblagesname").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblagesname").vw.getWidth()));
views.get("lblagesname").vw.setWidth((int)((100d * scale)));
views.get("lblagesname").vw.setHeight((int)((40d * scale)));
// Splits spnmarraige's horizontal span into two age fields, so spnmarraige must already be placed.
// At scale 1 with panels 340 wide, spnmarraige spans 10..220 with centre 115, so this 30-wide
// label spans 85..115.
views.get("lblagestoname").vw.setLeft((int)((views.get("spnmarraige").vw.getLeft() + (views.get("spnmarraige").vw.getWidth()/2)) - (30d * scale)));
views.get("lblagestoname").vw.setTop(views.get("lblagesname").vw.getTop());
views.get("lblagestoname").vw.setWidth((int)((30d * scale)));
views.get("lblagestoname").vw.setHeight((int)((45d * scale)));
// Right-aligned to spnmarraige's right edge (220 in the example) using the label's width before
// the next lines set it to 30*scale.
views.get("lblagesfromname").vw.setLeft((int)(views.get("spnmarraige").vw.getLeft() + views.get("spnmarraige").vw.getWidth() - views.get("lblagesfromname").vw.getWidth()));
views.get("lblagesfromname").vw.setTop(views.get("lblagesname").vw.getTop());
views.get("lblagesfromname").vw.setWidth((int)((30d * scale)));
views.get("lblagesfromname").vw.setHeight((int)((45d * scale)));
views.get("edtagesto").vw.setLeft((int)((10d * scale)));
views.get("edtagesto").vw.setTop(views.get("lblagesname").vw.getTop());
// The edit runs from 10 up to the "to" label's left: width 85 - 10 = 75 in the example.
views.get("edtagesto").vw.setWidth((int)((views.get("lblagestoname").vw.getLeft() - (10d * scale))));
views.get("edtagesto").vw.setHeight((int)((45d * scale)));
views.get("edtagesfrom").vw.setLeft((int)(views.get("lblagestoname").vw.getLeft() + views.get("lblagestoname").vw.getWidth()));
views.get("edtagesfrom").vw.setTop(views.get("lblagesname").vw.getTop());
// Fills from the "to" label's right edge to the "from" label's width short of spnmarraige's right
// edge: 220 - 115 - 30 = 75, matching edtagesto.
views.get("edtagesfrom").vw.setWidth((int)((views.get("spnmarraige").vw.getLeft() + views.get("spnmarraige").vw.getWidth()) - (views.get("lblagestoname").vw.getLeft() + views.get("lblagestoname").vw.getWidth()) - views.get("lblagesfromname").vw.getWidth()));
views.get("edtagesfrom").vw.setHeight((int)((45d * scale)));
// This row starts directly at lblagesname's bottom, with no added gap.
views.get("chkworkexperiencenotimportant").vw.setLeft((int)((views.get("pnl1").vw.getWidth() - (50d * scale))));
views.get("chkworkexperiencenotimportant").vw.setTop(views.get("lblagesname").vw.getTop() + views.get("lblagesname").vw.getHeight());
views.get("chkworkexperiencenotimportant").vw.setWidth((int)((40d * scale)));
views.get("chkworkexperiencenotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblworkexperiencenotimportant").vw.setLeft((int)((10d * scale)));
views.get("lblworkexperiencenotimportant").vw.setTop(views.get("lblagesname").vw.getTop() + views.get("lblagesname").vw.getHeight());
views.get("lblworkexperiencenotimportant").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (60d * scale))));
views.get("lblworkexperiencenotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblworkexperiencename").vw.setTop(views.get("chkworkexperiencenotimportant").vw.getTop() + views.get("chkworkexperiencenotimportant").vw.getHeight());
// This caption keeps a 20*scale right margin instead of the 10*scale used by the other captions.
views.get("lblworkexperiencename").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (20d * scale)) - views.get("lblworkexperiencename").vw.getWidth()));
views.get("lblworkexperiencename").vw.setWidth((int)((100d * scale)));
views.get("lblworkexperiencename").vw.setHeight((int)((40d * scale)));
views.get("edtworkexperience").vw.setLeft((int)((10d * scale)));
// The edit starts 5*scale above its caption and is 5*scale taller, like the spinner rows; pnl8's
// height is taken from its bottom.
views.get("edtworkexperience").vw.setTop((int)(views.get("lblworkexperiencename").vw.getTop() - (5d * scale)));
views.get("edtworkexperience").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - views.get("lblworkexperiencename").vw.getWidth()) - (30d * scale)));
views.get("edtworkexperience").vw.setHeight((int)((45d * scale)));
views.get("lblworkexperienceyearname").vw.setTop(views.get("edtworkexperience").vw.getTop());
views.get("lblworkexperienceyearname").vw.setLeft(views.get("edtworkexperience").vw.getLeft());
views.get("lblworkexperienceyearname").vw.setWidth((int)((40d * scale)));
views.get("lblworkexperienceyearname").vw.setHeight((int)((35d * scale)));
views.get("lbldetailname").vw.setTop((int)((10d * scale)));
views.get("lbldetailname").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (10d * scale))));
// Full-width caption inside pnl5's width: at 340 it spans 0..330.
views.get("lbldetailname").vw.setLeft((int)((views.get("pnl5").vw.getWidth() - (10d * scale)) - views.get("lbldetailname").vw.getWidth()));
views.get("edtdetail").vw.setTop((int)(views.get("lbldetailname").vw.getTop() + views.get("lbldetailname").vw.getHeight() - (10d * scale)));
views.get("edtdetail").vw.setWidth((int)((views.get("pnl5").vw.getWidth() - (30d * scale))));
// Right-aligned to the caption's right edge: at 340, width 310 and left 330 - 310 = 20.
views.get("edtdetail").vw.setLeft((int)(views.get("lbldetailname").vw.getLeft() + views.get("lbldetailname").vw.getWidth() - views.get("edtdetail").vw.getWidth()));
views.get("edtdetail").vw.setHeight((int)((45d * scale)));
views.get("lbldetailheight").vw.setTop(views.get("edtdetail").vw.getTop());
views.get("lbldetailheight").vw.setWidth((int)((views.get("pnl5").vw.getWidth() - (30d * scale))));
views.get("lbldetailheight").vw.setLeft((int)(views.get("lbldetailname").vw.getLeft() + views.get("lbldetailname").vw.getWidth() - views.get("lbldetailheight").vw.getWidth()));
// Copies edtdetail's height, so it must follow the line that sets that height.
views.get("lbldetailheight").vw.setHeight(views.get("edtdetail").vw.getHeight());
views.get("lblphonename").vw.setTop((int)((10d * scale)));
views.get("lblphonename").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (10d * scale))));
views.get("lblphonename").vw.setLeft((int)((views.get("pnl6").vw.getWidth() - (10d * scale)) - views.get("lblphonename").vw.getWidth()));
views.get("lblphonename").vw.setHeight((int)((40d * scale)));
// A nested row inside pnl6; the next three views are placed in pnlphone1's coordinates. At pnl6
// width 340 it is 320 wide and 45*scale tall.
views.get("pnlphone1").vw.setLeft((int)((10d * scale)));
views.get("pnlphone1").vw.setWidth((int)((views.get("pnl6").vw.getWidth() - (10d * scale)) - (10d * scale)));
views.get("pnlphone1").vw.setTop((int)(views.get("lblphonename").vw.getTop() + views.get("lblphonename").vw.getHeight() + (10d * scale)));
views.get("pnlphone1").vw.setHeight((int)((45d * scale)));
views.get("spnphone1").vw.setTop((int)(0));
views.get("spnphone1").vw.setHeight(views.get("pnlphone1").vw.getHeight());
views.get("spnphone1").vw.setWidth((int)((90d * scale)));
// Spinner on the right end of the row: 320 - 90 = 230, so it spans 230..320 at scale 1.
views.get("spnphone1").vw.setLeft((int)(views.get("pnlphone1").vw.getWidth() - views.get("spnphone1").vw.getWidth()));
// Left uses the delete label's width before the next line makes it a square of side pnlphone1's
// height.
views.get("lbldeletephone1").vw.setLeft((int)(views.get("spnphone1").vw.getLeft() - views.get("lbldeletephone1").vw.getWidth()));
views.get("lbldeletephone1").vw.setWidth((int)(views.get("pnlphone1").vw.getHeight()));
views.get("lbldeletephone1").vw.setTop((int)(0));
views.get("lbldeletephone1").vw.setHeight((int)(views.get("pnlphone1").vw.getHeight() - (0)));
views.get("edtphone1").vw.setLeft((int)(0));
// The edit fills the row from 0 up to the delete label's left edge.
views.get("edtphone1").vw.setWidth((int)(views.get("lbldeletephone1").vw.getLeft() - (0)));
views.get("edtphone1").vw.setTop((int)(0));
views.get("edtphone1").vw.setHeight((int)(views.get("pnlphone1").vw.getHeight() - (0)));
// These values replace the earlier lbltitlehelp assignments, and pnl1's height below reads them.
// At scale 1, lblpicturename ends at 10 + 80 = 90, so the width is 340 - 30 - 90 = 220.
views.get("lbltitlehelp").vw.setLeft(views.get("lblpicturename").vw.getLeft() + views.get("lblpicturename").vw.getWidth());
views.get("lbltitlehelp").vw.setTop(views.get("edttitle").vw.getTop() + views.get("edttitle").vw.getHeight());
views.get("lbltitlehelp").vw.setWidth((int)(views.get("pnl1").vw.getWidth() - (30d * scale) - (views.get("lblpicturename").vw.getLeft() + views.get("lblpicturename").vw.getWidth())));
views.get("lbltitlehelp").vw.setHeight((int)((40d * scale)));
views.get("lbldetailhelp").vw.setLeft((int)(0));
views.get("lbldetailhelp").vw.setTop(views.get("edtdetail").vw.getTop() + views.get("edtdetail").vw.getHeight());
views.get("lbldetailhelp").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (30d * scale))));
views.get("lbldetailhelp").vw.setHeight((int)((40d * scale)));
// Another checkbox-and-label row, using the same 60/50/40 geometry as the ages and salary rows.
views.get("lblimploymentnotimportant").vw.setLeft((int)((10d * scale)));
views.get("lblimploymentnotimportant").vw.setTop((int)((10d * scale)));
views.get("lblimploymentnotimportant").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - (60d * scale))));
views.get("lblimploymentnotimportant").vw.setHeight((int)((40d * scale)));
views.get("chkimploymentdatenotimportant").vw.setLeft((int)((views.get("pnl1").vw.getWidth() - (50d * scale))));
views.get("chkimploymentdatenotimportant").vw.setTop((int)((10d * scale)));
views.get("chkimploymentdatenotimportant").vw.setWidth((int)((40d * scale)));
views.get("chkimploymentdatenotimportant").vw.setHeight((int)((40d * scale)));
views.get("lblstartemploymentdatename").vw.setTop((int)(views.get("chkimploymentdatenotimportant").vw.getTop() + views.get("chkimploymentdatenotimportant").vw.getHeight() + (5d * scale)));
views.get("lblstartemploymentdatename").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblstartemploymentdatename").vw.getWidth()));
views.get("lblstartemploymentdatename").vw.setWidth((int)((100d * scale)));
views.get("lblstartemploymentdatename").vw.setHeight((int)((40d * scale)));
views.get("btnstartemploymentdate").vw.setLeft((int)((10d * scale)));
views.get("btnstartemploymentdate").vw.setTop((int)(views.get("chkimploymentdatenotimportant").vw.getTop() + views.get("chkimploymentdatenotimportant").vw.getHeight() + (5d * scale)));
// Uses pnl1's width while the next button uses pnl2's. They give the same result because all
// panels share one width.
views.get("btnstartemploymentdate").vw.setWidth((int)((views.get("pnl1").vw.getWidth() - views.get("lblstartemploymentdatename").vw.getWidth()) - (30d * scale)));
views.get("btnstartemploymentdate").vw.setHeight((int)((40d * scale)));
views.get("lblendemplotmentdatename").vw.setTop((int)(views.get("lblstartemploymentdatename").vw.getTop() + views.get("lblstartemploymentdatename").vw.getHeight() + (10d * scale)));
views.get("lblendemplotmentdatename").vw.setLeft((int)((views.get("pnl2").vw.getWidth() - (10d * scale)) - views.get("lblendemplotmentdatename").vw.getWidth()));
views.get("lblendemplotmentdatename").vw.setWidth((int)((100d * scale)));
views.get("lblendemplotmentdatename").vw.setHeight((int)((40d * scale)));
views.get("btnendemploymentdate").vw.setLeft((int)((10d * scale)));
views.get("btnendemploymentdate").vw.setTop((int)(views.get("lblstartemploymentdatename").vw.getTop() + views.get("lblstartemploymentdatename").vw.getHeight() + (10d * scale)));
views.get("btnendemploymentdate").vw.setWidth((int)((views.get("pnl2").vw.getWidth() - views.get("lblendemplotmentdatename").vw.getWidth()) - (30d * scale)));
views.get("btnendemploymentdate").vw.setHeight((int)((40d * scale)));
// Size each panel to fit its last child, then stack the panels vertically.
views.get("pnl1").vw.setHeight((int)(views.get("lbltitlehelp").vw.getTop() + views.get("lbltitlehelp").vw.getHeight() + (10d * scale)));
// Each height is its lowest child's bottom plus 10*scale. For pnl1 at scale 1: lbltitlehelp top =
// edttitle top 42 + 45 = 87, so the height is 87 + 40 + 10 = 137.
views.get("pnl2").vw.setHeight((int)(views.get("spnlimitedarea").vw.getTop() + views.get("spnlimitedarea").vw.getHeight() + (10d * scale)));
views.get("pnl4").vw.setHeight((int)(views.get("btndegree").vw.getTop() + views.get("btndegree").vw.getHeight() + (10d * scale)));
views.get("pnl3").vw.setHeight((int)(views.get("edtaddress").vw.getTop() + views.get("edtaddress").vw.getHeight() + (10d * scale)));
views.get("pnl5").vw.setHeight((int)(views.get("lbldetailhelp").vw.getTop() + views.get("lbldetailhelp").vw.getHeight() + (10d * scale)));
views.get("pnl6").vw.setHeight((int)(views.get("pnlphone1").vw.getTop() + views.get("pnlphone1").vw.getHeight() + (10d * scale)));
views.get("pnl7").vw.setHeight((int)(views.get("btnendemploymentdate").vw.getTop() + views.get("btnendemploymentdate").vw.getHeight() + (10d * scale)));
views.get("pnl8").vw.setHeight((int)(views.get("edtworkexperience").vw.getTop() + views.get("edtworkexperience").vw.getHeight() + (10d * scale)));
// The visible order is pnl1, pnl2, pnl8, pnl6, pnl4, pnl7, pnl3, pnl5, each top reading the
// previous panel's final top and height. These lines must follow the height lines, and reordering
// panels means rewiring this chain. At scale 1, pnl2's top is 15 + 137 + 10 = 162.
views.get("pnl1").vw.setTop((int)((15d * scale)));
views.get("pnl2").vw.setTop((int)(views.get("pnl1").vw.getTop() + views.get("pnl1").vw.getHeight() + (10d * scale)));
views.get("pnl8").vw.setTop((int)(views.get("pnl2").vw.getTop() + views.get("pnl2").vw.getHeight() + (10d * scale)));
views.get("pnl6").vw.setTop((int)(views.get("pnl8").vw.getTop() + views.get("pnl8").vw.getHeight() + (10d * scale)));
views.get("pnl4").vw.setTop((int)(views.get("pnl6").vw.getTop() + views.get("pnl6").vw.getHeight() + (10d * scale)));
views.get("pnl7").vw.setTop((int)(views.get("pnl4").vw.getTop() + views.get("pnl4").vw.getHeight() + (10d * scale)));
views.get("pnl3").vw.setTop((int)(views.get("pnl7").vw.getTop() + views.get("pnl7").vw.getHeight() + (10d * scale)));
views.get("pnl5").vw.setTop((int)(views.get("pnl3").vw.getTop() + views.get("pnl3").vw.getHeight() + (10d * scale)));
// Adds pnl3's left and top to positions measured inside pnl3, which lines the overlay up under
// edtspecialty in pnl3's parent coordinates. It must run after pnl3 is stacked. The height is 0
// here.
views.get("pnlgetbyword").vw.setWidth(views.get("edtspecialty").vw.getWidth());
views.get("pnlgetbyword").vw.setLeft(views.get("pnl3").vw.getLeft() + views.get("lbladdspecialty").vw.getLeft());
views.get("pnlgetbyword").vw.setTop(views.get("pnl3").vw.getTop() + views.get("edtspecialty").vw.getTop() + views.get("edtspecialty").vw.getHeight());
views.get("pnlgetbyword").vw.setHeight((int)(0));
// The list is inset 1*scale on each side of pnlgetbyword and takes its height, which is 0 at this
// point.
views.get("lsvgetbyword").vw.setTop((int)(0));
views.get("lsvgetbyword").vw.setLeft((int)((1d * scale)));
views.get("lsvgetbyword").vw.setWidth((int)((views.get("pnlgetbyword").vw.getWidth() - (2d * scale))));
views.get("lsvgetbyword").vw.setHeight(views.get("pnlgetbyword").vw.getHeight());
	}
}

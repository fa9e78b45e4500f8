/*
 * Lays out one screen's views as fractions of the given width and height. An 8% top strip holds
 * panel1 and the buttons and labels, a scroll view takes the middle, and panel2 fills the bottom
 * 8%. Each view is looked up by name, so a missing key makes get() return null and the following
 * .vw access throw.
 */
package elvavan.roman.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_namayesh{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// All views are scaled first, and the explicit coordinates set afterwards overwrite the scaled
// values for the properties they touch.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setTop(0);
views.get("panel1").vw.setHeight((int)(0.08 * height - 0.0));
views.get("panel1").vw.setLeft(0);
views.get("panel1").vw.setWidth((int)(1.0 * width - 0.0));
views.get("scrollview1").vw.setTop((int)(0.08 * height));
// The scroll view fills the screen between the 8% bar and panel2; at height 1000 it gets top 80 and
// height 840, ending at 920 where panel2 starts.
views.get("scrollview1").vw.setHeight((int)(0.92 * height - 0.08 * height));
views.get("scrollview1").vw.setLeft(0);
views.get("scrollview1").vw.setWidth((int)(1.0 * width - 0.0));
views.get("back").vw.setLeft(0);
views.get("back").vw.setWidth((int)(0.14 * width - 0.0));
views.get("back").vw.setTop(0);
views.get("back").vw.setHeight((int)(0.08 * height - 0.0));
// At width 1000 this view gets left 150 and width 830, spanning the strip that lblk, lblz and
// lblplay also occupy.
views.get("on").vw.setLeft((int)(0.15 * width));
views.get("on").vw.setWidth((int)(0.98 * width - 0.15 * width));
views.get("on").vw.setTop(0);
views.get("on").vw.setHeight((int)(0.08 * height - 0.0));
views.get("panel2").vw.setLeft(0);
views.get("panel2").vw.setWidth((int)(1.0 * width - 0.0));
views.get("panel2").vw.setTop((int)(0.92 * height));
views.get("panel2").vw.setHeight((int)(1.0 * height - 0.92 * height));
// lblk covers 53–66% of width: at width 1000, left 530 and width 130; lblz follows at 67–80%.
views.get("lblk").vw.setLeft((int)(0.53 * width));
views.get("lblk").vw.setWidth((int)(0.66 * width - 0.53 * width));
views.get("lblz").vw.setLeft((int)(0.67 * width));
views.get("lblz").vw.setWidth((int)(0.8 * width - 0.67 * width));
views.get("lblk").vw.setTop(0);
views.get("lblk").vw.setHeight((int)(0.08 * height - 0.0));
views.get("lblz").vw.setTop(0);
views.get("lblz").vw.setHeight((int)(0.08 * height - 0.0));
views.get("lblbcol").vw.setLeft((int)(0.22 * width));
views.get("lblbcol").vw.setWidth((int)(0.42 * width - 0.22 * width));
// Inset vertically inside the 8% strip: at height 1000, top 4 and height 74, ending at 78.
views.get("lblbcol").vw.setTop((int)(0.004 * height));
views.get("lblbcol").vw.setHeight((int)(0.078 * height - 0.004 * height));
views.get("lblmcolor").vw.setLeft((int)(0.02 * width));
views.get("lblmcolor").vw.setWidth((int)(0.2 * width - 0.02 * width));
views.get("lblmcolor").vw.setTop((int)(0.004 * height));
views.get("lblmcolor").vw.setHeight((int)(0.078 * height - 0.004 * height));
// At width 1000, lblplay gets left 870 and width 100.
views.get("lblplay").vw.setLeft((int)(0.87 * width));
views.get("lblplay").vw.setWidth((int)(0.97 * width - 0.87 * width));
views.get("lblplay").vw.setTop(0);
views.get("lblplay").vw.setHeight((int)(0.08 * height - 0.0));
}
}

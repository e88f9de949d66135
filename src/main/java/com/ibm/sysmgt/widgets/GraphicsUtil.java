package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Drawing helpers for the charts and colour swatches.
 */
public class GraphicsUtil {
    /** number of shades in a graduated fill, and pixels of depth of a 3D edge */
    private static final int STEPS = 5;

    /**
     * Fills the rectangle with c under a raised bevel.
     */
    public static void drawBeveledRectangle(Graphics g, Color c, int x, int y, int width, int height) {
        g.setColor(c);
        g.fill3DRect(x, y, width, height, true);
    }

    /**
     * Fills a slice of the ellipse centred on (centerx, centery): the outer ring takes c and each
     * smaller ring towards the centre a lighter shade of it.
     */
    public static void fillGraduatedArc(Graphics g, Color c, int centerx, int centery, int width, int height,
            int startAngle, int arcAngle) {
        for (int i = 0; i < STEPS; i++) {
            int w = width * (STEPS - i) / STEPS;
            int h = height * (STEPS - i) / STEPS;
            g.setColor(shade(c, i * 0.1));
            g.fillArc(centerx - w / 2, centery - h / 2, w, h, startAngle, arcAngle);
        }
    }

    /**
     * Draws the 3D edge of a slice: its arc of the ellipse bounded by (x, y, width, height), drawn
     * again one pixel lower each time, each time in a darker shade of c.
     */
    public static void drawGraduatedArcs(Graphics g, Color c, int x, int y, int width, int height,
            int startAngle, int arcAngle) {
        for (int i = 1; i <= STEPS; i++) {
            g.setColor(shade(c, -i * 0.1));
            g.drawArc(x, y + i, width, height, startAngle, arcAngle);
        }
    }

    /* c mixed towards white by the share t, or towards black when t is negative */
    private static Color shade(Color c, double t) {
        return new Color(mix(c.getRed(), t), mix(c.getGreen(), t), mix(c.getBlue(), t));
    }

    private static int mix(int value, double t) {
        return (int) (t < 0 ? value * (1 + t) : value + (255 - value) * t);
    }
}

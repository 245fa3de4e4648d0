package com.hookedonplay.decoviewlib.charts;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.Log;

import java.util.ArrayList;

/**
 * Draws a pie segment and its edge details onto a canvas
 */
public class PieSeries extends ArcSeries {

    public PieSeries(SeriesItem model, int width, int height) {
        super(model, width, height);
    }

    /**
     * Returns true in every case. When super.draw reports true, nothing is drawn here for this frame.
     * Otherwise the wedge is drawn first and the edge details are painted over it.
     */
    @Override
    public boolean draw(Canvas canvas, RectF viewBounds) {

        // Check super conditions
        if(super.draw(canvas, viewBounds)) {
            return true;
        }

        drawArc(canvas);
        drawArcEdgeDetail(canvas);

        return true;
    }

    /**
     * Draw edge details
     * @param canvas Canvas to render
     */
    private void drawArcEdgeDetail(Canvas canvas) {
        // A null edge list leaves the wedge without edge details.
        ArrayList<EdgeDetail> slices = getSeriesItem().getEdgeDetail();
        if(slices == null) {
            return;
        }
        // Slices are drawn in list order, so a later slice paints over an earlier one where their
        // clip areas overlap.
        for(EdgeDetail slice : slices) {
            boolean drawClipped = slice.getEdgeType() == EdgeDetail.EdgeType.EDGE_INNER;

            if(drawClipped) {
                Log.w(a_4, "EDGE_INNER Not Yet Implemented for pie chart");
                continue;
            }

            // A slice gets a path here only if it has none. The oval is built from the bounds j as
            // they are at this moment.
            if(slice.getClipPath() == null) {
                // Centre edge over chord
                float chord =  (slice.getRatio() - 0.5f) * m.getStrokeWidth();

                // Example: ratio 0.25 with stroke width 40 gives chord -10, and the negative inset
                // grows the bounds by 10 on each side. Ratio 0.5 keeps the bounds unchanged.
                Path oval = new Path();
                RectF oRimBounds = new RectF(j);
                oRimBounds.inset(chord, chord);
                oval.addOval(oRimBounds, Path.Direction.CW);
                slice.setClipPath(oval);
            }

            // DIFFERENCE keeps only the part of the wedge outside the oval, so the edge colour
            // covers the wedge from the oval outward.
            drawClippedArc(canvas, slice.getClipPath(),
                    slice.getColor(), drawClipped ? Region.Op.INTERSECT : Region.Op.DIFFERENCE);

        }
    }

    /**
     * Draw pie wedge
     * @param canvas Canvas to draw wedge on
     */
    protected void drawArc(Canvas canvas) {
        // Passing true joins the arc ends to the centre, which gives a filled wedge rather than an
        // open arc.
        canvas.drawArc(j, s, t, true, m);
    }

    /**
     * Substitute paint for edge colour and clip to region to draw edge
     * @param canvas Canvas to clip
     * @param edgePath Clipping path for edge
     * @param backColour Edge colour
     */
    protected void drawClippedArc(Canvas canvas, Path edgePath, int backColour, Region.Op clipOp) {
        // The save comes before the clip so that restore removes the clip again. The failure
        // branch restores too, so save and restore stay paired.
        canvas.save();
        try {
            canvas.clipPath(edgePath, clipOp);
        } catch(UnsupportedOperationException ignore) {
            Log.w(a_4, "clipPath unavailable on API 11 - 17 without disabling hardware " +
                    "acceleration. (EdgeDetail functionality requires clipPath). Call " +
                    "DecoView.enableCompatibilityMode() to enable");
            canvas.restore();
            return;
        }

        // Substitute edge colour
        int foreColour = m.getColor();
        Shader currShader = m.getShader();

        // The shader is cleared because the paint's shader takes precedence over its solid colour.
        // Both are put back so later wedge draws use the series paint.
        m.setColor(backColour);
        m.setShader(null);

        // Draw wedge in clipped plane
        drawArc(canvas);

        // Restore colour & shader
        m.setColor(foreColour);
        m.setShader(currShader);

        canvas.restore();
    }
}

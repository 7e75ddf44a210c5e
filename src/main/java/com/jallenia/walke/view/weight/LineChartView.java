/*
 * Draws a single-series line chart on a canvas: vertical grid lines and labels for each column,
 * segments between adjacent columns whose values map to a pixel, and a dot bitmap with the number
 * above it for each value, plus an optional title. buildAxisLabels derives six Y labels from a
 * maximum and stores valueRange. setData stores the labels and values and takes the second Y label
 * as valueSpan. valueToY combines both with the yStep that onDraw computes at the start of each
 * draw. The size recorded by onMeasure feeds ChartConfig.initPaints on layout, which fixes the
 * baseline, plot width and chart height before drawing.
 */
package com.jallenia.walke.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cstswalk.duoduo.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import unnamed.DensityUtils;

public class LineChartView extends View implements View.OnTouchListener {
    /**
     * Column labels: their count sets the number of columns and xStep, and each index also selects
     * the matching entry in values.
     */
    private String[] labelsX;
    /**
     * Only the count and the element at index 1 are read here: the count divides the chart height
     * into yStep, and index 1 becomes valueSpan in setData.
     */
    private String[] labelsY;
    private String titleText;
    private String subtitleText;
    /**
     * One value per column; -1 marks a column with no point, and any negative value maps to -1 and
     * gets no line segment.
     */
    private int[] values;
    /**
     * Pixels per label step, reset to yStep at the start of every onDraw before any value is
     * mapped.
     */
    private BigDecimal pixelsPerUnit;
    /**
     * Value of the first label step above zero, parsed from labelsY[1] in setData.
     */
    private BigDecimal valueSpan;
    /**
     * Maximum value minus zero, set by buildAxisLabels and left unchanged when that method gets a
     * null argument.
     */
    private BigDecimal valueRange;

    private Drawable dotDrawable;

    /**
     * Static, so it is decoded once and shared by every instance in the process.
     */
    private static Bitmap gridBitmap;

    private ChartConfig config;
    /**
     * Set true by each drawn point and cleared after the next -1 column redraws that point, so
     * only the first gap after a run of values triggers the redraw; the value carries over between
     * draws.
     */
    private Boolean showLastLabel = true;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static interface DataFormat{
    }

    public void setFormatData(DataFormat dataFormat){

    }
    public DataFormat getFormatData(){
        return null;
    }

    /**
     * Renders the drawable into a new bitmap of the given size and stretches it to fill the
     * bitmap. Non-opaque drawables get ARGB_8888 to keep transparency, and opaque ones get the
     * smaller RGB_565. onDraw calls this for each dot on every draw.
     */
    private Bitmap drawableToBitmap(Drawable drawable,int width,int height) {
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Maps a data value to a canvas Y pixel. Negative values return -1, which callers treat as "no
     * point". Values below one label step (valueSpan) scale by pixelsPerUnit. Larger values sit
     * above that first step, scaled over valueRange - valueSpan into the height topY - yStep left
     * above it, so the maximum reaches topY. Any arithmetic failure, such as valueRange or
     * valueSpan still null before setData or buildAxisLabels, returns the raw value as the pixel.
     */
    private int valueToY(float value) {
        if(value < 0){
            return -1;
        }else{
            try {
                if(valueRange.floatValue() == 0 || value == 0){
                    return config.baselineY;
                }else{
                    if (value < valueSpan.floatValue()) {
                        // With baselineY 500, pixelsPerUnit 75 and valueSpan 20, the value 10
                        // gives 10 / 20 * 75 = 37.5, truncated to 37, so the point is drawn at
                        // 463.
                        return config.baselineY - new BigDecimal(value).divide(valueSpan,new MathContext(4, RoundingMode.HALF_EVEN)).multiply(pixelsPerUnit).intValue();
                    } else {
                        // With baselineY 500, yStep 75, topY 450, valueSpan 20 and valueRange 100,
                        // the value 60 gives 500 - 75 - (40 / 80) * 375, which is 500 - 75 - 187 =
                        // 238, and the value 100 gives 500 - 75 - 375 = 50.
                        return config.baselineY - config.yStep - new BigDecimal(value).subtract(valueSpan)
                                .divide(valueRange.subtract(valueSpan),new MathContext(4,RoundingMode.HALF_EVEN))
                                .multiply(new BigDecimal(config.topY - config.yStep)).intValue();
                    }
                }

            }catch (Exception e){
                return (int) value;
            }
        }
    }

    /**
     * Runs from the constructor. ChartConfig is created first because the density and background
     * colour below are read from it. The view registers itself as its own touch listener.
     */
    private void initView() {
        config = new ChartConfig();
        dotDrawable = getResources().getDrawable(R.drawable.icon_circle_white);

        if (gridBitmap == null) {
            gridBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lined_diagram);
        }
        config.density = getResources().getDisplayMetrics().density;
        setBackgroundColor(config.backgroundColor);
        setOnTouchListener(this);
    }

    /**
     * 配置Y轴范围参数
     * @param maxVal 最大值
     * @param minVal 仅用于非空检查
     * @return 返回Y轴刻度内容
     */
    public String[] buildAxisLabels(String maxVal,String minVal) {
        // This array is returned unchanged when either argument is null.
        String[] labels = {"0.00","2","3","4","5","6"};
        if(maxVal != null && minVal != null){
            // Throws NumberFormatException when maxVal is not a decimal number; the lower bound is
            // fixed at zero.
            BigDecimal max = new BigDecimal(maxVal);
            BigDecimal min = new BigDecimal("0.0");
            valueRange = max.subtract(new BigDecimal("0.0"));
            // The step is a fifth of the range, kept to five decimals. For maxVal "100" it is
            // 20.00000, the loop yields "0.00", "20.00", "40.00", "60.00" and "80.00", and
            // "100.00" comes from max itself, so the top label matches the maximum exactly.
            BigDecimal step = max.subtract(new BigDecimal("0.0")).divide(new BigDecimal(5),5 , RoundingMode.HALF_UP);
            for(int i = 0 ; i < 5 ; i ++){
                labels[i] = min.add(step.multiply(new BigDecimal("" + i)),new MathContext(5,RoundingMode.HALF_EVEN)).setScale(2,RoundingMode.HALF_UP).toString();
            }
            labels[5] =  max.setScale(2, RoundingMode.HALF_UP).toString();
        }
        return labels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (labelsX != null && labelsY != null) {
            // Columns are spread over plotWidth with an extra 10dp each, and rows divide topY by
            // the label count. pixelsPerUnit follows yStep, so valueToY's results depend on this
            // step running first in every draw.
            config.xStep = (config.plotWidth / (labelsX.length)) + DensityUtils.dp2px(getContext(),10);
            config.yStep = (config.topY / (labelsY.length));
            pixelsPerUnit = new BigDecimal(config.yStep);
            // Columns start 20dp left of leftMargin, and textOffset puts the X labels one digit
            // width plus 10dp below the baseline.
            int left = config.leftMargin - DensityUtils.dp2px(getContext(),20);
            float textOffset = config.xLabelPaint.measureText("0") + DensityUtils.dp2px(getContext(),10);

            new Rect(left, config.baselineY - (labelsY.length * config.yStep),
                    config.leftMargin + config.plotWidth, config.topY);

            for (int i = 0; i < labelsY.length; i++) {
                if (i * config.yStep >= config.topY) {
                    break;
                }
            }
            // The loop stops at the first column whose offset reaches the view width. Each column
            // gets a vertical grid line from the baseline up by topY, its label nudged 8dp left,
            // and a segment back to the previous column when both values map to a pixel.
            for (int i = 0; i < labelsX.length; i++) {
                if (i * config.xStep >= config.width) {
                    break;
                }
                if(i == 0){
                    canvas.drawLine(left,  config.baselineY,  left, config.baselineY - config.topY, config.gridPaint);
                }else{
                    canvas.drawLine(left + (i * config.xStep), config.baselineY, left + (i * config.xStep), config.baselineY - config.topY , config.gridPaint);
                }

                // A failure in one column, such as values being shorter than labelsX, is printed
                // and the loop moves on to the next column.
                try {
                    String label = labelsX[i];
                    canvas.drawText(label, left + (i * config.xStep) - DensityUtils.dp2px(getContext(),8), config.baselineY + textOffset, config.xLabelPaint);
                    int pointY = valueToY(values[i]);
                    if((i > 0) && valueToY(values[i - 1]) != -1 && pointY != -1){
                        canvas.drawLine(left + ((i - 1) * config.xStep), valueToY(values[i - 1]), left + (i * config.xStep), pointY, config.linePaint);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            //画点
            for(int j = 0 ; j < labelsX.length ; j ++){
                if (j * config.xStep >= config.width) {
                    break;
                }else{
                    try {
                        String label = labelsX[j];
                        canvas.drawText(label, left + (j * config.xStep) - DensityUtils.dp2px(getContext(),8), config.baselineY + textOffset, config.xLabelPaint);
                        int pointY =  valueToY(values[j]);
                        // Only -1 means no point here; any other value, including zero, gets its
                        // number and dot.
                        if(values[j] != -1){
                            showLastLabel = true;
                            Path path = new Path();
                            path.moveTo(left + ((j - 1) * config.xStep),config.baselineY);
                            path.lineTo(left + (j * config.xStep),config.baselineY - 10);
                            path.lineTo(left + (j * config.xStep),valueToY(values[j]));
                            // The first column has no previous point; it closes on its own value.
                            path.lineTo(left + ((j - 1) * config.xStep),valueToY(values[Math.max(j - 1, 0)]));
                            path.close();
                            canvas.drawCircle(left + (j * config.xStep), pointY, 0.0F, config.dotPaint);
                            String valueText = values[j] + "";
                            // The text is centred by taking its width as the first character's
                            // width times the length, which fits digit strings. A zero value is
                            // raised 4px higher than other values.
                            float offset = (config.valuePaint.measureText(valueText.charAt(0)+"") * valueText.length()) / 2;
                            canvas.drawText(valueText,left + (j * config.xStep) - offset,pointY - DensityUtils.dp2px(getContext(),5) - (values[j] == 0 ? config.labelOffset + 4 : config.labelOffset) - DensityUtils.dp2px(getContext(),7),config.valuePaint);
                            // The 15dp dot bitmap is placed 8dp left of and above the point,
                            // roughly centring it.
                            Bitmap dot = drawableToBitmap(dotDrawable,DensityUtils.dp2px(getContext(),15),DensityUtils.dp2px(getContext(),15));
                            canvas.drawBitmap(dot, left + (j * config.xStep) - DensityUtils.dp2px(getContext(),8), pointY - DensityUtils.dp2px(getContext(),8), config.dotPaint);
                        }else{
                            // Runs for the first -1 column after a drawn point, with j > 0
                            // guarding values[j - 1]. It redraws the previous column's number 8dp
                            // up and its dot 10dp left, then clears showLastLabel so later -1
                            // columns skip this branch.
                            if((j == labelsX.length - (labelsX.length - j)) && showLastLabel && j > 0){//最后一个数据点
                                pointY =  valueToY(values[j - 1]);
                                String valueText = values[j - 1] + "";
                                float offset = (config.valuePaint.measureText(valueText.charAt(0)+"") * valueText.length()) / 2;
                                canvas.drawText(valueText,left + ((j - 1) * config.xStep) - offset,pointY - DensityUtils.dp2px(getContext(),5) - (values[j] == 0 ? config.labelOffset + 4 : config.labelOffset) - DensityUtils.dp2px(getContext(),8),config.valuePaint);
                                Bitmap lastDot = drawableToBitmap(dotDrawable,DensityUtils.dp2px(getContext(),15),DensityUtils.dp2px(getContext(),15));
                                canvas.drawBitmap(lastDot, left + ((j - 1) * config.xStep) - DensityUtils.dp2px(getContext(),10), pointY - DensityUtils.dp2px(getContext(),8), config.dotPaint);
                                showLastLabel = false;
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            // The title is drawn at the upper left with its baseline at labelGap, inside the space
            // that topY leaves above the chart.
            if (!TextUtils.isEmpty(titleText)) {
                canvas.drawText(titleText, config.leftMargin - DensityUtils.dp2px(getContext(),20), config.labelGap, config.titlePaint);
            }

            super.onDraw(canvas);
        } else {
            // Without labels, only the title and subtitle are drawn, and only when both are
            // non-empty.
            if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(subtitleText)) {
                canvas.drawText(titleText, config.leftMargin - DensityUtils.dp2px(getContext(),20), config.labelGap + DensityUtils.dp2px(getContext(),6), config.titlePaint);
                canvas.drawText(subtitleText, config.leftMargin - DensityUtils.dp2px(getContext(),18), config.labelGap + DensityUtils.dp2px(getContext(),22), config.titlePaint);
                super.onDraw(canvas);
            }
        }
    }

    /**
     * Stores the given arrays as they are and parses labelsY[1] as valueSpan. yLabels therefore
     * needs at least two entries with a numeric second one, or this throws before invalidate. With
     * labels from buildAxisLabels("100", ...), valueSpan is 20.00.
     */
    public void setData(String[] xLabels, String[] yLabels, int[] dataPoints) {
        labelsX = xLabels;
        labelsY = yLabels;
        values = dataPoints;
        valueSpan = new BigDecimal(labelsY[1]);
        invalidate();
    }

    /**
     * Replaces the drawable rendered at each point; no redraw is requested here, so the change
     * shows on the next draw.
     */
    public void setDrawableDot(Drawable drawable) {
        dotDrawable = drawable;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Paints and geometry are rebuilt only when the bounds change, using the size onMeasure
        // stored; until the first layout, baselineY, topY and plotWidth stay zero.
        if (changed) {
            config.initPaints();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        config.height = getMeasuredHeight();
        config.width = getMeasuredWidth();
    }

    // 数据配置
    private class ChartConfig {

        public int xStep = DensityUtils.dp2px(getContext(), 27);
        public int yStep = DensityUtils.dp2px(getContext(), 30);
        public int labelGap = DensityUtils.dp2px(getContext(), 15);
        public int labelOffset = DensityUtils.dp2px(getContext(), 5);
        public int backgroundColor = getResources().getColor(R.color.transparent);
        public int axisTextColor = getResources().getColor(R.color.common_text_gray);
        public int lineColor = getResources().getColor(R.color.white);
        public int dotColor = lineColor;
        public int valueTextColor = getResources().getColor(R.color.white);
        public int axisLabelColor = getResources().getColor(R.color.white);
        public int gridColor = getResources().getColor(R.color.common_point_line);
        public int height;
        public int width;
        public int leftMargin = DensityUtils.dp2px(getContext(), 35);
        public int bottomMargin = DensityUtils.dp2px(getContext(),25);
        public int baselineY;
        public int topY;
        public int plotWidth;
        public Paint titlePaint;
        public Paint valuePaint;
        public Paint xLabelPaint;
        public Paint axisPaint;
        public Paint gridPaint;
        public Paint linePaint;
        public Paint dotPaint;
        public float density;

        public void initPaints() {
            // baselineY is the X axis line and plotWidth leaves leftMargin plus 20dp; for a height
            // of 600 and a bottomMargin of 50px, baselineY is 550.
            baselineY = height - bottomMargin;
            plotWidth = width - leftMargin - DensityUtils.dp2px(getContext(), 20);
            titlePaint = new Paint();
            // Two specific application package names get white title text, and any other package
            // uses the resource colour; the value and X label paints follow the same rule.
            if(getContext().getPackageName().equals("com.csxm.firewalk") || getContext().getPackageName().equals("com.csch.morewalk")){
                titlePaint.setColor(Color.WHITE);
            }else{
                titlePaint.setColor(axisTextColor);
            }
            titlePaint.setAntiAlias(true);
            titlePaint.setTextSize(DensityUtils.sp2px(getContext(), 15.0F));
            // topY is the chart's height above the baseline, so the chart's top edge sits the
            // title text size plus labelGap below the view's top, leaving room for the title. With
            // baselineY 550, a text size of 30 and labelGap 30, topY is 490 and the grid lines
            // reach y 60.
            topY = baselineY - (int) titlePaint.getTextSize() - labelGap;

            valuePaint = new Paint();
            if(getContext().getPackageName().equals("com.csxm.firewalk") || getContext().getPackageName().equals("com.csch.morewalk")){
                valuePaint.setColor(Color.WHITE);
            }else{
                valuePaint.setColor(valueTextColor);
            }
            valuePaint.setAntiAlias(true);
            valuePaint.setTextSize(DensityUtils.sp2px(getContext(), 13.0F));

            xLabelPaint = new Paint();
            if(getContext().getPackageName().equals("com.csxm.firewalk") || getContext().getPackageName().equals("com.csch.morewalk")){
                xLabelPaint.setColor(Color.WHITE);
            }else{
                xLabelPaint.setColor(axisLabelColor);
            }
            xLabelPaint.setAntiAlias(true);
            xLabelPaint.setTextSize(DensityUtils.sp2px(getContext(), 10.0F));
            xLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);

            linePaint = new Paint();
            // The line and dot colours differ between those two packages, and any other package
            // falls back to the resource colours.
            if(getContext().getPackageName().equals("com.csxm.firewalk")){
                linePaint.setColor(Color.parseColor("#FFAFC6FE"));
            }else if (getContext().getPackageName().equals("com.csch.morewalk")){
                linePaint.setColor(Color.WHITE);
            }else{
                linePaint.setColor(lineColor);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(5.0F);

            dotPaint = new Paint();
            if(getContext().getPackageName().equals("com.csxm.firewalk")){
                dotPaint.setColor(Color.parseColor("#FFAFC6FE"));
            }else if (getContext().getPackageName().equals("com.csch.morewalk")){
                dotPaint.setColor(Color.WHITE);
            }else{
                dotPaint.setColor(dotColor);
            }
            dotPaint.setStyle(Paint.Style.STROKE);
            dotPaint.setAntiAlias(true);
            dotPaint.setStrokeWidth(10.0F);


            axisPaint = new Paint();
            axisPaint.setColor(axisLabelColor);
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setAntiAlias(true);
            axisPaint.setStrokeWidth(4.0F);

            gridPaint = new Paint();
            gridPaint.setColor(gridColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setStrokeWidth(2.0F);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

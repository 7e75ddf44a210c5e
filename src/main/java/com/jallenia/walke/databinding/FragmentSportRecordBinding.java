/*
 * Declares typed references to eight views of a layout: a LineChartView, shape and plain layouts,
 * and four text views. The protected constructor passes the first three arguments to
 * ViewDataBinding and stores each view once in a public final field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.walke.view.weight.LineChartView;

public abstract class FragmentSportRecordBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final ShapeLinearLayout llStepData;

    @NonNull
    public final RelativeLayout rlDataDetail;

    /**
     * LineChartView is a project view class, filled from slot 7, id scroll_chart_main.
     */
    @NonNull
    public final LineChartView scrollChartMain;

    @NonNull
    public final TextView tvTodayHour;

    @NonNull
    public final TextView tvTodayMin;

    @NonNull
    public final TextView tvTodayStepCourse;

    @NonNull
    public final TextView tvTodayStepPower;
    /**
     * Parameters are positional; the last four are all TextView, so a swap among them compiles but
     * shows values in the wrong view.
     */
    protected FragmentSportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llAdContent, ShapeLinearLayout llStepData, RelativeLayout rlDataDetail,
        LineChartView scrollChartMain, TextView tvTodayHour, TextView tvTodayMin, TextView tvTodayStepCourse,
        TextView tvTodayStepPower) {
        // Must run first; the subclass passes 0 observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.llAdContent = llAdContent;
        this.llStepData = llStepData;
        this.rlDataDetail = rlDataDetail;
        this.scrollChartMain = scrollChartMain;
        this.tvTodayHour = tvTodayHour;
        this.tvTodayMin = tvTodayMin;
        this.tvTodayStepCourse = tvTodayStepCourse;
        this.tvTodayStepPower = tvTodayStepPower;
    }

}

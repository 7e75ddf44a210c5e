/*
 * Keeps step counts in Tracker storage under the keys "stepDate", "todayStepNumber",
 * "todayLastReceiveStepNumber", "last_total_step" and the JSON list "historyStepData". Each
 * today-scoped getter and setter first compares the stored date with DateUtils.DAY.today() and
 * calls checkAndRollDate when they differ. On first use, that method initialises today's counters
 * to 0. On a new day, it archives the old count into history, adds it to last_total_step and
 * resets today's counters. getStepHistory returns the last six archived days plus today.
 */
package unnamed;

import android.content.Context;

import com.jallenia.base.data.bean.StepDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StepCounter {


    public static int getLastTotalStep(Context context) {
        // A raw read with no date check, so a pending day rollover is not applied until some
        // today-scoped method runs.
        return Tracker.INSTANCE.getInt(context, "last_total_step");
    }


    public static int getTodayLastReceiveStepNumber(Context context){
        String date = Tracker.INSTANCE.getString(context, "stepDate");
        // Rolls the day over first so that a value from a previous day is never returned as
        // today's.
        if("".equals(date) || !date.equals(DateUtils.DAY.today())){
            checkAndRollDate(context);
        }
        return Tracker.INSTANCE.getInt(context, "todayLastReceiveStepNumber");
    }

    public static void setLastTotalStep(Context context, int steps) {
        Tracker.INSTANCE.putInt(context, "last_total_step", steps);
    }

    /*
     * 保存今日步数
     * */
    public static void setTodayStepNumber(Context context, int steps) {
        String date = Tracker.INSTANCE.getString(context, "stepDate");
        if("".equals(date) || !date.equals(DateUtils.DAY.today())){
            checkAndRollDate(context);
        }
        Tracker.INSTANCE.putInt(context, "todayStepNumber", steps);
    }

    /*
     * 判断日期是否已经过了一天并记录历史数据
     * */
    public static void checkAndRollDate(Context context){
        String date = Tracker.INSTANCE.getString(context, "stepDate");
        // First run: there is no stored date yet, so today's counters start at 0 and nothing is
        // archived.
        if("".equals(date)){
            Tracker.INSTANCE.putInt(context, "todayStepNumber", 0);
            Tracker.INSTANCE.putString(context, "stepDate", DateUtils.DAY.today());
            Tracker.INSTANCE.putInt(context, "todayLastReceiveStepNumber", 0);
        }
        else{
            // The same date means no rollover and no writes.
            if(!date.equals(DateUtils.DAY.today())){
                //已经入了新的一天，保存旧的数据
                int lastTotalStep = Tracker.INSTANCE.getInt(context, "last_total_step");
                int todayStepNumber = Tracker.INSTANCE.getInt(context, "todayStepNumber");
                // For example, a total of 1000 and 350 steps on the old day give a new total of
                // 1350.
                Tracker.INSTANCE.putInt(context, "last_total_step", lastTotalStep + todayStepNumber);

                String jsonStr = Tracker.INSTANCE.getString(context, "historyStepData");
                // Gson yields null for a null or empty string, which is handled below.
                List<StepDataBean> stepDataBeanList = new Gson().fromJson(jsonStr, new TypeToken<List<StepDataBean>>() {
                }.getType());
                if (stepDataBeanList == null) {
                    stepDataBeanList = new ArrayList<>();
                }
                StepDataBean step = new StepDataBean();
                step.steps = todayStepNumber;
                // The entry is stamped with the day the steps were counted.
                step.curDate = date;
                stepDataBeanList.add(step);

                String json = new Gson().toJson(stepDataBeanList);
                // History gains one entry per rollover and is never trimmed here.
                Tracker.INSTANCE.putString(context, "historyStepData", json);

                Tracker.INSTANCE.putInt(context, "todayStepNumber", 0);
                Tracker.INSTANCE.putString(context, "stepDate", DateUtils.DAY.today());
                Tracker.INSTANCE.putInt(context, "todayLastReceiveStepNumber", 0);
            }
        }
    }

    public static void setTodayLastReceiveStepNumber(Context context, int steps){
        String date = Tracker.INSTANCE.getString(context, "stepDate");
        if("".equals(date) || !date.equals(DateUtils.DAY.today())){
            checkAndRollDate(context);
        }
        Tracker.INSTANCE.putInt(context, "todayLastReceiveStepNumber", steps);
    }

    public static void receiveSteps(Context context, int steps){
        int todayStepNumber = getTodayStepNumber(context);
        // Any excess over today's stored count is subtracted from the running total. For example,
        // today 300 and steps 500 give an offset of 200, so a total of 1000 becomes 800. When
        // steps are not above today's count, the total is unchanged.
        if(steps > todayStepNumber){
            int offset = (steps - todayStepNumber);
            setLastTotalStep(context, getLastTotalStep(context) - offset);
        }
        // Whatever the comparison, the received value is stored as today's last received count.
        setTodayLastReceiveStepNumber(context, steps);
    }

    public static List<StepDataBean> getStepHistory(Context context) {
        String jsonStr = Tracker.INSTANCE.getString(context, "historyStepData");
        List<StepDataBean> stepDataBeanList = new Gson().fromJson(jsonStr, new TypeToken<List<StepDataBean>>() {
        }.getType());
        List<StepDataBean> resultList = new ArrayList<>();
        if (stepDataBeanList != null) {
            int showCount = 6;
            int startIdx = 0;
            // For example, with 10 stored entries startIdx becomes 4, so indices 4 to 9 are kept;
            // adding today makes 7 entries.
            if (stepDataBeanList.size() > showCount) {
                //取最后的showCount个
                startIdx = stepDataBeanList.size() - showCount;
            }
            for (int i = 0; i < stepDataBeanList.size(); i++) {
                if (i < startIdx) {
                    continue;
                }
                resultList.add(stepDataBeanList.get(i));
            }
        }
        StepDataBean step = new StepDataBean();
        // History was read above, so if this call triggers a rollover, the entry it archives is
        // not in this result.
        step.steps = getTodayStepNumber(context);
        // Today's entry is stamped with DateUtils.DAY.dateOnly(), whereas stepDate is compared
        // against today().
        step.curDate = DateUtils.DAY.dateOnly();
        resultList.add(step);
        return resultList;
    }

    /** Today's steps, for callers without a Context (the app's). */
    public static int getTodaySteps() {
        return getTodayStepNumber(AppHolder.INSTANCE.getApplication());
    }

    public static int getTodayStepNumber(Context context) {
        String date = Tracker.INSTANCE.getString(context, "stepDate");
        if("".equals(date) || !date.equals(DateUtils.DAY.today())){
            checkAndRollDate(context);
        }
        return Tracker.INSTANCE.getInt(context, "todayStepNumber");
    }

    /**
     * Stores the steps the server has already paid for today (sent at sign-in), so they are not claimed twice.
     */
    public static void saveStepNumber(Context context, int stepNumber) {
        setTodayLastReceiveStepNumber(context, stepNumber);
    }

    public static int getLastDaySteps(Context context){
        String jsonStr = Tracker.INSTANCE.getString(context, "historyStepData");
        // Returns 0 when there is no history yet. Otherwise it returns the steps of the most
        // recently archived day, read without any rollover check.
        if("".equals(jsonStr)){
            return 0;
        }
        List<StepDataBean> stepDataBeanList = new Gson().fromJson(jsonStr, new TypeToken<List<StepDataBean>>() {
        }.getType());
        return stepDataBeanList.get(stepDataBeanList.size()-1).steps;
    }
}

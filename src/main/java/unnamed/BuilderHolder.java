package unnamed;

public class BuilderHolder {

    private static PeriodFormat builtConfig;

    public static PeriodFormat getBuiltConfig() {
        if (builtConfig == null) {
            builtConfig = new PeriodFormatBuilder()
                    .appendLiteral("P")
                    .appendYears()
                    .appendSuffix("Y")
                    .appendMonths()
                    .appendSuffix("M")
                    .appendWeeks()
                    .appendSuffix("W")
                    .appendDays()
                    .appendSuffix("D")
                    .appendTimeSeparator("T")
                    .appendHours()
                    .appendSuffix("H")
                    .appendMinutes()
                    .appendSuffix("M")
                    .appendSeconds()
                    .appendSuffix("S")
                    .build();
        }
        return builtConfig;
    }
}
